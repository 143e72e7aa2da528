/*
 * Video interstitial unit that starts a load through the base class when constructed, but whose
 * show does nothing, so it never displays an ad.
 */
package com.lanroza.channel.gp.ad;

import android.app.Activity;

import com.lanroza.common.ad.AdUnit;
import com.lanroza.common.ad.AdUnitBase;
import com.lanroza.common.listener.IAdListener;

public class InterstitialVideoAd extends AdUnitBase {
    private static final String TAG = "InterstitialVideoAd";

    public InterstitialVideoAd(Activity act, AdUnit unit, IAdListener listener) {
        super(act, unit, listener);
        load();
    }

    @Override
    public void show() {
    }
}
