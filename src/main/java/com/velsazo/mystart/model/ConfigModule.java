/*
 * Realm node in the module tree: each module names a fragment class, holds child modules and
 * attributes, and carries display data such as icon, colors and a sort position. Menu and
 * Dashboard take a module, copy its children and sort them by ordering before use.
 */
package com.velsazo.mystart.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ConfigModule extends RealmObject {

    /**
     * Realm primary key, so names must be unique across every stored ConfigModule, including ones
     * nested in different branches.
     */
    @PrimaryKey
    private String name;
    /**
     * Menu passes this to ClassLoader.findFragmentByClassName and drops the module when no class
     * is found.
     */
    private String className;

    /**
     * Child modules; the field starts null, and Dashboard calls addAll on it without a check.
     */
    private RealmList<ConfigModule> modules;

    private RealmList<ModuleAttribute> attributes;

    /**
     * Sort key compared ascending by Menu and Dashboard; equal values keep their list order
     * because Collections.sort is stable.
     */
    private int ordering;
    private String iconColor;
    private String backgroundColor;
    private String icon;

    private RealmList<String> visibility;

    /**
     * Only visibility is created here, so modules and attributes stay null until they are set.
     */
    public ConfigModule() {
        visibility = new RealmList<>();
    }

    //region Getters and Setters
    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getClassName() { return className; }

    public void setClassName(String className) { this.className = className; }

    public RealmList<ConfigModule> getModules() { return modules; }

    public void setModules(RealmList<ConfigModule> modules) { this.modules = modules; }

    public RealmList<ModuleAttribute> getAttributes() { return attributes; }

    public void setAttributes(RealmList<ModuleAttribute> attributes) { this.attributes = attributes; }

    public int getOrdering() { return ordering; }

    public void setOrdering(int ordering) { this.ordering = ordering; }

    public String getIconColor() { return iconColor; }

    public void setIconColor(String iconColor) { this.iconColor = iconColor; }

    public String getBackgroundColor() { return backgroundColor; }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getIcon() { return icon; }

    public void setIcon(String icon) { this.icon = icon; }

    public RealmList<String> getVisibility() { return visibility; }

    public void setVisibility(RealmList<String> visibility) { this.visibility = visibility; }
    //endregion
}
