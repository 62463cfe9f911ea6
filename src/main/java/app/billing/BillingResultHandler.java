/*
 * Drives the billing startup chain and purchase updates, with kind choosing the branch each
 * callback takes. A kind 2 handler stores in-app product details, then queries subscription
 * details with a kind 3 handler. That handler stores those details and queries subscription
 * purchases with a kind 0 handler, which sets the owner's subscribed flag and SKU and posts UI
 * tasks. A failed details query ends the chain and posts a ResultRunnable. In onPurchases, any
 * kind other than 0 consumes the one-time support products of a successful purchase update. All
 * state lives in the shared BillingState owner.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PricingPhase;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseParams;
import com.android.billingclient.api.PurchasesListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.SubscriptionOfferDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class BillingResultHandler implements PurchasesListener {
    @Override
    public void onPurchases(BillingResult billingResult, List list) {
        switch (this.kind) {
            case 0:
                // Kind 0 answers the subscription purchase query. The flags are cleared first, so
                // the state reads as unsubscribed if no auto-renewing subscription is found.
                BillingState state = this.owner;
                final Activity activity = state.activity;
                final SupportCallback bridge = state.callback;

                state.subscribed = false;
                state.subscriptionSku = null;
                for (Purchase purchase : (List<Purchase>) list) {
                    ArrayList skus = purchase.getProducts();
                    // Only the first product of each purchase is checked, and a purchase with no
                    // products is skipped.
                    if (!skus.isEmpty()) {
                        String sku = (String) skus.get(0);
                        if (ProductIds.subscriptionSkus.contains(sku)) {
                            // Only an auto-renewing subscription counts as active; one that no
                            // longer renews resets the state and posts the kind 1 UI task.
                            if (purchase.json.optBoolean("autoRenewing")) {
                                state.subscribed = true;
                                state.subscriptionSku = sku;
                                // The in-app map is checked first and the subscription map is the
                                // fallback; both lookups run, because orElse takes an already
                                // computed value.
                                ProductDetails details = (ProductDetails) Optional.ofNullable(state.inAppProducts.get(sku)).orElse(state.subscriptionProducts.get(sku));
                                String price = null;
                                if (details != null) {
                                    if (ProductIds.inAppSkus.contains(sku)) {
                                        price = (details.getOneTimePurchaseOfferDetails() != null) ? details.getOneTimePurchaseOfferDetails().formattedPrice : null;
                                    } else if (ProductIds.subscriptionSkus.contains(sku)) {
                                        // For a subscription the price comes from the first pricing
                                        // phase of the first offer. Empty lists leave it null.
                                        List offerDetails = details.subscriptionOfferDetails;
                                        if (offerDetails != null && !offerDetails.isEmpty()) {
                                            List phases = ((SubscriptionOfferDetails) offerDetails.get(0)).pricingPhases.pricingPhaseList;
                                            if (!phases.isEmpty()) {
                                                price = ((PricingPhase) phases.get(0)).formattedPrice;
                                            }
                                        }
                                    }
                                }
                                // Without a price or a callback no UI task is posted, but the
                                // subscribed flag stays set.
                                if (price != null && bridge != null) {
                                    // Posted to the UI thread with the SKU and its formatted
                                    // price.
                                    activity.runOnUiThread(new SubscriptionUiTask(state, sku, price));
                                }
                            } else {
                                state.subscribed = false;
                                state.subscriptionSku = null;
                                if (bridge != null) {
                                    activity.runOnUiThread(new SubscriptionUiTask(state, 1));
                                }
                            }
                            // Just for one subscription
                            break;
                        }
                    }
                }

                // The kind 2 UI task is posted once after the scan, whether or not a subscription
                // was found, as long as a callback exists.
                if (bridge != null) {
                    activity.runOnUiThread(new SubscriptionUiTask(state, 2));
                }
                break;

            default:
                // Other kinds handle purchase updates. On OK with a non-null list, every product
                // of every purchase is tested, and each one-time support SKU gets its own consume
                // call tagged with that SKU; subscriptions are not consumed.
                if (billingResult.responseCode == BillingClient.OK && list != null) {
                    for (Purchase purchase : (List<Purchase>) list) {
                        ArrayList skus = purchase.getProducts();
                        int size = skus.size();
                        int i = 0;
                        while (i < size) {
                            String sku = (String) skus.get(i);
                            i++;
                            if (ProductIds.inAppSkus.contains(sku)) {
                                String purchaseToken = purchase.getPurchaseToken();
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                PurchaseParams builder = new PurchaseParams();
                                builder.purchaseToken = purchaseToken;
                                this.owner.billingClient.consumeAsync(builder, new SkuTokenListener(0, sku));
                            }
                        }
                    }
                }
                break;
        }
    }


    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult detailsResult) {

        switch (this.kind) {
            case 2:
                BillingState state = this.owner;

                // Kind 2 handles the in-app details; on OK each product is keyed by its id,
                // replacing any earlier entry for that SKU.
                if (billingResult.responseCode == BillingClient.OK) {

                    for (ProductDetails one: (List<ProductDetails>) detailsResult.productDetailsList) {
                        state.inAppProducts.put(one.productId, one); // put <sku, details>
                    }

                    QueryProductDetailsParams subscriptionQuery = BillingState.detailsQuery(ProductIds.subscriptionSkus, "subs");
                    if (subscriptionQuery.productList == null) {
                        throw new IllegalArgumentException("Product list must be set to a non empty list.");
                    }
                    // The subscription query starts only after the in-app map is filled, so the
                    // kind 0 step can look in both maps.
                    state.billingClient.queryProductDetailsAsync(
                            new QueryProductDetailsParams(subscriptionQuery),
                            new BillingResultHandler(state, 3));

                }
                else {
                    // The code passes through BillingResponses.known and is shown by a kind 0
                    // ResultRunnable; no further queries are made.
                    int code = BillingResponses.known(billingResult.responseCode);
                    state.activity.runOnUiThread(new ResultRunnable(state, code, 0));
                }
                break;
            default:

                BillingState state1 = this.owner;
                // Kind 3, and any kind but 2, handles subscription details; a failure posts a kind
                // 2 ResultRunnable and ends the chain.
                if (billingResult.responseCode != BillingClient.OK) {
                    int code = BillingResponses.known(billingResult.responseCode);
                    state1.activity.runOnUiThread(new ResultRunnable(state1, code, 2));
                    return;
                }

                for (ProductDetails next: (List<ProductDetails>) detailsResult.productDetailsList) {
                    state1.subscriptionProducts.put(next.productId, next); // put <sku, details>
                }
                // Subscription purchases are queried only after both detail maps are filled, so
                // the kind 0 step can find prices.
                PurchaseParams queryBuilder = new PurchaseParams();
                queryBuilder.productType = "subs";
                state1.billingClient.queryPurchasesAsync(
                        queryBuilder.build(),
                        new BillingResultHandler(state1, 0));

                break;
        }
    }

    /**
     * Selects which branch of onPurchases and onProductDetailsResponse runs. It is fixed per instance.
     */
    public final int kind;
    /**
     * Shared billing state that every branch reads or writes: client, activity, callback and
     * product maps.
     */
    public final BillingState owner;

    public BillingResultHandler(BillingState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
