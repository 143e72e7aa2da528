/*
 * App-open ad used as a splash screen. loadAd loads an AppOpenAd and stores it, and show attaches
 * the shared content callback and plays the stored ad once. Dismissal reports the close and loads
 * again, and a failure to show, like a load failure, goes to loadNext. Unlike the other units, a
 * successful load here reports no onAdReady.
 */
package com.lanroza.channel.gp.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanroza.common.ad.AdUnit;
import com.lanroza.common.ad.AdUnitBase;
import com.lanroza.common.listener.IAdListener;

public class SplashAd extends AdUnitBase {
    private static final String TAG = "SplashAd";

    /**
     * Holds the most recently loaded ad; it is never cleared after showing, so show relies on
     * mIsReady to avoid playing it again.
     */
    private AppOpenAd splashAd;

    public SplashAd(Activity act, AdUnit unit, IAdListener listener) {
        super(act, unit, listener);
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // remove only posts an empty task to the UI thread.
        remove();
    }

    @Override
    public void remove() {
        mActivity.runOnUiThread(()->{
        });
    }

    @Override
    public void show() {
        if (!mAdUnit.enable) return;

        // Nothing is loaded yet, so a load starts and the call shows nothing.
        if (!isReady() || splashAd == null) {
            load();
            return;
        }

        // Cleared before showing, so repeated show calls start a load instead of playing the same
        // ad again.
        mIsReady = false;
        //recreate splash ad when ad show complete
        splashAd.setFullScreenContentCallback(mFullScreenContentCallback);
        splashAd.show(mActivity);
    }

    @Override
    protected void loadAd(String unitId) {
        if (unitId == null) return;

        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(mActivity, unitId, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d(TAG, "Ad was loaded.");
                        // Stores the ad and marks it ready without notifying the listener.
                        splashAd = ad;
                        mIsLoading = false;
                        mIsReady = true;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        mIsLoading = false;
                        mIsReady = false;
                        // Clears both flags and hands over to loadNext; the listener gets no
                        // failure report.
                        loadNext();
                    }
                });

        mListener.onAdLoad("Splash");

        Log.e(TAG, "load unitId:" + unitId);
    }

    /**
     * One callback object serves every shown ad; as a field initializer it is assigned before the
     * constructor body runs load().
     */
    private FullScreenContentCallback mFullScreenContentCallback =
        new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.e(TAG, "onAdDismissedFullScreenContent");
                mListener.onAdClose("Splash", displayScene);
                // After dismissal a new ad is loaded, and the close is reported before that load
                // starts.
                load();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e(TAG, "onAdFailedToShowFullScreenContent:" + adError.getMessage());
                mIsLoading = false;
                mIsReady = false;
                // A failure to show resets the flags and goes to loadNext; no failure reaches the
                // listener.
                loadNext();
            }

            @Override
            public void onAdImpression() {
                Log.e(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.e(TAG, "onAdShowedFullScreenContent");
                mListener.onAdShow("Splash", displayScene);
            }

            @Override
            public void onAdClicked() {
                Log.e(TAG, "onAdClicked");
                mListener.onAdClick("Splash", displayScene);
            }
        };
}
