/*
 * Holds one AdUnit per ad format and fills their ids from comma-separated string resources
 * (setDefaultConfig) or from a JSON string (setConfig). A later call overwrites what an earlier
 * call set for the same unit. getInstance returns one lazily created shared instance, but the
 * public constructor still allows separate ones. Neither loader writes rewardInterstitialAd.
 */
package com.lanroza.common.ad;

import android.content.Context;
import android.util.Log;

import com.lanroza.common.R;
import com.lanroza.common.utils.AppUtil;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig {
    public AdUnit splashAd;
    public AdUnit bannerAd;
    public AdUnit videoAd;
    public AdUnit nativeAd;
    public AdUnit interstitialAd;
    public AdUnit videoInterstitialAd;
    public AdUnit rewardInterstitialAd;

    private static AdConfig mInstance;

    /**
     * Created on the first call and reused after that, so config must be loaded into this same
     * instance for other getInstance callers to see it.
     */
    public static AdConfig getInstance() {
        if (mInstance == null) {
            mInstance = new AdConfig();
        }
        return mInstance;
    }

    /**
     * Every unit is allocated up front, so the fields are never null even before any config is
     * loaded.
     */
    public AdConfig() {
        splashAd = new AdUnit();
        bannerAd = new AdUnit();
        videoAd = new AdUnit();
        nativeAd = new AdUnit();
        interstitialAd = new AdUnit();
        videoInterstitialAd = new AdUnit();
        rewardInterstitialAd = new AdUnit();
    }

    /**
     * Only ids are replaced here, and enable and firstPriority keep their current values. For
     * example, a resource "a,b" yields {"a","b"}, while an empty resource yields one empty string.
     */
    public void setDefaultConfig(Context context){
        //设置广告id
        splashAd.ids = AppUtil.getRes(context).getString(R.string.splash_ids).split(",");
        bannerAd.ids = AppUtil.getRes(context).getString(R.string.banner_ids).split(",");
        videoAd.ids = AppUtil.getRes(context).getString(R.string.video_ids).split(",");
        nativeAd.ids = AppUtil.getRes(context).getString(R.string.native_ids).split(",");
        interstitialAd.ids = AppUtil.getRes(context).getString(R.string.interstitial_ids).split(",");
        videoInterstitialAd.ids = AppUtil.getRes(context).getString(R.string.video_interstitial_ids).split(",");
    }

    public void setConfig(String config) {
        try {
            JSONObject adConfigObj = new JSONObject(config);

            // Expected shape: {"banner":{"enable":true,"firstPriority":false,"ids":["x","y"]}}.
            // Keys outside the switch are skipped, and "interstitialVideo" feeds
            // videoInterstitialAd.
            Iterator<String> keys = adConfigObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                AdUnit adUnit = null;
                switch (key) {
                    case "splash":
                        adUnit = splashAd;
                        break;
                    case "banner":
                        adUnit = bannerAd;
                        break;
                    case "video":
                        adUnit = videoAd;
                        break;
                    case "native":
                        adUnit = nativeAd;
                        break;
                    case "interstitial":
                        adUnit = interstitialAd;
                        break;
                    case "interstitialVideo":
                        adUnit = videoInterstitialAd;
                        break;
                    default:
                        break;
                }
                if (adUnit != null) {
                    JSONArray idsArray = adConfigObj.getJSONObject(key).getJSONArray("ids");
                    int length = idsArray.length();
                    // An empty ids array leaves the unit untouched. Fields are written one at a
                    // time, so if firstPriority is missing, enable is already changed while ids
                    // stay old.
                    if (length > 0) {
                        adUnit.enable = adConfigObj.getJSONObject(key).getBoolean("enable");
                        adUnit.firstPriority = adConfigObj.getJSONObject(key).getBoolean("firstPriority");
                        adUnit.ids = new String[length];
                        for (int i = 0; i < length; i++) {
                            adUnit.ids[i] = idsArray.getString(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error ends the whole loop: keys already handled stay updated, and the rest
            // keep their previous values.
            Log.e("Set AdConfig", e.toString());
        }
    }
}
