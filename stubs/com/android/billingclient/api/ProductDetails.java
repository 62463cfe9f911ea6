package com.android.billingclient.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's product details, made from one entry of the stand-in's catalog: its
 * JSON, the product id, and the subscription offers (null for a one-time product).
 */
public final class ProductDetails {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String title;
    public final ArrayList<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(JSONObject entry) {
        json = entry;
        productId = entry.optString("productId");
        productType = entry.optString("type");
        title = entry.optString("title");
        JSONArray offers = entry.optJSONArray("offers");
        if (offers == null) {
            subscriptionOfferDetails = null;
            return;
        }
        subscriptionOfferDetails = new ArrayList<>();
        for (int n = 0; n < offers.length(); n++) {
            JSONObject offer = offers.optJSONObject(n);
            JSONArray prices = offer.optJSONArray("phases");
            ArrayList<PricingPhase> phases = new ArrayList<>();
            for (int p = 0; prices != null && p < prices.length(); p++) {
                phases.add(new PricingPhase(prices.optString(p)));
            }
            subscriptionOfferDetails.add(new SubscriptionOfferDetails(offer.optString("offerToken"), phases));
        }
    }

    /** The one-time offer, or null for a subscription. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return json.has("price") ? new OneTimePurchaseOfferDetails(json.optString("price"), json.optString("offerToken")) : null;
    }
}
