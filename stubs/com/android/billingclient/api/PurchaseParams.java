package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's purchase parameters: the product type of a purchases query, or the
 * token of the purchase to consume or acknowledge.
 */
public final class PurchaseParams {
    public String productType;
    public String purchaseToken;

    public PurchaseParams build() {
        PurchaseParams params = new PurchaseParams();
        params.productType = productType;
        params.purchaseToken = purchaseToken;
        return params;
    }
}
