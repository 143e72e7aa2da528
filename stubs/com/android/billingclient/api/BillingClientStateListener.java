/* Stand-in for Google Play Billing (no registry here serves it), written from this project's callers. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
