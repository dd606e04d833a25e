/*
 * Read-only contract for app branding: client name, colour strings, contact details and the module
 * list. ConfigHandler picks ConfigRemoteBehaviour when ConfigManager holds a Config, and otherwise
 * ConfigLocalBehaviour, which returns null for everything but the client name.
 */
package com.velsazo.mystart.config;

import com.velsazo.mystart.model.ConfigModule;

import io.realm.RealmList;

/**
 * Interface describing all config behaviour
 */
public interface ConfigBehaviour {
    String getClientName();
    String getColorPrimary();
    String getColorSecondary();
    String getColorToolbar();
    String getColorToolbarText();
    String getColorStatusbar();
    String getColorBtnLogin();
    String getColorBackgroundLogin();
    String getColorLaunchScreen();
    String getContactPhone();
    String getContactEmail();
    String getContactFacebook();
    String getContactTwitter();
    String getContactGoogleplus();
    String getContactInstagram();

    RealmList<ConfigModule> getModules();
}
