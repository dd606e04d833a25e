/*
 * One Realm-persisted content entry with a string primary key, a title, a content string whose use
 * depends on the type (the image URL for IMAGE items in the adapter), an optional image file name
 * and link, and its type.
 */
package com.velsazo.framework.content.model;

import com.google.gson.annotations.SerializedName;
import com.velsazo.framework.content.enums.Type;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class DynamicContentItem extends RealmObject implements Serializable  {
    @PrimaryKey
    String id;

    private String title;

    private String content;

    // Stored as the enum constant name so Realm can persist it
    @SerializedName("type")
    private String typeDescription;
    private String imageFileName;
    private String link;

    public DynamicContentItem() {
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(Type type) {
        // Stores the enum name, for example IMAGE rather than the JSON string image; a null type
        // throws NullPointerException here.
        this.typeDescription = type.toString();
    }

    public Type getType() {
        // Type.valueOf accepts only exact constant names, so a value still holding a raw JSON
        // string such as "image", or null, throws instead of returning a Type.
        return Type.valueOf(typeDescription);
    }
}
