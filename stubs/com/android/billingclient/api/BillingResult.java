/* Stand-in for Google Play Billing (no registry here serves it), written from this project's callers. */
package com.android.billingclient.api;

public class BillingResult {
    private int mResponseCode;
    private String mDebugMessage = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getDebugMessage() {
        return mDebugMessage;
    }

    public static class Builder {
        private final BillingResult mResult = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            mResult.mResponseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            mResult.mDebugMessage = debugMessage;
            return this;
        }

        /**
         * Returns the builder's one shared instance, so later setter calls change it; Play Billing
         * instead builds a new result each time.
         */
        public BillingResult build() {
            return mResult;
        }
    }
}
