package com.lanroza.common.ad;

/**
 * String labels naming each ad format. HotSplash has no matching AdUnit in AdConfig, and
 * RewardVideo matches the unit AdConfig calls videoAd.
 */
public class AdType {
    public static final String Splash               = "Splash";
    public static final String Banner               = "Banner";
    public static final String RewardVideo          = "RewardVideo";
    public static final String Native               = "Native";
    public static final String Interstitial         = "Interstitial";
    public static final String VideoInterstitial    = "VideoInterstitial";
    public static final String RewardInterstitial   = "RewardInterstitial";
    public static final String HotSplash            = "HotSplash";
}
