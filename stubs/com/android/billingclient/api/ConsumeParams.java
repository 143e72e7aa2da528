/* Stand-in for Google Play Billing (no registry here serves it), written from this project's callers. */
package com.android.billingclient.api;

public class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String mPurchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        /**
         * No null check here; Play Billing's build throws when no token is set.
         */
        public ConsumeParams build() {
            return new ConsumeParams(mPurchaseToken);
        }
    }
}
