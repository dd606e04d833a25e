// Stand-in for Fabric's io.fabric.sdk.android.Fabric: the builder and Fabric.with as the app
// calls them. Nothing is sent anywhere; what it is given is logged.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Fabric {

    private static final String TAG = "Fabric";

    private final Object[] kits;
    private final String appIdentifier;

    private Fabric(Builder builder) {
        kits = builder.kits;
        appIdentifier = builder.appIdentifier;
    }

    /**
     * Only logs the instance and returns it here, whereas Fabric starts each kit it is given.
     */
    public static Fabric with(Fabric fabric) {
        Log.i(TAG, "with: kits " + Arrays.toString(fabric.kits) + ", app identifier " + fabric.appIdentifier);
        return fabric;
    }

    public static class Builder {

        private Object[] kits = new Object[0];
        private String appIdentifier;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Fabric.Builder needs a Context");
            }
        }

        public Builder kits(Object... kits) {
            this.kits = kits.clone();
            return this;
        }

        public Builder appIdentifier(String appIdentifier) {
            this.appIdentifier = appIdentifier;
            return this;
        }

        public Fabric build() {
            return new Fabric(this);
        }
    }
}
