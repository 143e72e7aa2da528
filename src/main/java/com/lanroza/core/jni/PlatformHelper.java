/*
 * Static entry points that pass game requests on to GameAgent, the ChannelCreator singleton and
 * TempDataUtil, adding almost no logic of their own. The one exception is the string form of
 * setData, which also forwards the "kAdConfig" value to the AdConfig singleton. The pages for the
 * user agreement and privacy policy are opened with URLs read from string resources through the
 * application object.
 */
package com.lanroza.core.jni;

import com.lanroza.channel.ChannelCreator;
import com.lanroza.common.ad.AdConfig;
import com.lanroza.common.utils.AppUtil;
import com.lanroza.common.utils.LogUtil;
import com.lanroza.common.utils.TempDataUtil;
import com.lanroza.core.GameAgent;
import com.lanroza.core.R;
import com.lanroza.core.activity.GameActivity;
import com.lanroza.core.activity.GameApplication;

public class PlatformHelper {

    private static final String TAG = "PlatformHelper";


    public static void login(int loginMethod){
        GameAgent.login(loginMethod);
    }

    public static void logout(){
    }


    public static void doBilling(String productId){
        ChannelCreator.getInstance().doBilling(productId);
    }

    public static String getData(){
        return GameAgent.makeUserData();
    }

    public static void setData(String key, int value){
        TempDataUtil.setData(key, value);
    }

    public static void setData(String key, float value){
        TempDataUtil.setData(key, value);
    }

    public static void setData(String key, boolean value){
        TempDataUtil.setData(key, value);
    }

    public static void setData(String key, String value){
        TempDataUtil.setData(key, value);

        // The value is stored in TempDataUtil first and then parsed into the live ad
        // configuration, so both hold the same text. The key must not be null, because equals is
        // called on it.
        if(key.equals("kAdConfig")){
            AdConfig.getInstance().setConfig(value);
        }

    }

    public static void LaunchGameCenter(){
        ChannelCreator.getInstance().goGameCenter();
    }


    public static void LaunchComment(){
        ChannelCreator.getInstance().goGameComment();
    }

    public static void showUserAgreement(){
        // Resources come from GameApplication.mApp, so that field must be set before this runs.
        GameAgent.showWebView(AppUtil.getRes(GameApplication.mApp).getString(R.string.user_agreement_url));
    }

    public static void showPrivacyPolicy(){
        GameAgent.showWebView(AppUtil.getRes(GameApplication.mApp).getString(R.string.privacy_policy_url));
    }

    public static void onBackPressed(){
        ChannelCreator.getInstance().onBackPressed();
    }

    public static void toast(String msg){
        // The toast is shown on GameActivity.mInstance, the activity currently stored there.
        LogUtil.showCenterToast(GameActivity.mInstance, msg);
    }


}
