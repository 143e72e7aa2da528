/*
 * Stand-in for Google Mobile Ads (no registry here serves it): what its interstitial, app open and
 * rewarded stand-ins share. A show plays the player seeing the ad and closing it; an ad shows once.
 */
package com.google.android.gms.ads;

import java.util.function.Supplier;

public abstract class FullScreenAd {
    private FullScreenContentCallback mCallback;
    private boolean mShown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /** Posts the load's answer: an error for a missing or blank unit id, else the ad. */
    protected static <T> void answer(String unitId, AdLoadCallback<T> callback, Supplier<T> ad) {
        MobileAds.MAIN.post(() -> {
            if (unitId == null || unitId.trim().isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid ad unit id: '" + unitId + "'"));
            } else {
                callback.onAdLoaded(ad.get());
            }
        });
    }

    protected void play(Runnable reward) {
        boolean again = mShown;
        mShown = true;
        MobileAds.MAIN.post(() -> {
            FullScreenContentCallback callback = mCallback != null ? mCallback : new FullScreenContentCallback() {};
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                return;
            }
            // Runs the whole show at once; the real SDK dismisses the ad only when the user closes
            // it.
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (reward != null) reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
