// Stand-in for Realm's io.realm.internal.ColumnInfo, declared for the generated proxies only:
// the in-memory Realm stand-in has no native columns.
package io.realm.internal;

public abstract class ColumnInfo {

    /**
     * Both constructors ignore their arguments, where Realm's keep the column details.
     */
    protected ColumnInfo(int columnCount) {
    }

    protected ColumnInfo(ColumnInfo src, boolean mutable) {
    }

    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new UnsupportedOperationException("ColumnInfo stand-in has no native columns");
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
