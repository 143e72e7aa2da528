/*
 * Interstitial unit built on the SDK's static load. A successful load stores the ad and attaches a
 * content callback, and show plays the ad once and clears the ready flag. Dismissal drops the ad,
 * reports the close and loads again, while a load failure hands over to loadNext without notifying
 * the listener.
 */
package com.lanroza.channel.gp.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanroza.common.ad.AdUnit;
import com.lanroza.common.ad.AdUnitBase;
import com.lanroza.common.listener.IAdListener;

public class InterstitialAd extends AdUnitBase {
    private static final String TAG = "InterstitialAd";

    /**
     * Non-null only between a successful load and the dismissal or show failure of that ad.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd = null;

    public InterstitialAd(Activity act, AdUnit unit, IAdListener listener) {
        super(act, unit, listener);
        load();
    }

    @Override
    public void show() {
        if (!mAdUnit.enable) return;

        // Both checks must pass; otherwise a load is started and nothing is shown.
        if (!isReady() || mInterstitialAd == null) {
            load();
            return;
        }

        // Cleared before showing, so a second show call made before dismissal starts a load
        // instead of showing the same ad again.
        mIsReady = false;
        mInterstitialAd.show(mActivity);
    }

    @Override
    protected void loadAd(String unitId) {
        if (unitId == null) return;

        AdRequest request = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(mActivity, unitId, request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        Log.e(TAG, "onAdLoaded -> adapter class name: "
                                + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        // The flags are set and onAdReady fires before mInterstitialAd is
                        // assigned, all within this callback.
                        mIsReady = true;
                        mIsLoading = false;
                        mListener.onAdReady("Interstitial");
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.e(TAG, "onAdDismissedFullScreenContent");
                                // The shown ad cannot be reused, so it is dropped; the close is
                                // reported before the next load begins.
                                mInterstitialAd = null;
                                mListener.onAdClose("Interstitial", displayScene);
                                load();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "onAdFailedToShowFullScreenContent:" + adError.getMessage());
                                // Drops the ad without reloading or telling the listener; the next
                                // show call finds it null and starts a load.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e(TAG, "onAdShowedFullScreenContent");
                                mListener.onAdShow("Interstitial", displayScene);
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad:" + loadAdError.getMessage());
                        mIsLoading = false;
                        mIsReady = false;
                        mInterstitialAd = null;
                        // A load failure goes to loadNext instead of reload, and no onAdFailed
                        // reaches the listener.
                        loadNext();
                    }
                });

        // Reported synchronously once the request is sent, before the load callback runs.
        mListener.onAdLoad("Interstitial");
        Log.e(TAG, "load unitId:" + unitId);
    }
}
