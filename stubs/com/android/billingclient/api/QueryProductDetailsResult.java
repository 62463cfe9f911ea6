package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's answer to a product-details query: the details found. */
public final class QueryProductDetailsResult {
    public final List productDetailsList;

    public QueryProductDetailsResult(List productDetailsList) {
        this.productDetailsList = productDetailsList;
    }
}
