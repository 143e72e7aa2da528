/* Stand-in for Google Play Billing (no registry here serves it), written from this project's callers. */
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> mProducts;

        public Builder setProductList(List<Product> products) {
            mProducts = products;
            return this;
        }

        /**
         * No checks here; Play Billing's build throws on an empty product list.
         */
        public QueryProductDetailsParams build() {
            return new QueryProductDetailsParams(mProducts);
        }
    }

    public static class Product {
        String productId;
        String productType;

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final Product mProduct = new Product();

            public Builder setProductId(String productId) {
                mProduct.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                mProduct.productType = productType;
                return this;
            }

            /**
             * No checks here; Play Billing requires both an id and a type.
             */
            public Product build() {
                return mProduct;
            }
        }
    }
}
