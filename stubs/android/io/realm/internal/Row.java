// Stand-in for Realm's io.realm.internal.Row, declared for the generated proxies only: the
// in-memory Realm stand-in has no native rows.
package io.realm.internal;

public interface Row {

    long getIndex();

    Table getTable();

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    OsList getModelList(long columnIndex);
}
