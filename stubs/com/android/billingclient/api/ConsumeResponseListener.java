/* Stand-in for Google Play Billing (no registry here serves it), written from this project's callers. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
