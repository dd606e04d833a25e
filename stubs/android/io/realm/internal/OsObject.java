// Stand-in for Realm's io.realm.internal.OsObject, declared for the generated proxies only.
package io.realm.internal;

public class OsObject {

    private OsObject() {
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        throw new UnsupportedOperationException("OsObject stand-in has no native rows");
    }
}
