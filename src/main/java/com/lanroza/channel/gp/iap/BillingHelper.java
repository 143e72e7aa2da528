/*
 * Sells one-time products through a single BillingClient that reports purchases back to this
 * object. doBilling asks the store for one INAPP product, sends its details to the listener as
 * JSON and opens the purchase screen. The outcome returns in onPurchasesUpdated: each bought item
 * is consumed, and only a successful consume is reported as success with the product id. Consuming
 * is what lets the same product be bought again. Cancellation and every other error go to their
 * own listener callbacks.
 */
package com.lanroza.channel.gp.iap;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Google Play Billing for one-time (consumable) products: query, purchase flow, then consume.
 */
public class BillingHelper implements PurchasesUpdatedListener {
    private static final String TAG = "BillingHelper";

    private final Activity mActivity;
    private final IapListener mListener;
    private final BillingClient mBillingClient;

    public BillingHelper(Activity act, IapListener listener) {
        mActivity = act;
        mListener = listener;
        // setListener(this) sends every purchase result, including those from flows opened in
        // doBilling, to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(act)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // The setup result and disconnects are only logged; doBilling queries whatever the
        // connection state is.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished:" + billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected");
            }
        });
    }

    /**
     * The query names exactly one product, of the one-time (INAPP) type.
     */
    public void doBilling(String productId) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        mBillingClient.queryProductDetailsAsync(params, (billingResult, productDetailsList) -> {
            // A non-OK code or an empty list ends the attempt with the store's debug message and
            // no purchase screen; a blank id, for example, fails with a message starting "Item
            // unavailable".
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                    || productDetailsList.isEmpty()) {
                mListener.onBillingFailed(billingResult.getDebugMessage());
                return;
            }
            // The query asked for one id, so the first entry is the product.
            ProductDetails details = productDetailsList.get(0);
            // This builds a JSON object like
            // {"productId":"gems_100","title":...,"description":...,"price":...}, where price is
            // the store's formatted string. Any exception here, such as missing one-time offer
            // details, is only logged, and the purchase screen still opens.
            try {
                JSONObject detail = new JSONObject();
                detail.put("productId", details.getProductId());
                detail.put("title", details.getTitle());
                detail.put("description", details.getDescription());
                detail.put("price", details.getOneTimePurchaseOfferDetails().getFormattedPrice());
                mListener.onIapDetail(detail.toString());
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(details)
                                    .build()))
                    .build();
            // The launch result is not checked; what the user does arrives in onPurchasesUpdated.
            mBillingClient.launchBillingFlow(mActivity, flowParams);
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        // An OK code with a null list matches neither branch and ends in onBillingFailed.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each purchase is consumed on its own, so a list of two gives two separate
                // success or failure reports.
                consume(purchase);
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            mListener.onBillingCancel();
        } else {
            mListener.onBillingFailed(billingResult.getDebugMessage());
        }
    }

    /**
     * Consumption is keyed by the purchase token, not by the product id.
     */
    private void consume(Purchase purchase) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        mBillingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Only the purchase's first product id is reported.
                mListener.onBillingSuccess(purchase.getProducts().get(0));
            } else {
                mListener.onBillingFailed(billingResult.getDebugMessage());
            }
        });
    }
}
