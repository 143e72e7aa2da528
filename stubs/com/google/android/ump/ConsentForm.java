/* Stand-in for the User Messaging Platform (no registry here serves it), written from this project's callers. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
