/* Stand-in for Google Mobile Ads (no registry here serves it), written from this project's callers. */
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    private final String mDescription;
    private final int mLatency;

    public AdapterStatus(String description, int latency) {
        mDescription = description;
        mLatency = latency;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getLatency() {
        return mLatency;
    }
}
