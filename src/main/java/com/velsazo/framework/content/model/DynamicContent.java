/*
 * A Realm-persisted page of content: a title plus an ordered RealmList of DynamicContentItem
 * entries, keyed by a string primary key. The items are stored as linked Realm objects, each
 * needing its own unique id.
 */
package com.velsazo.framework.content.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class DynamicContent extends RealmObject implements Serializable {
    @PrimaryKey
    String id;

    private String title;
    private RealmList<DynamicContentItem> items;

    public DynamicContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public RealmList<DynamicContentItem> getItems() {
        return items;
    }

    public void setItems(RealmList<DynamicContentItem> items) {
        this.items = items;
    }
}
