/*
 * Plain value holder that pairs a contact kind with its URL and an icon resource id; it has no
 * Realm backing and is immutable after construction.
 */
package com.velsazo.mystart.model;

public class ContactItem {

    //region Properties
    private Type type;
    private String url;
    private int iconResource;
    //endregion

    public ContactItem(Type type, String url, int iconResource) {
        this.type = type;
        this.url = url;
        this.iconResource = iconResource;
    }

    //region Getters
    public Type getType() { return type; }
    public String getUrl() { return url; }
    public int getIconResource() { return iconResource; }
    //endregion

    //region Enums
    public enum Type {
        /**
         * One constant for each contact field in Config.
         */
        PHONE, EMAIL, FACEBOOK, TWITTER, GOOGLE_PLUS, INSTAGRAM
    }
    //endregion
}
