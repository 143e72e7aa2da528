package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing (no registry here serves it), written from this project's callers. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
