/*
 * Native unit that finds the activity's content FrameLayout, prepares centred wrap-content layout
 * params and sets a five-second reload interval before its first load. loadAd only reports
 * onAdLoad and logs the unit id, without requesting an ad. isReady always returns false, so show
 * always calls load and never reaches the onAdShow report.
 */
package com.lanroza.channel.gp.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lanroza.common.ad.AdUnit;
import com.lanroza.common.ad.AdUnitBase;
import com.lanroza.common.listener.IAdListener;

public class NativeAd extends AdUnitBase {
    private static final String TAG = "NativeAd";

    private FrameLayout mRoot;
    private FrameLayout.LayoutParams mParams;


    public NativeAd(Activity act, AdUnit unit, IAdListener listener) {
        super(act, unit, listener);

        mRoot =  mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        mParams.gravity = Gravity.CENTER;

        // 5 * 1000 gives 5000 ms, set before load() so the base class already has it for the first
        // load.
        mReloadInterval = 5 * 1000L;
        load();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void show() {
        if (!mAdUnit.enable) return;

        if (!isReady()) {
            load();
            return;
        }

        mListener.onAdShow("Native", displayScene);
    }

    @Override
    protected void loadAd(String unitId) {
        if (unitId == null) return;

        mListener.onAdLoad("Native");

        Log.e(TAG, "load unitId:" + unitId);
    }

    @Override
    public boolean isReady() {
        // Always false, so show() takes the load branch on every call.
        return false;
    }
}
