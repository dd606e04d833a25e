// Stand-in for Realm's io.realm.BaseRealm: what a Realm instance shares with the generated
// proxies (its thread, path and open check) and the per-thread context proxies are built from.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {

    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    final long threadId = Thread.currentThread().getId();
    private boolean closed;

    /**
     * All instances share the one in-memory store, so they share one path.
     */
    public String getPath() {
        return "default.realm";
    }

    public void close() {
        closed = true;
    }

    /**
     * Throws once this instance is closed.
     */
    void checkIfValid() {
        // Unlike Realm, which also throws when called from a thread other than the one that opened
        // the instance, this stub checks only the closed flag, and threadId is never compared.
        if (closed) {
            throw new IllegalStateException("This Realm instance is closed");
        }
    }

    /**
     * What a generated proxy reads while it is being constructed.
     */
    static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
