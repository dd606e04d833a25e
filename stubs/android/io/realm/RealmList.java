// Stand-in for Realm's io.realm.RealmList: a plain list, so Gson can create it through the
// no-argument constructor and fill it.
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /**
     * Declared for the generated proxies only; there are no native lists to wrap.
     */
    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        throw new UnsupportedOperationException("RealmList stand-in has no native lists");
    }

    /**
     * Always false, where Realm returns true for lists read from it.
     */
    public boolean isManaged() {
        return false;
    }
}
