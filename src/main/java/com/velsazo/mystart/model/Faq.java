/*
 * Read-only Realm record for a FAQ entry, keyed by a unique int id; it has no setters, so only
 * Realm or reflection-based code fills it.
 */
package com.velsazo.mystart.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Faq extends RealmObject {

    @PrimaryKey
    private int id;
    private String title;
    private String description;
    private String externalUrl;

    //region Getters
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getExternalUrl() {
        return externalUrl;
    }
    //endregion
}
