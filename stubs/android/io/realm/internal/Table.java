// Stand-in for Realm's io.realm.internal.Table, declared for the generated proxies only: the
// in-memory Realm stand-in has no native tables, so every member but NO_MATCH throws.
package io.realm.internal;

import io.realm.exceptions.RealmException;

public class Table {

    public static final long NO_MATCH = -1;

    private Table() {
    }

    public long getNativePtr() {
        throw unsupported();
    }

    public String getName() {
        throw unsupported();
    }

    public Row getUncheckedRow(long rowIndex) {
        throw unsupported();
    }

    public long findFirstNull(long columnIndex) {
        throw unsupported();
    }

    public long findFirstString(long columnIndex, String value) {
        throw unsupported();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw unsupported();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw unsupported();
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        throw unsupported();
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw unsupported();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw unsupported();
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        // Throws a plain RealmException, where Realm throws its
        // RealmPrimaryKeyConstraintException.
        throw new RealmException("Primary key value already exists: " + value);
    }

    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Table stand-in has no native tables");
    }
}
