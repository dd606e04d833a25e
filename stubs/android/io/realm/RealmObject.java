// Stand-in for Realm's io.realm.RealmObject. An object is valid until the in-memory Realm
// stand-in deletes it from its table (delete(Class) or deleteRealm); an object never stored is
// valid too.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    /**
     * Set by Realm when this object is deleted, and cleared when it is stored again. Transient, so
     * Gson neither reads nor writes it.
     */
    transient boolean deleted;

    /**
     * Unlike Realm, this can be false for an object that isManaged reports as unmanaged.
     */
    public final boolean isValid() {
        return !deleted;
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    /**
     * Only generated proxies count as managed; the stand-in stores plain model objects.
     */
    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObjectProxy;
    }
}
