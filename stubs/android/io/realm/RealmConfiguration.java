// Stand-in for Realm's io.realm.RealmConfiguration and its Builder, with the members the app
// calls. The in-memory Realm stand-in keeps nothing on disk, so the values are only held.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RealmConfiguration {

    private final List<Object> modules;
    private final byte[] encryptionKey;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
        encryptionKey = builder.encryptionKey;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public static class Builder {

        private final List<Object> modules = new ArrayList<>();
        private byte[] encryptionKey;
        private boolean deleteRealmIfMigrationNeeded;

        /**
         * Unlike Realm's Builder, this one works before Realm.init has been called.
         */
        public Builder() {
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule);
            modules.addAll(Arrays.asList(additionalModules));
            return this;
        }

        /**
         * The key must be 64 bytes long.
         */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The encryption key must be 64 bytes long");
            }
            encryptionKey = key.clone();
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
