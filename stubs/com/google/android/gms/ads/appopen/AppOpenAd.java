/* Stand-in for Google Mobile Ads (no registry here serves it), written from this project's callers. */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    public static void load(Context context, String unitId, AdRequest request, AppOpenAdLoadCallback callback) {
        answer(unitId, callback, AppOpenAd::new);
    }

    /**
     * The activity is ignored here, while the SDK shows the ad in it.
     */
    public void show(Activity activity) {
        play(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
