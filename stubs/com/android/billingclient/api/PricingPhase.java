package com.android.billingclient.api;

/** Stand-in for Play Billing's pricing phase: its formatted price. */
public final class PricingPhase {
    public final String formattedPrice;

    public PricingPhase(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }
}
