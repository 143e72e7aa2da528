/*
 * Stand-in for Google Mobile Ads (no registry here serves it): a banner view that loads for any
 * non-blank unit id and reports one impression per load once it is visible.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener = new AdListener() {};
    private boolean mLoaded;
    private boolean mImpressed;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF3F51B5);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
        setMinimumWidth(adSize.width);
        setMinimumHeight(adSize.height);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return mLoaded ? new ResponseInfo() : null;
    }

    public void loadAd(AdRequest request) {
        mLoaded = false;
        mImpressed = false;
        // A missing size fails the load through the listener, whereas the Mobile Ads AdView throws
        // IllegalStateException when the size or unit id is unset before loadAd.
        FullScreenAd.answer(mAdSize == null ? null : mAdUnitId, new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView ad) {
                mLoaded = true;
                mAdListener.onAdLoaded();
                impressIfShown();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                mAdListener.onAdFailedToLoad(error);
            }
        }, () -> this);
    }

    /** Drops the loaded ad and the listener; the view shows nothing more. */
    public void destroy() {
        mLoaded = false;
        mAdListener = new AdListener() {};
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        impressIfShown();
    }

    private void impressIfShown() {
        if (mLoaded && !mImpressed && getVisibility() == VISIBLE) {
            mImpressed = true;
            mAdListener.onAdImpression();
        }
    }
}
