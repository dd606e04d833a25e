/*
 * Realm record holding a list of values, each with its own visibility list, identified by an int
 * primary key.
 */
package com.velsazo.mystart.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class ModuleAttribute extends RealmObject {

    /**
     * Package-private primary key, and nothing in this class assigns it.
     */
    @PrimaryKey
    int id;

    private RealmList<ModuleAttributeValueVisibilityPair> valueVisibilityPairs;

    /**
     * The list is created up front so that the add and set methods below can call it without a
     * null check.
     */
    public ModuleAttribute() {
        valueVisibilityPairs = new RealmList<>();
    }

    /**
     * Keeps the same RealmList instance and replaces its contents, so an empty argument leaves the
     * list empty and a null one throws.
     */
    public void setValueVisibilityPairs(ArrayList<ModuleAttributeValueVisibilityPair> valueVisibilityPairs) {
        this.getValueVisibilityPairs().clear();
        this.getValueVisibilityPairs().addAll(valueVisibilityPairs);
    }

    public void addValueVisibilityPair(ModuleAttributeValueVisibilityPair valueVisibilityPair) {
        getValueVisibilityPairs().add(valueVisibilityPair);
    }

    public RealmList<ModuleAttributeValueVisibilityPair> getValueVisibilityPairs() {
        return valueVisibilityPairs;
    }
}
