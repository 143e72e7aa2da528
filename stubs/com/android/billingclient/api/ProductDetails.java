/*
 * Stand-in for Google Play Billing (no registry here serves it). This store keeps no catalogue:
 * a product's title and description are its id, and it has no price.
 */
package com.android.billingclient.api;

public class ProductDetails {
    private final String mProductId;
    private final String mProductType;

    ProductDetails(String productId, String productType) {
        mProductId = productId;
        mProductType = productType;
    }

    public String getProductId() {
        return mProductId;
    }

    /**
     * The title is the id here; Play Billing returns the catalogue title.
     */
    public String getTitle() {
        return mProductId;
    }

    public String getDescription() {
        return mProductType + " " + mProductId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return new OneTimePurchaseOfferDetails();
    }

    public static class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return "";
        }
    }
}
