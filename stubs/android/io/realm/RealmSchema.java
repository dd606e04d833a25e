// Stand-in for Realm's io.realm.RealmSchema, declared for the generated proxies only: the
// in-memory Realm stand-in has no native schema.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("RealmSchema stand-in has no column info");
    }
}
