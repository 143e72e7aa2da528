package com.google.android.ump;

/** Stand-in for the User Messaging Platform (no registry here serves it), written from this project's callers. */
public class ConsentRequestParameters {
    final ConsentDebugSettings debugSettings;

    private ConsentRequestParameters(ConsentDebugSettings debugSettings) {
        this.debugSettings = debugSettings;
    }

    public static class Builder {
        private ConsentDebugSettings mDebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            mDebugSettings = debugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(mDebugSettings);
        }
    }
}
