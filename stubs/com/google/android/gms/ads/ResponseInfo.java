/* Stand-in for Google Mobile Ads (no registry here serves it), written from this project's callers. */
package com.google.android.gms.ads;

public class ResponseInfo {
    /**
     * Always this stub's MobileAds class name.
     */
    public String getMediationAdapterClassName() {
        return MobileAds.ADAPTER;
    }
}
