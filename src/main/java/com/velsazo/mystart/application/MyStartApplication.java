/*
 * Sets up the process at startup and reports when the app enters or leaves the foreground.
 * onCreate stores static access to itself and prepares config, API endpoints, fonts, an encrypted
 * Realm database, Crashlytics, analytics and Firebase. It then requests remote config and finally
 * registers a lifecycle handler. That handler calls back into this class, which records an
 * app-active event and times how long the app stays in the foreground.
 */
package com.velsazo.mystart.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Base64;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.FirebaseApp;
import com.velsazo.framework.realmmodule.FrameworkRealmModule;
import com.velsazo.framework.tools.ActivityLifecycleHandler;
import com.velsazo.mystart.R;
import com.velsazo.mystart.analytics.Analytics;
import com.velsazo.mystart.analytics.MyStartAnalyticsConstants;
import com.velsazo.mystart.config.ConfigHandler;
import com.velsazo.mystart.manager.ConfigManager;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;
import com.velsazo.mystart.util.ApiHelper;
import com.velsazo.mystart.util.EnvironmentUtils;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.security.SecureRandom;

public class MyStartApplication extends Application implements ActivityLifecycleHandler.LifecycleListener{

    private static Context mContext;
    
    private static MyStartApplication instance;
    
    /**
     * Null until onCreate has run.
     */
    public static MyStartApplication getInstance(){
    	return instance;
    }

    /**
     * Dereferences instance, so it works only after onCreate has set it; setUpRealm depends on
     * that order.
     */
    public static SharedPreferences getPreferences(){
        return instance.getSharedPreferences("com.velsazo.mystart.inholland", Context.MODE_PRIVATE);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        instance = this;
        MyStartApplication.mContext = this;

        // Config access is created before any other setup that reads it.
        ConfigHandler.setInstanceWithContext(this);

        // Endpoints and client tokens are set before API.initialize is called.
        API.setEnvironment(ApiHelper.getExplorerClientToken(this.getResources())
                , ApiHelper.getTerraClientToken(this.getResources())
                , ApiHelper.getExplorerUrl(this.getResources())
                , ApiHelper.getTerraUrl(this.getResources()));

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        API.initialize();

        // Every inflated view gets the body font from resources unless its fontPath attribute says
        // otherwise.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(getString(R.string.font_body_regular))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        // Runs after getPreferences can work, since the database key is stored there.
        setUpRealm();

        addFabric();

        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(this.getResources());
        String environmentName = environmentUtils.getEnvironmentName(environmentUtils.getEnvironment());

        // Creates the analytics singleton with the current environment name, which decides the
        // Mixpanel token.
        Analytics.setInstanceWithContext(this,
                ApiHelper.getTerraUrl(this.getResources()),
                ApiHelper.getTerraClientToken(this.getResources()),
                environmentName
        );

        FirebaseApp.initializeApp(this);

        // Runs asynchronously; setup below does not wait for it.
        loadConfig();

        // Registered last, so lifecycle callbacks find Analytics already created.
        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));
    }

    private void addFabric() {

        final Fabric fabric = new Fabric.Builder(this)
                .kits(new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build())
                .appIdentifier("com.velsazo.mystartapp")
                .build();

        Fabric.with(fabric);

        Crashlytics.setString("app_name", this.getResources().getString(R.string.app_name));
    }

    private void setUpRealm(){
    	
        // Realm requires a 64-byte key. The first run creates one with SecureRandom and keeps it
        // Base64-encoded under "realmKey"; later runs decode that same key.
        byte key[];

        if ( getPreferences().getString("realmKey",null) != null) {
            key = Base64.decode(getPreferences().getString("realmKey",null), Base64.NO_WRAP);
        } else {
            key = new byte[64];
            new SecureRandom().nextBytes(key);
            // The bytes are saved before the fixed positions below are overwritten. Since those
            // positions get the same values on every launch, the decoded key always ends up equal
            // to the one first used.
            getPreferences().edit().putString("realmKey",Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        }

        //Mark fixed positions of the key with set characters
        key[0] = 'S';
        key[10] = 'T';
        key[20] = 'U';
        key[30] = 'C';
        key[40] = 'O';
        key[50] = 'M';
        key[60] = 'M';

        Realm.init(this.getContext());
        // Covers both the default module and the framework module. Any schema change deletes the
        // stored data instead of migrating it.
        final RealmConfiguration config = new RealmConfiguration.Builder()
                .modules(Realm.getDefaultModule(),new FrameworkRealmModule())
                .encryptionKey(key)
                .deleteRealmIfMigrationNeeded()
                .build();
        
        Realm.setDefaultConfiguration(config);
        
        // Check that the database can be opened with this configuration.
        try {
            // Opening and closing at once tests the key. If the stored key differs from the one
            // the file was made with, the file is deleted so the next open creates a new one.
            Realm.getDefaultInstance().close();
		} catch (Exception e) {
			e.printStackTrace();
            // The database can't be opened, so delete it.
            Realm.deleteRealm(config);
		}
    }

    /**
     * Null before onCreate runs.
     */
    public static Context getContext() {
        return mContext;
    }

    private void loadConfig() {
        //Load the config from remote and then apply it and setup analytics.
        ConfigManager.getConfig(true, new ManagerCallback() {
            @Override
            public void onSuccess() {
                ConfigHandler.getInstance().setConfigBehaviourRemote();

                setupAnalytics();
            }
            @Override
            public void onError(String errorMessage) {
            }
        });
    }
    
    /**
     * Initialize mobile app tracker
     */
    private void setupAnalytics(){
    	
    	// Rebuilds the same environment name and arguments as onCreate.
    	Resources resource = this.getResources();

        EnvironmentUtils environmentUtils = EnvironmentUtils.getInstance(resource);
        String environmentName = environmentUtils.getEnvironmentName(environmentUtils.getEnvironment());

    	Analytics.setInstanceWithContext(this,
                ApiHelper.getTerraUrl(resource),
    			ApiHelper.getTerraClientToken(resource),
    			environmentName);
    }

    @Override
    public void onApplicationStopped() {
        // Pairs with timeStart in onApplicationStarted to send how long the app stayed active;
        // pushStats does nothing for the Mixpanel provider.
        Analytics.getInstance().timeStop(MyStartAnalyticsConstants.APP_ACTIVE);
        Analytics.getInstance().pushStats();
    }

    @Override
    public void onApplicationStarted() {
        // The start time is stored here so the next stop can compute the duration.
        Analytics.getInstance().trackEvent(MyStartAnalyticsConstants.APP_BECAME_ACTIVE);
        Analytics.getInstance().timeStart(MyStartAnalyticsConstants.APP_ACTIVE);
    }

    /**
     * Called when the app went into the background.
     */
    @Override
    public void onApplicationPaused() {

    }

    /**
     * Called when the app went from the background to the foreground.
     */
    @Override
    public void onApplicationResumed() {

    }

}
