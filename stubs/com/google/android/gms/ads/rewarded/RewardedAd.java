/* Stand-in for Google Mobile Ads (no registry here serves it), written from this project's callers. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private final String mUnitId;

    private RewardedAd(String unitId) {
        mUnitId = unitId;
    }

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        answer(unitId, callback, () -> new RewardedAd(unitId));
    }

    /** The player watches to the end and earns one reward named after the unit. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The activity is ignored; in the SDK the reward's amount and type come from the ad unit's
        // reward settings.
        play(() -> listener.onUserEarnedReward(new RewardItem(1, mUnitId)));
    }
}
