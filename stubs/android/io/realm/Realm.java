// Stand-in for Realm's io.realm.Realm, with the members the app and the generated proxies call.
// The data lives in one store per process, in memory only (nothing survives a restart): a table
// per model class holding the stored model objects themselves. Every instance that
// getDefaultInstance hands out reads and writes that same store.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm extends BaseRealm {

    private static final Object DEFAULT_MODULE = new Object();
    /**
     * Model class to its rows, in the order they were first stored. Guarded by itself.
     */
    private static final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private boolean inTransaction;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Realm.init needs a Context");
        }
        // Only records that init ran. Realm.init also sets a default configuration, but this stub
        // does not, so setDefaultConfiguration must still be called before getDefaultInstance.
        initialized = true;
    }

    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("The default configuration cannot be null");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration(RealmConfiguration) first");
        }
        // Returns a new instance on every call, where Realm hands out one reference-counted
        // instance per thread. Each instance here therefore needs its own beginTransaction.
        return new Realm();
    }

    /**
     * Empties the store. Every object that was in it is no longer valid.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // The configuration is ignored and every table is emptied, even while instances are open.
        // Realm instead deletes that configuration's files and throws if an instance is still
        // open.
        synchronized (tables) {
            for (List<RealmModel> table : tables.values()) {
                deleteRows(table);
            }
            tables.clear();
        }
        return true;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("A write transaction is already open");
        }
        // Takes no lock. Instances are separate, so two can hold write transactions at once, where
        // Realm makes the second one wait.
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("No write transaction is open");
        }
        // Only clears the flag, because writes were already applied to the store when they were
        // made. There is no rollback, where Realm publishes the writes only at commit.
        inTransaction = false;
    }

    /**
     * Stores object in the table of its class, in place of the row with the same @PrimaryKey
     * value (an object of a class without one is added), and stores the RealmObject fields and
     * RealmList elements it holds in their own tables the same way. The object itself becomes the
     * row and is returned. A replaced object stays valid, as a row updated in place does.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Realm throws IllegalArgumentException for a class without @PrimaryKey; this stub adds
        // such an object instead.
        return store(object, true);
    }

    /**
     * As copyToRealmOrUpdate, but a @PrimaryKey value already held by another object throws
     * RealmException.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store(object, false);
    }

    /**
     * Empties the table of clazz. Its objects are no longer valid; objects they link to stay.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (tables) {
            List<RealmModel> table = tables.remove(clazz);
            if (table != null) {
                deleteRows(table);
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Declared for the generated proxies only; the store has no native tables.
     */
    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("Realm stand-in has no native tables");
    }

    /**
     * Declared for the generated proxies only.
     */
    RealmSchema getSchema() {
        throw new UnsupportedOperationException("Realm stand-in has no native schema");
    }

    /**
     * Declared for the generated proxies only.
     */
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("Realm stand-in creates no proxies");
    }

    /**
     * A copy of the rows of clazz, in table order.
     */
    static <E extends RealmModel> List<E> rows(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        synchronized (tables) {
            List<RealmModel> table = tables.get(clazz);
            if (table != null) {
                for (RealmModel row : table) {
                    rows.add(clazz.cast(row));
                }
            }
        }
        return rows;
    }

    /**
     * The field of clazz or of a superclass with this name.
     */
    static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field '" + field.getName() + "': " + e.getMessage());
        }
    }

    private void checkInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Realm data can only be changed inside a write transaction");
        }
    }

    private <E extends RealmModel> E store(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be stored");
        }
        synchronized (tables) {
            store(object, update, Collections.newSetFromMap(new IdentityHashMap<>()));
        }
        return object;
    }

    private static void store(RealmModel object, boolean update, Set<RealmModel> stored) {
        if (!stored.add(object)) {
            return;
        }
        List<RealmModel> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        Field key = null;
        List<Field> fields = new ArrayList<>();
        // The model's own fields up to RealmObject, whose state is not data.
        for (Class<?> c = object.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
        }
        int row = -1;
        for (int i = 0; i < table.size() && row < 0; i++) {
            RealmModel other = table.get(i);
            if (other == object || (key != null && Objects.equals(read(key, other), read(key, object)))) {
                row = i;
            }
        }
        if (row < 0) {
            // The caller's object becomes the row, so later changes to it reach the store even
            // outside a transaction. Realm instead returns a separate managed copy.
            table.add(object);
        } else if (table.get(row) != object) {
            if (!update) {
                throw new RealmException("Primary key value already exists: " + read(key, object));
            }
            table.set(row, object);
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).deleted = false;
        }
        for (Field field : fields) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                store((RealmModel) value, update, stored);
            } else if (value instanceof RealmList) {
                for (Object element : (RealmList<?>) value) {
                    if (element instanceof RealmModel) {
                        store((RealmModel) element, update, stored);
                    }
                }
            }
        }
    }

    private static void deleteRows(List<RealmModel> table) {
        for (RealmModel row : table) {
            if (row instanceof RealmObject) {
                ((RealmObject) row).deleted = true;
            }
        }
        table.clear();
    }
}
