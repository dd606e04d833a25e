// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics: the builder the app hands to
// Fabric, and setString and logException, which log what they are given.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    /**
     * Only writes to the Android log here, unlike Crashlytics, which keeps the key for crash
     * reports.
     */
    public static void setString(String key, String value) {
        Log.i(TAG, "setString: " + key + " = " + value);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }

    @Override
    public String toString() {
        return "Crashlytics[" + core + "]";
    }

    public static class Builder {

        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
