/*
 * Realm-persisted branding and contact settings for one client, keyed by client name, together
 * with the top-level list of configurable modules. Colors and contact entries are kept as raw
 * strings, with no parsing or validation here, so callers must interpret and check them. Each
 * entry in modules is a ConfigModule that can hold its own child modules, which forms a tree that
 * Menu and Dashboard read from one node at a time.
 */
package com.velsazo.mystart.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Config extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one Config row per client name; saving another Config
     * with the same name targets the same row.
     */
    @PrimaryKey
    private String clientName;

    //region Colors
    private String colorPrimary;
    /**
     * Every color field is stored exactly as received, and nothing in this class checks its
     * format.
     */
    private String colorSecondary;
    private String colorToolbar;
    private String colorToolbarText;
    private String colorStatusbar;
    private String colorBtnLogin;
    private String colorBackgroundLogin;
    private String colorLaunchScreen;
    //endregion

    //region Contact Info
    private String contactPhone;
    /**
     * Contact fields are plain strings, and an unset one stays null.
     */
    private String contactEmail;
    private String contactFacebook;
    private String contactTwitter;
    private String contactGoogleplus;
    private String contactInstagram;
    //endregion

    private RealmList<ConfigModule> modules;

    //region Getters and Setters
    public String getClientName() { return clientName; }
    /**
     * Getters return the stored strings unchanged, and the class applies no fallback values.
     */
    public String getColorPrimary() { return colorPrimary; }
    public String getColorSecondary() { return colorSecondary; }
    public String getColorToolbar() { return colorToolbar; }
    public String getColorToolbarText() { return colorToolbarText; }
    public String getColorStatusbar() { return colorStatusbar; }
    public String getColorBtnLogin() { return colorBtnLogin; }
    public String getColorBackgroundLogin() { return colorBackgroundLogin; }
    public String getColorLaunchScreen() { return colorLaunchScreen; }
    public String getContactPhone() { return contactPhone; }
    public String getContactEmail() { return contactEmail; }
    public String getContactFacebook() { return contactFacebook; }
    public String getContactTwitter() { return contactTwitter; }
    public String getContactGoogleplus() { return contactGoogleplus; }
    public String getContactInstagram() { return contactInstagram; }
    /**
     * Top-level modules in stored order; they are not sorted here, and readers sort by ordering
     * themselves.
     */
    public RealmList<ConfigModule> getModules() { return modules; }
    /**
     * Replaces the reference to the whole list rather than copying entries into the existing one.
     */
    public void setModules(RealmList<ConfigModule> modules) { this.modules = modules; }
    public void setClientName(String clientName) { this.clientName = clientName; }
    public void setColorPrimary(String colorPrimary) { this.colorPrimary = colorPrimary; }
    public void setColorSecondary(String colorSecondary) { this.colorSecondary = colorSecondary; }
    public void setColorToolbar(String colorToolbar) { this.colorToolbar = colorToolbar; }
    public void setColorToolbarText(String colorToolbarText) { this.colorToolbarText = colorToolbarText; }
    public void setColorStatusbar(String colorStatusbar) { this.colorStatusbar = colorStatusbar; }
    public void setColorBtnLogin(String colorBtnLogin) { this.colorBtnLogin = colorBtnLogin; }
    public void setColorBackgroundLogin(String colorBackgroundLogin) { this.colorBackgroundLogin = colorBackgroundLogin; }
    public void setColorLaunchScreen(String colorLaunchScreen) { this.colorLaunchScreen = colorLaunchScreen; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public void setContactEmail(String contactEmail) { this.contactEmail = contactEmail; }
    public void setContactFacebook(String contactFacebook) { this.contactFacebook = contactFacebook; }
    public void setContactTwitter(String contactTwitter) { this.contactTwitter = contactTwitter; }
    public void setContactGoogleplus(String contactGoogleplus) { this.contactGoogleplus = contactGoogleplus; }
    public void setContactInstagram(String contactInstagram) { this.contactInstagram = contactInstagram; }
    //endregion
}
