/*
 * Holds the lowercase type strings, each equal to the @SerializedName of one Type constant;
 * UNKNOWN, which has no serialized name, has no entry here.
 */
package com.velsazo.framework.content.constants;

public class TypeConstants {
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_HEADING = "heading";
    public static final String TYPE_SUBHEADING = "subheading";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_ADDRESS = "address";
    public static final String TYPE_URL = "url";
    public static final String TYPE_MAILTO = "mailto";
    public static final String TYPE_PAGE = "page";
    public static final String TYPE_TEXT = "text";
}
