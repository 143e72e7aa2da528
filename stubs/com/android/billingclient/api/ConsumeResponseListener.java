package com.android.billingclient.api;

/** Stand-in for Google Play Billing (no registry here serves it), written from this project's callers. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
