package com.android.billingclient.api;

/** Stand-in for Play Billing's one-time offer: its formatted price and offer token. */
public final class OneTimePurchaseOfferDetails {
    public final String formattedPrice;
    public final String offerToken;

    public OneTimePurchaseOfferDetails(String formattedPrice, String offerToken) {
        this.formattedPrice = formattedPrice;
        this.offerToken = offerToken;
    }
}
