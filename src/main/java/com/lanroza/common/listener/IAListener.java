/*
 * Callbacks to the host for launch source, login result, billing outcome, product details, data
 * updates and each ad reporting stage. Ad types and scenes are plain strings.
 */
package com.lanroza.common.listener;

public interface IAListener {
    void onLaunchFromGameCenter();//从gamecenter启动
    void onLogin(int code, String jsonStr);
    void onBillingSuccess(String orderInfo);
    void onBillingFailed(String code);
    void onIapDetail(String jsonStr);
    void onUpdateData(String dataInfo);

    //广告上报
    void onAdLoadStart(String adType);
    void onAdLoadSuccess(String adType);
    void onAdFailed(String adType, String scene, String error);
    void onAdShow(String adType, String scene);
    void onAdClick(String adType, String scene);
    void onAdShowEnd(String adType, String scene);
    void onAdClose(String adType, String scene);
}
