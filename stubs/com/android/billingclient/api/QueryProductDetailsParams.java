package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product-details query: the products asked for, each a Product. */
public final class QueryProductDetailsParams {
    public List productList;

    public QueryProductDetailsParams() {
    }

    public QueryProductDetailsParams(QueryProductDetailsParams builder) {
        this.productList = builder.productList;
    }

    public void setProductList(List products) {
        this.productList = products;
    }

    /** One product of the query: its id and type. */
    public static final class Product {
        public String productId;
        public String productType;

        public Product build() {
            if (productId == null || productType == null) {
                throw new IllegalArgumentException("Product id and product type must be set");
            }
            return this;
        }
    }
}
