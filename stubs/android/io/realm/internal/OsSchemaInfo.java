// Stand-in for Realm's io.realm.internal.OsSchemaInfo, declared for the generated proxies only.
package io.realm.internal;

public class OsSchemaInfo {

    private OsSchemaInfo() {
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        throw new UnsupportedOperationException("OsSchemaInfo stand-in has no native schema");
    }
}
