/*
 * Holds the app's single Config object in memory, backed by a Realm copy and refreshed from the
 * secondary web service unless the cached copy is under five minutes old or the refresh is forced.
 * getConfig serves memory first, then the cache, then the network. Each successful load rebuilds
 * contactItems from the config's contact fields, calls the caller's callback and then notifies
 * registered ConfigObservers. isDoingWebcall allows only one config request in flight, and
 * onDestroy drops the in-memory config so the next getConfig reloads it.
 */
package com.velsazo.mystart.manager;

import android.support.annotation.Nullable;

import com.velsazo.mystart.R;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.Config;
import com.velsazo.mystart.model.ContactItem;
import com.velsazo.mystart.network.API;
import com.velsazo.mystart.network.ManagerCallback;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigManager extends BaseManager {

    /**
     * Set before enqueueing and cleared only in onResponse and onFailure; while it is set,
     * doWebcall sends nothing.
     */
    private static boolean isDoingWebcall = false;
    public static Config config;
    public static ArrayList<ContactItem> contactItems = new ArrayList<>();
    private static ArrayList<ConfigObserver> configObservers = new ArrayList<>();

    public static void getConfig(boolean forceRefresh, @Nullable ManagerCallback callback) {
        if(forceRefresh) {
            doWebcall(callback);
        } else {
            // With no config in memory but a cached copy, the callback fires at once with cached
            // data. It may fire a second time if the expired timestamp triggers a network refresh.
            if (config == null) {
                if (isInCache(Config.class)) {
                    config = (Config) getItemFromCache(Config.class);
                    updateContactItems();
                    if (callback != null)
                        callback.onSuccess();

                    notifyObservers();

                    if(isTimestampExpired("getConfig")){
                        doWebcall(callback);
                    }
                } else {
                    doWebcall(callback);
                }
            } else if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    private static void doWebcall(@Nullable ManagerCallback callback) {
        if(!isDoingWebcall) {
            isDoingWebcall = true;

            API.secondaryWebservice.getConfig().enqueue(new Callback<HashMap<String, Config>>() {
                @Override
                public void onResponse(Call<HashMap<String, Config>> call, Response<HashMap<String, Config>> response) {
                    if (response.isSuccessful()) {
                        updateTimestamp("getConfig");

                        deleteFromCache(Config.class);
                        // The config arrives wrapped in a map and is taken from its "settings"
                        // entry; the old cached row is deleted first so only this one remains.
                        config = response.body().get("settings");
                        updateCache(config);
                        updateContactItems();
                        if (callback != null)
                            callback.onSuccess();

                        notifyObservers();

                    } else if (config == null && callback != null) {
                        // Reported only when there is no earlier config to fall back on; if one
                        // exists, the failed refresh is silent and the old config stays in use.
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_contact_webcall_error));
                    }

                    isDoingWebcall = false;
                }

                @Override
                public void onFailure(Call<HashMap<String, Config>> call, Throwable t) {
                    if (config == null && callback != null)
                        callback.onError(MyStartApplication.getInstance().getString(R.string.fragment_dashboard_contact_webcall_error));
                    isDoingWebcall = false;
                }
            });
        } else if (config != null && callback != null){
            // A request is already running, so callers get success at once if a config exists, and
            // no callback from this call otherwise.
            callback.onSuccess();
        }
    }

    /**
     * Requires config to be non-null. Rebuilds the list in a fixed order (email, phone, Twitter,
     * Facebook, Google+, Instagram) and skips any field that is null or only whitespace, so an
     * email of "  " adds no entry.
     */
    private static void updateContactItems() {
        contactItems.clear();

        if (config.getContactEmail()!=null && config.getContactEmail().trim().length()>0) {
            contactItems.add(new ContactItem(ContactItem.Type.EMAIL, config.getContactEmail(), R.drawable.ic_email_black_24dp));
        }
        if (config.getContactPhone()!=null && config.getContactPhone().trim().length()>0) {
            contactItems.add(new ContactItem(ContactItem.Type.PHONE, config.getContactPhone(), R.drawable.ic_phone_black_24dp));
        }
        if (config.getContactTwitter()!=null && config.getContactTwitter().trim().length()>0) {
            contactItems.add(new ContactItem(ContactItem.Type.TWITTER, config.getContactTwitter(), R.drawable.ic_twitter_black_24dp));
        }
        if (config.getContactFacebook()!=null && config.getContactFacebook().trim().length()>0) {
            contactItems.add(new ContactItem(ContactItem.Type.FACEBOOK, config.getContactFacebook(), R.drawable.ic_facebook_black_24dp));
        }
        if (config.getContactGoogleplus()!=null && config.getContactGoogleplus().trim().length()>0) {
            contactItems.add(new ContactItem(ContactItem.Type.GOOGLE_PLUS, config.getContactGoogleplus(), R.drawable.ic_google_plus_black_24dp));
        }
        if (config.getContactInstagram()!=null && config.getContactInstagram().trim().length()>0) {
            contactItems.add(new ContactItem(ContactItem.Type.INSTAGRAM, config.getContactInstagram(), R.drawable.ic_instagram_black_24dp));
        }
    }

    /**
     * Clears config and observers but leaves contactItems as they were until the next load
     * rebuilds them.
     */
    public static void onDestroy() {
        config = null;
        configObservers.clear();
    }

    /**
     * Observers run after the callback and null entries are skipped. Because the list is iterated
     * directly, configUpdated must not add or remove observers.
     */
    private static void notifyObservers(){
        for(ConfigObserver observer: configObservers){
            if(observer!=null)
                observer.configUpdated();
        }
    }

    public static void addConfigObserver(ConfigObserver observer){
        configObservers.add(observer);
    }

    public static void removeConfigObserver(ConfigObserver observer){
        configObservers.remove(observer);
    }

    public interface ConfigObserver{
        void configUpdated();
    }
}
