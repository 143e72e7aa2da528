/*
 * Stand-in for the User Messaging Platform (no registry here serves it): the player's consent,
 * kept in the app's SharedPreferences so that it holds on the next launch.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String KEY_CONSENT = "consent_given";

    private final SharedPreferences mPrefs;

    ConsentInformation(Context context) {
        mPrefs = context.getSharedPreferences("user_messaging_platform", Context.MODE_PRIVATE);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Always succeeds with no network request and never calls onFailure, unlike the SDK, which
        // fetches the consent status and can fail.
        MAIN.post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return mPrefs.getBoolean(KEY_CONSENT, false);
    }

    void recordConsent() {
        mPrefs.edit().putBoolean(KEY_CONSENT, true).apply();
    }
}
