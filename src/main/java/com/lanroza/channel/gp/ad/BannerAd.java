/*
 * Banner unit that creates one AdView on the first load, attaches it hidden to the activity's
 * content view, and afterwards only toggles its visibility. mShow records whether the banner
 * should be visible: show sets it even when nothing has loaded yet and starts a load, and
 * onAdLoaded reveals the banner only if mShow still holds and the unit is enabled. A close or a
 * load failure triggers reload, and onEnable re-shows the banner after it is enabled again.
 */
package com.lanroza.channel.gp.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.lanroza.common.ad.AdUnit;
import com.lanroza.common.ad.AdUnitBase;
import com.lanroza.common.listener.IAdListener;

public class BannerAd extends AdUnitBase {
    private static final String TAG = "BannerAd";

    /**
     * Read only when the AdView is first created in loadAd, so calling show(gravity) after the
     * first load does not move the banner.
     */
    private int mGravity = Gravity.BOTTOM | Gravity.CENTER;
    private FrameLayout.LayoutParams mBannerLayoutParams;
    private AdView mBannerView;
    /**
     * Remembers whether display was requested, so loads that finish later and onEnable can honour
     * it.
     */
    private boolean mShow = false;

    public BannerAd(Activity act, AdUnit unit, IAdListener listener) {
        super(act, unit, listener);
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) mBannerView.destroy();
    }

    @Override
    protected void onEnable() {
        // Re-displays the banner only if show was requested and remove has not been called since.
        if (mShow) show();
    }

    @Override
    public void show() {
        // Set before the enable checks, so a load that completes later still shows the banner.
        mShow = true;

        if (!mAdUnit.enable) return;

        // When nothing is loaded yet or the unit is disabled, it starts a load instead; onAdLoaded
        // then applies mShow.
        if (!isReady() || !enable()) {
            load();
            return;
        }

        // Visibility changes are posted to the UI thread because show may be called from another
        // thread.
        mActivity.runOnUiThread( () -> {
            mBannerView.setVisibility(View.VISIBLE);
        });
    }

    public void show(int gravity) {
        mGravity = gravity;
        show();
    }

    @Override
    public void remove() {
        mShow = false;
        mActivity.runOnUiThread( () -> {
            // Hides the banner but keeps the AdView attached and loaded, so a later show only
            // changes its visibility.
            mBannerView.setVisibility(View.GONE);
        });
    }

    @Override
    protected void loadAd(String unitId) {
        if (unitId == null) return;

        // Only the first load creates and attaches the view; later loads reuse it with the same
        // unit id.
        if (mBannerView == null) {
            mBannerView = new AdView(mActivity);
            mBannerView.setAdUnitId(unitId);
            mBannerView.setAdSize(AdSize.BANNER);
            mBannerView.refreshDrawableState();
            mBannerView.setVisibility(View.GONE);
            mBannerLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            mBannerLayoutParams.gravity = mGravity;
            // Attaching the view is posted to the UI thread, so the loadAd call below can run
            // before the view is in the layout.
            mActivity.runOnUiThread( ()->{
                mActivity.addContentView(mBannerView, mBannerLayoutParams);
            });
        }

        AdRequest request = new AdRequest.Builder().build();
        mBannerView.loadAd(request);

        // Every loadAd call installs a new AdListener that replaces the previous one.
        mBannerView.setAdListener(new AdListener() {
            @Override public void onAdClicked() {
                Log.e(TAG, "onAdClicked");
                mListener.onAdClick("Banner", displayScene);
            }

            @Override public void onAdClosed() {
                Log.e(TAG, "onAdClosed");
                // A closed banner counts as no longer ready and is reloaded before the close is
                // reported.
                mIsReady = false;
                reload();
                mListener.onAdClose("Banner", displayScene);
            }

            @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "onAdFailedToLoad:" + loadAdError.getMessage());
                mIsLoading = false;
                mIsReady = false;
                // Clears both flags before reload, so the base class sees the unit as idle.
                reload();
                mListener.onAdFailed("Banner", displayScene, loadAdError.getMessage());
            }

            @Override public void onAdImpression() {
                Log.e(TAG, "onAdImpression");
                mListener.onAdShow("Banner", displayScene);
            }

            @Override public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded -> adapter class name: "
                        + mBannerView.getResponseInfo().getMediationAdapterClassName());
                mIsReady = true;
                mIsLoading = false;
                // A banner that finishes loading after remove(), or while the unit is disabled,
                // stays hidden.
                mBannerView.setVisibility(mShow && enable() ? View.VISIBLE : View.GONE);
                mListener.onAdReady("Banner");
            }

            @Override public void onAdOpened() {
                Log.e(TAG, "onAdOpened");
            }
        });

        // Reported as soon as the request is issued, before its outcome is known.
        mListener.onAdLoad("Banner");

        Log.e(TAG, "load unitId:" + unitId);
    }
}
