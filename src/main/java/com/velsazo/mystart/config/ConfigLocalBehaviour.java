package com.velsazo.mystart.config;

import android.content.Context;

import com.velsazo.mystart.R;
import com.velsazo.mystart.model.ConfigModule;

import io.realm.RealmList;

/**
 * ConfigLocalBehaviour returns the values for the local behaviour when no remote config
 * can/is present. It has an ordinary {@link Context} to get the necessary resources from.
 * Returns null for values set in to remote config: use the local resources in order to determine
 * the value that will be used.
 * <b>Only the default case with local resources support getting the client name.</b>
 */
public class ConfigLocalBehaviour implements ConfigBehaviour {
    private String clientName;

    public ConfigLocalBehaviour(Context context) {
        // The string is resolved once here with the context's current resources and then kept for
        // the object's lifetime.
        this.clientName = context.getResources().getString(R.string.main_description);
    }

    @Override
    public String getClientName() {
        return clientName;
    }

    /**
     * This and every getter below return null, which tells the caller to fall back to its own
     * local resource for that value.
     */
    @Override
    public String getColorPrimary() {
        return null;
    }

    @Override
    public String getColorSecondary() {
        return null;
    }

    @Override
    public String getColorToolbar() {
        return null;
    }

    @Override
    public String getColorToolbarText() {
        return null;
    }

    @Override
    public String getColorStatusbar() {
        return null;
    }

    @Override
    public String getColorBtnLogin() {
        return null;
    }

    @Override
    public String getColorBackgroundLogin() {
        return null;
    }

    @Override
    public String getColorLaunchScreen() {
        return null;
    }

    @Override
    public String getContactPhone() {
        return null;
    }

    @Override
    public String getContactEmail() {
        return null;
    }

    @Override
    public String getContactFacebook() {
        return null;
    }

    @Override
    public String getContactTwitter() {
        return null;
    }

    @Override
    public String getContactGoogleplus() {
        return null;
    }

    @Override
    public String getContactInstagram() { return null; }

    @Override
    public RealmList<ConfigModule> getModules() {
        // Callers get null rather than an empty list when no remote config exists, so module lists
        // must be null-checked.
        return null;
    }
}
