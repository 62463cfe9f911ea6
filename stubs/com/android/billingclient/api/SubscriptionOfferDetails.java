package com.android.billingclient.api;

import java.util.ArrayList;

/** Stand-in for Play Billing's subscription offer: its token and pricing phases. */
public final class SubscriptionOfferDetails {
    public final String offerToken;
    public final PricingPhases pricingPhases;

    /**
     * Play Billing builds this from offer JSON, not these parts.
     */
    public SubscriptionOfferDetails(String offerToken, ArrayList<PricingPhase> phases) {
        this.offerToken = offerToken;
        this.pricingPhases = new PricingPhases(phases);
    }

    public static final class PricingPhases {
        public final ArrayList<PricingPhase> pricingPhaseList;

        PricingPhases(ArrayList<PricingPhase> phases) {
            this.pricingPhaseList = phases;
        }
    }
}
