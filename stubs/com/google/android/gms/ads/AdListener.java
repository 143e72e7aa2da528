package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no registry here serves it), written from this project's callers. */
public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
