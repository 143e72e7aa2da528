/*
 * Static bridge that hands ad calls to the unit the ChannelCreator singleton returns for an ad
 * type, running show and remove on the stored activity's UI thread. onCreate stores the activity
 * and initAd raises the readiness flag. showAd and removeAd return at once before initAd, and
 * their UI-thread work is dropped until onCreate has stored an activity. isAdReady skips the
 * readiness flag and only asks the unit.
 */
package com.lanroza.core.jni;

import android.app.Activity;
import android.util.Log;

import com.lanroza.channel.ChannelCreator;
import com.lanroza.common.ad.AdUnitBase;

@SuppressWarnings({"unused", "EmptyMethod", "UnusedReturnValue"})
public class AdHelper {
    private static String TAG = "AdHelper";
    public static String displayScene = "None";
    public static boolean isShowBanner = false;

    private static Activity mActivity = null;
    private static boolean isAdPluginReady = false;

    public static void onCreate(Activity mActivity){
        AdHelper.mActivity = mActivity;
    }

    public static void initAd(){
        isAdPluginReady = true;
    }


    private interface IRunOnUiThreadCallback{
        void invoke();
    }
    // Does nothing when onCreate has not stored an activity.
    private static void RunOnUiThread(IRunOnUiThreadCallback callback){
        if(mActivity == null) return;

        mActivity.runOnUiThread(() -> {
            if(callback != null){
                callback.invoke();
            }
        });
    }


    public static boolean isAdReady(String adType){
        // No unit for the type counts as not ready, so callers get false rather than an exception.
        AdUnitBase unit = ChannelCreator.getInstance().getAd(adType);
        if(unit == null) return false;
        return unit.isReady();
    }

    public static void showAd(String adType, String displayScene){
        Log.d(TAG, "showAd:" + adType + ", displayScene:" + displayScene);
        // Requests made before initAd are discarded, not queued for later.
        if(!isAdPluginReady) return;

        AdUnitBase unit = ChannelCreator.getInstance().getAd(adType);
        if(unit == null) return;

        RunOnUiThread(() -> {
            // This uses the displayScene parameter, which hides the static field of the same name,
            // so the static field is left unchanged.
            unit.show(displayScene);
        });

    }


    public static void removeAd(String adType){
        if(!isAdPluginReady) return;

        AdUnitBase unit = ChannelCreator.getInstance().getAd(adType);
        if(unit == null) return;

        RunOnUiThread(() -> {
            unit.remove();
        });
    }
}
