/*
 * Realm-stored photo made of public type and data strings; User.getPhotoData returns the data
 * string.
 */
package com.velsazo.mystart.model;

import io.realm.RealmObject;

public class Photo extends RealmObject {
    public String type;
    public String data;
}
