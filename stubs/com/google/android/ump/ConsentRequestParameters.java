/* Stand-in for the User Messaging Platform (no registry here serves it), written from this project's callers. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * Ignored here, unlike the SDK.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
