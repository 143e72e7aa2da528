/*
 * Stand-in for Google Play Billing (no registry here serves it). This store never takes payment:
 * every purchase flow answers USER_CANCELED. Answers are posted to the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener mListener;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike Play Billing, build does not throw when the listener or enablePendingPurchases is
         * missing.
         */
        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public static final class BillingResponseCode {
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int OK = 0;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always answers OK, without connecting to the Play Store service.
        MAIN.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /** One product for each non-blank product id asked, with its id as its title. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            if (product.productId == null || product.productId.trim().isEmpty()) {
                MAIN.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.ITEM_UNAVAILABLE,
                        "Item unavailable: '" + product.productId + "'"), Collections.emptyList()));
                return;
            }
            found.add(new ProductDetails(product.productId, product.productType));
        }
        MAIN.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Never opens a purchase screen: it always posts USER_CANCELED, where Play Billing shows
        // the store's purchase flow.
        MAIN.post(() -> mListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "This store takes no payment"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.purchaseToken;
        boolean known = token != null && !token.trim().isEmpty();
        // Any non-blank token consumes with OK; Play Billing checks the token against a real
        // purchase.
        MAIN.post(() -> listener.onConsumeResponse(known ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token"), token));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
