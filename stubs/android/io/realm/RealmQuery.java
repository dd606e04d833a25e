// Stand-in for Realm's io.realm.RealmQuery: reads the rows the in-memory Realm stand-in holds
// for one model class and keeps those whose fields match every condition.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * fieldName is the name of the field in the model class. An unknown name throws
     * IllegalArgumentException.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        realm.checkIfValid();
        fields.add(Realm.findField(clazz, fieldName));
        values.add(value);
        return this;
    }

    public long count() {
        return matches().size();
    }

    /**
     * Unlike Realm's live results, the returned list does not change with later writes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(matches());
    }

    /**
     * The first matching row in table order, or null when none matches.
     */
    public E findFirst() {
        List<E> rows = matches();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<E> matches() {
        realm.checkIfValid();
        List<E> rows = new ArrayList<>();
        for (E row : Realm.rows(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = Objects.equals(Realm.read(fields.get(i), row), values.get(i));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }
}
