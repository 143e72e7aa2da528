package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing (no registry here serves it), written from this project's callers. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
