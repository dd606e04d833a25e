/*
 * Realm record that stores a string value together with a list of visibility strings, keyed by a
 * package-private int id.
 */
package com.velsazo.mystart.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

public class ModuleAttributeValueVisibilityPair extends RealmObject {

    @PrimaryKey
    int id;

    private RealmList<String> visibility;
    private String value;

    public ModuleAttributeValueVisibilityPair() {
        visibility = new RealmList<>();
    }

    public String getValue() {
        return value;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case; null, "1" or "yes" all
     * give false.
     */
    public boolean getBooleanValue() {
        return Boolean.parseBoolean(value);
    }

    public RealmList<String> getVisibility() {
        return visibility;
    }

    /**
     * Clears the existing RealmList and refills it instead of replacing the reference, so a null
     * argument throws.
     */
    public void setVisibility(ArrayList<String> visibility) {
        this.getVisibility().clear();
        this.getVisibility().addAll(visibility);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
