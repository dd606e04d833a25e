package com.velsazo.mystart.config;

import android.content.Context;

import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.model.Config;

/**
 * This singleton class makes sure that resources that are set remotely can be used throughout the whole app.
 * It provides methods that centralise the logic behind using local or remote resources.
 * It also exposes a method to switch to remote behaviour when the session switched
 * from local to remote. Take care though, the switch does not affect a configBehaviour
 * that is already referenced by the class calling the methods from this handler.
 */

public class ConfigHandler {
    private static ConfigHandler instance;
    private ConfigBehaviour configBehaviour;

    /**
     * Returns null until setInstanceWithContext has run once.
     */
    public static ConfigHandler getInstance() {
        return instance;
    }

    /**
     * Method to instantiate the class if it was not instantiated yet.
     * @param context Application context
     * @return {@link ConfigHandler}
     */
    public static ConfigHandler setInstanceWithContext(Context context) {
        // Only the first call creates the instance; later calls ignore their context and return
        // the existing one.
        if(instance == null) {
            instance = new ConfigHandler(context);
        }
        return instance;
    }

    private ConfigHandler(Context context) {
        // Remote or local is decided once here, from whether ConfigManager.config is already set
        // at construction.
        Config config = ConfigManager.config;
        if(config != null) {
            configBehaviour = new ConfigRemoteBehaviour(config);
        }
        else {
            configBehaviour = new ConfigLocalBehaviour(context);
        }
    }

    /**
     * Method to switch from local to remote behaviour on runtime
     * with config set remotely after the app was not restarted.
     */
    public void setConfigBehaviourRemote() {
        // Once remote, it stays remote; if no config has been loaded yet, the local behaviour is
        // kept.
        if(!(configBehaviour instanceof ConfigRemoteBehaviour)) {
            Config config = ConfigManager.config;
            if(config != null) {
                configBehaviour = new ConfigRemoteBehaviour(config);
            }
        }
    }

    /**
     * Method to check if a remote config is available
     * @return true if remote config was loaded - false otherwise
     */
    public boolean hasConfig() {
        // Reads ConfigManager.config directly, so this can be true while the current behaviour is
        // still local, until setConfigBehaviourRemote runs.
        return (ConfigManager.config != null);
    }

    /**
     * Get the current config behaviour, remote or local
     * @return configBehaviour
     */
    public ConfigBehaviour getConfig() {
        return configBehaviour;
    }
}
