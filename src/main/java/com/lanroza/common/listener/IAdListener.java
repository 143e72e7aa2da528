/*
 * Ad lifecycle callbacks. The load and ready stages carry only the type, and later stages add the
 * scene.
 */
package com.lanroza.common.listener;

public interface IAdListener {
    void onAdLoad(String adType);
    void onAdReady(String adType);
    void onAdFailed(String adType, String scene, String error);
    void onAdShow(String adType, String scene);
    void onAdClick(String adType, String scene);
    void onAdShowEnd(String adType, String scene);
    void onAdClose(String adType, String scene);
}
