/*
 * Realm-stored study keyed by its name, holding the list of ProgressItems that belongs to it.
 */
package com.velsazo.mystart.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Model object for a single study
 */

@SuppressWarnings("unused")
public class Study extends RealmObject {

    @PrimaryKey
    private String name;

    private RealmList<ProgressItem> items;

    /**
     * No-argument constructor, which Realm requires for its model classes.
     */
    public Study() {

    }

    public String getName() {
        return name;
    }

    public RealmList<ProgressItem> getProgressItems() {
        return items;
    }
}
