/*
 * A Realm-persisted title and description keyed by an integer primary key, also Java-serializable.
 * The empty public constructor lets Realm and Gson create instances before filling fields.
 */
package com.velsazo.framework.content.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Content extends RealmObject implements Serializable {
    @PrimaryKey
    int id;

    private String title;
    private String description;

    public Content() {
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
