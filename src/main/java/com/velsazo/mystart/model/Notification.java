/*
 * Realm-stored notification record keyed by an int id, carrying a title, a description and four
 * timestamps. The read flag is the only field with a setter, so local changes are limited to
 * marking it read or unread.
 */
package com.velsazo.mystart.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

@SuppressWarnings({"unused", "WeakerAccess"})
public class Notification extends RealmObject {

    // Primary key: Realm keeps at most one stored Notification for each id value.
    @PrimaryKey
    private int id;
    private String title;
    private String description;
    private Date triggerDate;
    private Date createdAt;
    private Date updatedAt;
    private Date deletedAt;
    private boolean read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Date getTriggerDate() {
        return triggerDate;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }
}
