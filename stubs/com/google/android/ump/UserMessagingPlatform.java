/*
 * Stand-in for the User Messaging Platform (no registry here serves it). The consent form, when
 * consent is still needed, plays the player giving it.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        // New on each call but backed by the same preferences; the SDK keeps one instance.
        return new ConsentInformation(context.getApplicationContext());
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        ConsentInformation.MAIN.post(() -> {
            if (!information.canRequestAds()) {
                information.recordConsent();
            }
            listener.onConsentFormDismissed(null);
        });
    }
}
