/*
 * Callbacks from BillingHelper: product details as a JSON string before the purchase screen, then
 * cancel, failure with the store's debug message, or success with the product id once consumed.
 */
package com.lanroza.channel.gp.iap;

/**
 * Outcome of a Google Play purchase, as BillingHelper reports it.
 */
public interface IapListener {
    void onIapDetail(String jsonStr);

    void onBillingCancel();

    void onBillingFailed(String err);

    void onBillingSuccess(String productId);
}
