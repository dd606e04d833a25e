/*
 * Serves every ConfigBehaviour value straight from a deserialized Config, calling its getter on
 * each request without caching anything. ConfigHandler builds it only once ConfigManager.config is
 * non-null, either in its constructor or through setConfigBehaviourRemote. Callers then reach it
 * through ConfigHandler.getConfig().
 */
package com.velsazo.mystart.config;

import com.velsazo.mystart.model.Config;
import com.velsazo.mystart.model.ConfigModule;

import io.realm.RealmList;

/**
 * ConfigRemoteBehaviour returns the values of the remotely set {@link Config} Realm object.
 */
public class ConfigRemoteBehaviour implements ConfigBehaviour {

    /**
     * The Config that every getter reads through; it is assigned only in the constructor.
     */
    private Config config;

    /**
     * Every getter dereferences this argument, so a null Config is not caught here and fails on
     * the first getter call instead.
     */
    public ConfigRemoteBehaviour(Config config) {
        this.config = config;
    }

    @Override
    public String getClientName() {
        return config.getClientName();
    }

    @Override
    public String getColorPrimary() {
        return config.getColorPrimary();
    }

    @Override
    public String getColorSecondary() {
        return config.getColorSecondary();
    }

    @Override
    public String getColorToolbar() {
        return config.getColorToolbar();
    }

    @Override
    public String getColorToolbarText() {
        return config.getColorToolbarText();
    }

    @Override
    public String getColorStatusbar() {
        return config.getColorStatusbar();
    }

    @Override
    public String getColorBtnLogin() {
        return config.getColorBtnLogin();
    }

    @Override
    public String getColorBackgroundLogin() {
        return config.getColorBackgroundLogin();
    }

    @Override
    public String getColorLaunchScreen() {
        return config.getColorLaunchScreen();
    }

    @Override
    public String getContactPhone() {
        return config.getContactPhone();
    }

    @Override
    public String getContactEmail() {
        return config.getContactEmail();
    }

    @Override
    public String getContactFacebook() {
        return config.getContactFacebook();
    }

    @Override
    public String getContactTwitter() {
        return config.getContactTwitter();
    }

    @Override
    public String getContactGoogleplus() {
        return config.getContactGoogleplus();
    }

    @Override
    public String getContactInstagram() {
        return config.getContactInstagram();
    }

    /**
     * Returns the module list that ConfigDeserializer loaded from the bundled modules.json asset.
     * That list is null when the asset could not be read.
     */
    @Override
    public RealmList<ConfigModule> getModules() {return config.getModules(); }
}
