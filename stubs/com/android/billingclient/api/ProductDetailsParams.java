package com.android.billingclient.api;

/** Stand-in for Play Billing's flow parameters of one product: its details and offer token. */
public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerToken;

    public ProductDetailsParams(Builder builder) {
        this.productDetails = builder.productDetails;
        this.offerToken = builder.offerToken;
    }

    public static final class Builder {
        public ProductDetails productDetails;
        public String offerToken;
    }
}
