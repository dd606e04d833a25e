package com.velsazo.mystart.storage;

import android.content.SharedPreferences;

import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.constants.EnvironmentConstants;

import java.util.Date;

/**
 * Class to access and store general options using SharedPreferences.
 */
public class Storage {

    private static final String SHARED_PREFERENCES_ENVIRONMENT = "environment";
    private static final String SHARED_PREFERENCES_OVERRIDE_ACCESSTOKEN = "overrideAccessToken";

    /**
     * Created on the first getInstance call.
     */
    private static Storage instance;


    /**
     * Read once when the singleton is built, so MyStartApplication must provide its preferences
     * before first use.
     */
    private SharedPreferences sharedPreferences = MyStartApplication.getPreferences();

    public static Storage getInstance() {
        return instance != null ? instance : (instance = new Storage());
    }
    private Storage() {

    }


    /**
     * Store the selected test environment.
     * @param environment int... The environment to be stored.
     */
    public void storeTestEnvironment(int environment) {
        sharedPreferences.edit().putInt(SHARED_PREFERENCES_ENVIRONMENT, environment).apply();
    }

    /**
     * Get the selected test environment.
     * @return int... The environment stored in storage.
     */
    public int getTestEnvironment() {
        // Returns 0, the Testing environment, when nothing is stored.
        return sharedPreferences.getInt(SHARED_PREFERENCES_ENVIRONMENT, EnvironmentConstants.ENVIRONMENT_TEST);
    }

    /**
     * Store if the accesstoken is overridden.
     * @param overridden boolean... Is the the access token overridden?
     */
    public void setIsAccessTokenOverridden(boolean overridden) {
        sharedPreferences.edit().putBoolean(SHARED_PREFERENCES_OVERRIDE_ACCESSTOKEN, overridden).apply();
    }

    /**
     * Get if the accesstoken is overridden or not.
     * @return boolean... Is the accesstoken overridden?
     */
    public boolean isAccessTokenOverridden() {
        return sharedPreferences.getBoolean(SHARED_PREFERENCES_OVERRIDE_ACCESSTOKEN, false);
    }

    /**
     * Store the current time in milliseconds.
     * @param key String... The key under which the current time shall be stored in the sharedpreferences
     */
    public void storeStatsTime(String key) {
        // Stores wall-clock time in milliseconds since the epoch.
        sharedPreferences.edit().putLong(key, new Date().getTime()).apply();
    }

    /**
     * Retrieve and delete the stored time from storage.
     * @param key String... The key under which the old time is stored.
     * @return Long..... The time in milliseconds.
     */
    public Long getStatsTime(String key) {
        // Returns 0 when nothing is stored under key. The value is removed, so a second read also
        // returns 0.
        Long itemTime = sharedPreferences.getLong(key, 0);
        sharedPreferences.edit().remove(key).apply(); // Immediately delete the old time.
        return itemTime;
    }

    /**
     * Flush less important runtime values. Related to testing, for example.
     */
    public void flush() {
        // Only the override flag is cleared; the stored test environment stays.
        sharedPreferences.edit().remove(SHARED_PREFERENCES_OVERRIDE_ACCESSTOKEN).apply();
    }
}
