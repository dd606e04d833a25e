// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore and its Builder, as the
// app configures it. It only holds the disabled flag.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public String toString() {
        return "CrashlyticsCore[disabled=" + disabled + "]";
    }

    public static class Builder {

        private boolean disabled;

        /**
         * Only stored and shown by toString here; in Crashlytics it turns reporting off.
         */
        public Builder disabled(boolean isDisabled) {
            disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
