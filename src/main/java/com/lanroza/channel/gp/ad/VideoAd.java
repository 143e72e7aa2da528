/*
 * Loads one rewarded ad at a time through AdUnitBase's id cycle, in which load() picks an id and
 * calls loadAd, and keeps the result in mRewardedAd with mIsReady set. show() hands that ad to the
 * SDK. The full-screen callbacks forward click, show and close to mListener with the current
 * displayScene. A dismissal drops the ad and starts the next load. A failed load goes to loadNext,
 * which tries the following id or schedules a retry, so the slot keeps trying to hold one ad.
 */
package com.lanroza.channel.gp.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lanroza.common.ad.AdUnit;
import com.lanroza.common.ad.AdUnitBase;
import com.lanroza.common.listener.IAdListener;

/**
 * Rewarded video. Holds at most one loaded ad, a show consumes it, and a new one is loaded after
 * it closes. Earning the reward is reported as onAdShowEnd.
 */
public class VideoAd extends AdUnitBase {
    private static final String TAG = "VideoAd";

    /**
     * Non-null only between onAdLoaded and the ad's dismissal or failure to show; a failed load
     * also sets it back to null.
     */
    private RewardedAd mRewardedAd = null;

    public VideoAd(Activity act, AdUnit unit, IAdListener listener) {
        super(act, unit, listener);
        // Loading starts as soon as the unit is built, so an ad may be ready by the first show;
        // load() returns at once when the unit is off or has no ids.
        load();
    }

    @Override
    public void show() {
        // A disabled unit neither shows nor starts a load.
        if (!mAdUnit.enable) return;

        // With nothing loaded, show only asks for a load and displays nothing, so the caller has
        // to call show again later; the load itself returns if one is already running.
        if (!isReady() || mRewardedAd == null) {
            load();
            return;
        }

        // Cleared before the SDK call so a second show before the close takes the load branch
        // instead of presenting this ad again.
        mIsReady = false;
        // The reward lambda is the only place that reports onAdShowEnd; a user who closes early
        // gets onAdClose without it.
        mRewardedAd.show(mActivity, rewardItem -> {
            Log.e(TAG, "onUserEarnedReward:" + rewardItem.getAmount() + " " + rewardItem.getType());
            mListener.onAdShowEnd("RewardVideo", displayScene);
        });
    }

    @Override
    protected void loadAd(String unitId) {
        // A null id makes no request and reports no event.
        if (unitId == null) return;

        AdRequest request = new AdRequest.Builder().build();
        // The result arrives later through the callback, so the onAdLoad report below always goes
        // out before onAdReady or the failure.
        RewardedAd.load(mActivity, unitId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.e(TAG, "onAdLoaded -> adapter class name: "
                        + rewardedAd.getResponseInfo().getMediationAdapterClassName());
                // Ready is set and loading cleared together, which makes AdUnitBase.load return
                // early until this ad is used.
                mRewardedAd = rewardedAd;
                mIsReady = true;
                mIsLoading = false;
                // A new callback is attached to each loaded ad, because every load yields a new
                // RewardedAd object.
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        mListener.onAdClick("RewardVideo", displayScene);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e(TAG, "onAdDismissedFullScreenContent");
                        // The ad is dropped before load(); mIsReady is already false from show, so
                        // load() really starts a request, at ids[0] or at the current id depending
                        // on firstPriority.
                        mRewardedAd = null;
                        mListener.onAdClose("RewardVideo", displayScene);
                        load();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(TAG, "onAdFailedToShowFullScreenContent:" + adError.getMessage());
                        // The ad is dropped and mIsReady stays false from show, so the next show()
                        // call starts a load.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mListener.onAdShow("RewardVideo", displayScene);
                    }
                });
                // Ready is reported only after the content callback is attached, so a show
                // triggered by this event reports its events.
                mListener.onAdReady("RewardVideo");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "onAdFailedToLoad:" + loadAdError.getMessage());
                mIsLoading = false;
                mIsReady = false;
                mRewardedAd = null;
                // mIsLoading must be false before loadNext, or its load(false) would return
                // without loading the next id.
                loadNext();
            }
        });

        // Every event of this unit uses the type name "RewardVideo".
        mListener.onAdLoad("RewardVideo");
        Log.e(TAG, "load unitId:" + unitId);
    }
}
