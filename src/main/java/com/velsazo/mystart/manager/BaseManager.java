/*
 * Static helpers shared by the manager subclasses: throttling timestamps kept in the application's
 * shared preferences, and a Realm cache addressed by model class. A manager usually checks
 * isInCache and reads with getListFromCache or getItemFromCache. After a successful web call it
 * stamps its key with updateTimestamp, clears old rows with deleteFromCache and writes the fresh
 * ones with updateCache.
 */
package com.velsazo.mystart.manager;

import com.velsazo.mystart.application.MyStartApplication;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

class BaseManager {

    /**
     * 300000 ms is five minutes, so a key stamped at 1,000,000 ms counts as expired once the clock
     * passes 1,300,000 ms.
     */
    private static final int TIMESTAMP_EXPIRATION_IN_MILLIS = 300000;
    private static final String keyPrefix = "webcallTimestamp.";


    /**
     * @param key of the timestamp which will be checked
     * @return true if the timestamp is older than 5 minutes
     */
    static boolean isTimestampExpired(String key) {
        // An unset key reads as 0, so a call that was never stamped is always expired.
        return System.currentTimeMillis() >
                (MyStartApplication.getPreferences().getLong(keyPrefix+key, 0) + TIMESTAMP_EXPIRATION_IN_MILLIS);
    }

    static void updateTimestamp(String key) {
        MyStartApplication.getPreferences().edit().putLong(keyPrefix+key, System.currentTimeMillis()).apply();
    }


    static <E extends RealmObject> boolean isInCache(Class<E> realmClass){
        Realm realm = Realm.getDefaultInstance();
        boolean inCache = realm.where(realmClass).count() > 0;
        realm.close();
        return inCache;
    }

    static <E extends RealmObject> List<E> getListFromCache(Class<E> realmClass){
        return new ArrayList<>(Realm.getDefaultInstance().where(realmClass).findAll());
    }

    static <E extends RealmObject> RealmObject getItemFromCache(Class<E> realmClass){
        return Realm.getDefaultInstance().where(realmClass).findFirst();
    }

    /**
     * All items are upserted in one transaction, and copyToRealmOrUpdate replaces any row that
     * shares a primary key.
     */
    static void updateCache(List<? extends RealmObject> items){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for(RealmObject item: items)
            realm.copyToRealmOrUpdate(item);
        realm.commitTransaction();
        realm.close();
    }

    static void updateCache(RealmObject item){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(item);
        realm.commitTransaction();
        realm.close();
    }

    static void deleteFromCache(Class<? extends RealmObject> realmClass){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(realmClass);
        realm.commitTransaction();
        realm.close();
    }
}
