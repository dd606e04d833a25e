/*
 * Kinds of content item, each read from the lowercase JSON string in its @SerializedName. UNKNOWN
 * has no serialized name and serves as the fallback type.
 */
package com.velsazo.framework.content.enums;

import com.google.gson.annotations.SerializedName;

public enum Type {
    @SerializedName("image")
    IMAGE,
    @SerializedName("heading")
    HEADING,
    @SerializedName("phone")
    PHONE,
    @SerializedName("address")
    ADDRESS,
    @SerializedName("mailto")
    MAILTO,
    @SerializedName("url")
    URL,
    @SerializedName("page")
    PAGE,
    @SerializedName("subheading")
    SUBHEADING,
    @SerializedName("text")
    TEXT,
    UNKNOWN
}
