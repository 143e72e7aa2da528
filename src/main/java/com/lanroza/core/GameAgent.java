/*
 * A singleton that every channel reports to, and a set of static entry points the game calls. Each
 * IAListener callback is logged and passed to the game listener stored in a static field; ad
 * events also go to TrackHelper through adTrack. login has no account service behind it and
 * answers at once with makeUserData's JSON. makeUserData combines device details from DeviceUtil
 * with every value set through TempDataUtil. It depends on GameApplication.mApp, and showWebView
 * depends on GameActivity.mInstance, so both must be set first.
 */
package com.lanroza.core;

import android.app.Dialog;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;

import com.lanroza.common.ad.AdStatus;
import com.lanroza.common.listener.IAListener;
import com.lanroza.common.utils.AppUtil;
import com.lanroza.common.utils.DeviceUtil;
import com.lanroza.common.utils.TempDataUtil;
import com.lanroza.core.activity.GameActivity;
import com.lanroza.core.activity.GameApplication;
import com.lanroza.core.jni.AdHelper;
import com.lanroza.core.jni.TrackHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * The channel's listener. Every callback is logged and handed on to the game's listener; ad
 * callbacks are also tracked under their AdStatus name.
 */
public class GameAgent implements IAListener {
    private static final String TAG = "GameAgent";

    /**
     * Created eagerly; GameActivity hands this instance to the channel as its listener.
     */
    private static final GameAgent mInstance = new GameAgent();
    /**
     * A single static listener for the whole process; until it is set, every callback is only
     * logged.
     */
    private static IAListener mListener;

    public static GameAgent getInstance() {
        return mInstance;
    }

    /**
     * The game's engine glue registers here. With none registered, events are only logged.
     */
    public static void setListener(IAListener listener) {
        mListener = listener;
    }

    /**
     * This channel has no sign-in service: every login is a guest login.
     */
    public static void login(int loginMethod) {
        Log.d(TAG, "login:" + loginMethod);
        // Always reports code 0; loginMethod is only logged.
        mInstance.onLogin(0, makeUserData());
    }

    public static String makeUserData() {
        // If mApp is still null, the first use inside the try throws, the exception is caught, and
        // the result is "{}".
        GameApplication app = GameApplication.mApp;
        JSONObject data = new JSONObject();
        try {
            String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            // uid is the MD5 of ANDROID_ID from DeviceUtil, not the raw id.
            data.put("uid", DeviceUtil.getMD5Str(androidId));
            data.put("imei", DeviceUtil.getIMEI(app));
            data.put("mac", DeviceUtil.getMac());
            // ip and city come from DeviceUtil, which GameApplication initialises on a background
            // thread; GameExample waits until getIp is non-empty before logging in.
            data.put("ip", DeviceUtil.getIp());
            data.put("city", DeviceUtil.getCity());
            data.put("version", AppUtil.getVersionName(app));
            // Game data is added last, so a key such as "uid" or "version" set through setData
            // overwrites the device value under the same name.
            for (Map.Entry<String, Object> entry : TempDataUtil.getAllData().entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            // An exception stops filling, but the fields already put are still returned.
            Log.e(TAG, e.toString());
        }
        return data.toString();
    }

    public static void showWebView(String url) {
        // Needs GameActivity to exist; views must be built on the UI thread, hence runOnUiThread.
        GameActivity activity = GameActivity.mInstance;
        activity.runOnUiThread(() -> {
            // Neither the dialog nor the WebView is kept, so this code has no way to close or
            // reuse them.
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            WebView webView = new WebView(activity);
            webView.loadUrl(url);
            dialog.setContentView(webView);
            dialog.show();
        });
    }

    @Override
    public void onLaunchFromGameCenter() {
        Log.d(TAG, "onLaunchFromGameCenter");
        // The null check on each call means events sent before setListener are dropped after
        // logging.
        if (mListener != null) mListener.onLaunchFromGameCenter();
    }

    @Override
    public void onLogin(int code, String jsonStr) {
        Log.d(TAG, "onLogin:" + code + " " + jsonStr);
        if (mListener != null) mListener.onLogin(code, jsonStr);
    }

    @Override
    public void onBillingSuccess(String orderInfo) {
        Log.d(TAG, "onBillingSuccess:" + orderInfo);
        if (mListener != null) mListener.onBillingSuccess(orderInfo);
    }

    @Override
    public void onBillingFailed(String code) {
        Log.d(TAG, "onBillingFailed:" + code);
        if (mListener != null) mListener.onBillingFailed(code);
    }

    @Override
    public void onIapDetail(String jsonStr) {
        Log.d(TAG, "onIapDetail:" + jsonStr);
        if (mListener != null) mListener.onIapDetail(jsonStr);
    }

    @Override
    public void onUpdateData(String dataInfo) {
        Log.d(TAG, "onUpdateData:" + dataInfo);
        if (mListener != null) mListener.onUpdateData(dataInfo);
    }

    // Load events carry no scene: they are tracked with AdHelper's default one.
    @Override
    public void onAdLoadStart(String adType) {
        adTrack(AdStatus.LoadStart, adType, AdHelper.displayScene);
        if (mListener != null) mListener.onAdLoadStart(adType);
    }

    @Override
    public void onAdLoadSuccess(String adType) {
        adTrack(AdStatus.LoadSuccess, adType, AdHelper.displayScene);
        if (mListener != null) mListener.onAdLoadSuccess(adType);
    }

    @Override
    public void onAdFailed(String adType, String scene, String error) {
        // Only failures log the error text; the tracking call gets the status, type and scene but
        // not the error.
        Log.d(TAG, "onAdFailed:" + adType + " " + error);
        adTrack(AdStatus.LoadFail, adType, scene);
        if (mListener != null) mListener.onAdFailed(adType, scene, error);
    }

    @Override
    public void onAdShow(String adType, String scene) {
        adTrack(AdStatus.Show, adType, scene);
        if (mListener != null) mListener.onAdShow(adType, scene);
    }

    @Override
    public void onAdClick(String adType, String scene) {
        adTrack(AdStatus.Click, adType, scene);
        if (mListener != null) mListener.onAdClick(adType, scene);
    }

    @Override
    public void onAdShowEnd(String adType, String scene) {
        adTrack(AdStatus.ShowEnd, adType, scene);
        if (mListener != null) mListener.onAdShowEnd(adType, scene);
    }

    @Override
    public void onAdClose(String adType, String scene) {
        adTrack(AdStatus.Close, adType, scene);
        if (mListener != null) mListener.onAdClose(adType, scene);
    }

    /**
     * Every ad event is logged and tracked before it is passed to the game listener.
     */
    private static void adTrack(String status, String adType, String scene) {
        Log.d(TAG, status + ":" + adType + " " + scene);
        TrackHelper.onAdTrack(status, adType, scene);
    }
}
