// Stand-in for Realm's io.realm.RealmFieldType, with the constants the generated proxies name.
package io.realm;

/**
 * Holds only these two of the library's constants.
 */
public enum RealmFieldType {
    STRING,
    LIST
}
