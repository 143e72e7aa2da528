/* Stand-in for Google Mobile Ads (no registry here serves it), written from this project's callers. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> mStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> statusMap) {
        mStatusMap = statusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return mStatusMap;
    }
}
