/*
 * Loads the app configuration through ConfigManager and splits its modules into a menu, a
 * dashboard, a settings object and a list of the rest. A caller creates it with a delegate, calls
 * getConfig, and reads the getters once the delegate's onConfigLoaded fires. That callback comes
 * on both success and error, so after a failed load the getters can still return null.
 */
package com.velsazo.mystart.helper;

import android.content.Context;

import com.velsazo.mystart.interfaces.ConfigDelegate;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.model.Config;
import com.velsazo.mystart.model.ConfigModule;
import com.velsazo.mystart.model.Dashboard;
import com.velsazo.mystart.model.Menu;
import com.velsazo.mystart.model.Settings;
import com.velsazo.mystart.network.ManagerCallback;

import io.realm.Realm;

import java.util.ArrayList;

public class ConfigHelper {

    private Config mConfig;
    /**
     * Modules with any name other than the three handled ones; appended to on each successful
     * load.
     */
    private ArrayList<ConfigModule> mModules = new ArrayList<>();
    private Menu mMenu;
    private Dashboard mDashboard;
    private Settings mSettings;

    private ConfigDelegate mDelegate;
    private Context mContext;

    public ConfigHelper(ConfigDelegate delegate, Context context) {
        mDelegate = delegate;
        mContext = context;
    }

    public void getConfig() {
        // No forced update when a cached config exists.
        getConfig(false);
    }

    public void getConfig(boolean forceUpdateIfCached) {
        ConfigManager.getConfig(forceUpdateIfCached, new ManagerCallback() {
            @Override
            public void onSuccess() {
                mConfig = ConfigManager.config;
                createConfig();
            }

            @Override
            public void onError(String error) {
                mDelegate.onConfigLoaded();
            }
        });
    }

    /**
     * Names are matched exactly: a module named "menu" builds the Menu, and one named "news" lands
     * in mModules. If a handled name repeats, the last module with that name wins.
     */
    private void createConfig() {
        for(ConfigModule module : mConfig.getModules()) {
            String moduleName = module.getName();

            switch (moduleName) {
                case "menu":
                    mMenu = new Menu(module, mContext);
                    break;
                case "dashboard":
                    mDashboard = new Dashboard(module);
                    break;
                case "module_settings":
                    mSettings = new Settings(module);
                    break;
                default:
                    mModules.add(module);
                    break;
            }
        }

        mDelegate.onConfigLoaded();
    }

    public Menu getMenu() {
        return mMenu;
    }

    public Dashboard getDashboard() {
        return mDashboard;
    }

    public Settings getSettings() {
        return mSettings;
    }

    /**
     * Looks up the first stored module whose name field equals the identifier, in the caller's
     * Realm; findFirst yields null when none matches.
     */
    public ConfigModule getModule(Realm realm, String moduleIdentifier) {
        return realm.where(ConfigModule.class).equalTo("name", moduleIdentifier).findFirst();
    }

}
