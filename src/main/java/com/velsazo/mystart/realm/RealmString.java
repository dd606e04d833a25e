package com.velsazo.mystart.realm;

import io.realm.RealmObject;

/**
 * Class to wrap a String into a RealmObject
 */
public class RealmString extends RealmObject {

    /**
     * The wrapped String; it stays null until assigned.
     */
    public String value;

}
