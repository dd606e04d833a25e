// Stand-in for Realm's io.realm.internal.OsList, declared for the generated proxies only: the
// in-memory Realm stand-in has no native lists.
package io.realm.internal;

public class OsList {

    public OsList(Row row, long columnIndex) {
        throw new UnsupportedOperationException("OsList stand-in has no native lists");
    }

    public long size() {
        throw new UnsupportedOperationException();
    }

    public void addRow(long rowIndex) {
        throw new UnsupportedOperationException();
    }

    public void setRow(long position, long rowIndex) {
        throw new UnsupportedOperationException();
    }

    public void removeAll() {
        throw new UnsupportedOperationException();
    }
}
