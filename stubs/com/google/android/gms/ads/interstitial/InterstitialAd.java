/* Stand-in for Google Mobile Ads (no registry here serves it), written from this project's callers. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(unitId, callback, InterstitialAd::new);
    }

    /**
     * The activity is ignored here, while the SDK shows the ad in it.
     */
    public void show(Activity activity) {
        play(null);
    }
}
