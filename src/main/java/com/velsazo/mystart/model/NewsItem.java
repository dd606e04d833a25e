/*
 * Read-only Realm record for a news article, keyed by a unique int id. It holds text fields, an
 * image URL, publish and update dates, and category names. Because Realm lists cannot hold plain
 * strings in this model, the categories are wrapped as RealmString objects. The class has no
 * setters, so only Realm or code outside this class fills it.
 */
package com.velsazo.mystart.model;

import com.velsazo.mystart.realm.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class NewsItem extends RealmObject {

    @PrimaryKey
    private int id;
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;
    /**
     * Stored as java.util.Date values, and no time zone or format handling is done here.
     */
    private Date datePublished;
    private Date dateUpdated;
    private String author;
    /**
     * Category names, each one wrapped in a RealmString object.
     */
    private RealmList<RealmString> category;

    //region Getters
    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public Date getDatePublished() { return datePublished; }
    public Date getDateUpdated() { return dateUpdated; }
    public String getAuthor() { return author; }
    public RealmList<RealmString> getCategory() { return category; }
    //endregion
}
