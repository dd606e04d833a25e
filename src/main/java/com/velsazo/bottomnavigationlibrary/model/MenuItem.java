/*
 * Plain holder for one bottom-bar page: its id, title, icon name, class name and module key. Each
 * field has a getter and a setter with no checks, so unset fields stay 0 or null.
 */
package com.velsazo.bottomnavigationlibrary.model;

import java.io.Serializable;

/**
 * One page of the bottom bar. Serializable, because the More list gets its items in a Bundle.
 */
public class MenuItem implements Serializable {
    private int id;
    private String title;
    private String icon;
    /**
     * OverviewActivity checks the bar's item by this value, passing it to selectMenuItem.
     */
    private String className;
    /**
     * OverviewActivity opens pages and finds items in the menu by this key.
     */
    private String moduleKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }
}
