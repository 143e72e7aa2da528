package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the User Messaging Platform (no registry here serves it), written from this project's callers. */
public class ConsentDebugSettings {
    final int debugGeography;
    final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(int debugGeography, List<String> testDeviceHashedIds) {
        this.debugGeography = debugGeography;
        this.testDeviceHashedIds = testDeviceHashedIds;
    }

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        private int mDebugGeography;
        private final List<String> mTestDeviceHashedIds = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            mDebugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            mTestDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(mDebugGeography, mTestDeviceHashedIds);
        }
    }
}
