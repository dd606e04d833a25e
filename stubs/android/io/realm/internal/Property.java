// Stand-in for Realm's io.realm.internal.Property, with the flags the generated proxies pass to
// OsObjectSchemaInfo.Builder.
package io.realm.internal;

public class Property {

    public static final boolean PRIMARY_KEY = true;
    public static final boolean REQUIRED = true;
    public static final boolean INDEXED = true;

    private Property() {
    }
}
