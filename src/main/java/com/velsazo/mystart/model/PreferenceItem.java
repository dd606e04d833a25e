/*
 * Holds one settings row. Headers, clickable rows and switches are set up through the
 * constructors; deserialized rows use the no-argument constructor and get their fields filled one
 * by one. After creation only enabled, active and type can change.
 */
package com.velsazo.mystart.model;

/**
 * One row of the settings lists. Built by PreferenceFragment, or filled by Gson from the
 * notification settings call (type_id, name, description, enabled).
 */
public class PreferenceItem {

    public enum Type {
        HEADER,
        CLICKABLE,
        SWITCH,
        NOTIFICATION_SETTING
    }

    /**
     * Only deserialization fills this, since no constructor or setter writes it. Rows built in
     * code keep 0.
     */
    private int typeId;
    private String tag;
    private String name;
    private String description;
    private boolean enabled;
    /**
     * The initializer runs for all three constructors, so a row is active unless something sets it
     * otherwise.
     */
    private boolean active = true;
    private Type type;

    public PreferenceItem() {
    }

    public PreferenceItem(String name, Type type) {
        // Only a name and a type are given; tag and description stay null, as a header needs.
        this(null, name, null, type);
    }

    public PreferenceItem(String tag, String name, String description, Type type) {
        this.tag = tag;
        this.name = name;
        this.description = description;
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
