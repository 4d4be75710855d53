// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here serves.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        /**
         * Both settings are ignored; build() returns empty parameters.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
