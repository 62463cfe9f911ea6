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
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

/**
 * One class serves several billing callbacks, and kind picks the stage. Kind 2 handles in-app
 * details, kind 3 subscription details and kind 0 the subscription purchase query. Other kinds
 * send in-app purchase tokens to the billing client.
 */
public final class BillingResultHandler implements PurchasesListener {
    @Override
    public void onPurchases(BillingResult billingResult, List list) {
        switch (this.kind) {
            case 0:
                BillingState state = this.owner;
                final Activity owner = (Activity) state.activity;
                final SupportCallback bridge = (SupportCallback) state.callback;

                // The state is reset before scanning, so it ends unsubscribed if no auto-renewing
                // subscription turns up.
                state.subscribed = false;
                state.subscriptionSku = null;
                for (Purchase purchase : (List<Purchase>) list) {
                    ArrayList skus = purchase.getProducts();
                    if (skus.isEmpty() == false) {
                        // Only the first SKU of each purchase is checked.
                        String sku = (String) skus.get(0);
                        if (ProductIds.subscriptionSkus.contains(sku)) {
                            // A subscription that no longer auto-renews counts as inactive.
                            if (purchase.json.optBoolean("autoRenewing")) {
                                state.subscribed = true;
                                state.subscriptionSku = sku;
                                // The in-app details map is checked first, with the subscription
                                // details map as fallback.
                                ProductDetails skuDetails = (ProductDetails) Optional.ofNullable(((HashMap) state.inAppProducts).get(sku)).orElse(((HashMap) state.subscriptionProducts).get(sku));
                                String id = null;
                                if (skuDetails != null) {
                                    if (ProductIds.inAppSkus.contains(sku)) {
                                        id = (skuDetails.getOneTimePurchaseOfferDetails() != null) ? skuDetails.getOneTimePurchaseOfferDetails().formattedPrice : null;
                                    } else if (ProductIds.subscriptionSkus.contains(sku)) {
                                        // For a subscription the id comes from the first entry of
                                        // the first offer. Empty lists leave it null.
                                        List offerDetails = skuDetails.subscriptionOfferDetails;
                                        if (offerDetails != null && !offerDetails.isEmpty()) {
                                            List offerTokens = (List) ((SubscriptionOfferDetails) offerDetails.get(0)).pricingPhases.pricingPhaseList;
                                            if (!offerTokens.isEmpty()) {
                                                id = ((PricingPhase) offerTokens.get(0)).formattedPrice;
                                            }
                                        }
                                    }
                                }
                                // Without an id or a callback no UI task is posted, but the
                                // subscribed flag stays set.
                                if (id != null && bridge != null) {
                                    owner.runOnUiThread(new SubscriptionUiTask(state, sku, id));
                                }
                            } else {
                                state.subscribed = false;
                                state.subscriptionSku = null;
                                if (bridge != null) {
                                    owner.runOnUiThread(new SubscriptionUiTask(state, 1));
                                }
                            }
                            // Just for one subscription
                            break;
                        }
                    }
                }

                // This is posted after the scan whether or not a subscription was found, so a
                // present callback always gets a final step.
                if (bridge != null) {
                    owner.runOnUiThread(new SubscriptionUiTask(state, 2));
                }
                break;

            default:
                // Only a successful response (code 0) with a purchase list is processed.
                if (billingResult.responseCode == 0 && list != null) {
                    for (Purchase skuDetails : (List<Purchase>) list) {
                        ArrayList skus = skuDetails.getProducts();
                        int size = skus.size();
                        int i = 0;
                        while (i < size) {
                            Object obj = skus.get(i);
                            i++;
                            String sku = (String) obj;
                            // Each in-app SKU in a purchase starts its own billing client call
                            // with the same token. Subscription SKUs are left alone.
                            if (ProductIds.inAppSkus.contains(sku)) {
                                String purchaseToken = skuDetails.getPurchaseToken();
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                PurchaseParams builder = new PurchaseParams();
                                builder.purchaseToken = purchaseToken;
                                ((BillingClient) this.owner.billingClient).consumeAsync(builder, new SkuTokenListener(0, sku));
                            }
                        }
                    }
                }
                break;
        }
    }


    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult skuDetailsList) {

        switch (this.kind) {
            // This is the first stage of the chain. It stores the in-app details, then requests
            // details for every subscription SKU, answered by kind 3.
            case 2:
                BillingState state = this.owner;

                if (billingResult.responseCode == 0) {

                    // The map is keyed by SKU, so a repeated SKU keeps the last details.
                    for (ProductDetails one: (List<ProductDetails>)skuDetailsList.productDetailsList) {
                        ((HashMap) state.inAppProducts).put(one.productId, one); // put <sku, details>
                    }

                    QueryProductDetailsParams whatever = BillingState.detailsQuery(ProductIds.subscriptionSkus, "subs");
                    // An unset product list is rejected before the request reaches the client.
                    if (whatever.productList == null) {
                        throw new IllegalArgumentException("Product list must be set to a non empty list.");
                    }
                    ((BillingClient) state.billingClient).queryProductDetailsAsync(
                            new QueryProductDetailsParams(whatever),
                            new BillingResultHandler(state, 3));

                }
                else {
                    // On failure the chain stops here and the error is posted to the UI thread.
                    int code = BillingResponses.known(billingResult.responseCode);
                    Activity owner = (Activity) state.activity;
                    owner.runOnUiThread(new ResultRunnable(state, code, 0));
                }
                break;
            default:

                // This is the subscription details stage. On success it queries "subs" purchases,
                // answered by kind 0.
                BillingState state1 = this.owner;
                if (billingResult.responseCode != 0) {
                    int code = BillingResponses.known(billingResult.responseCode);
                    ((Activity) state1.activity).runOnUiThread(new ResultRunnable(state1, code, 2));
                    return;
                }

                for (ProductDetails next: (List<ProductDetails>)skuDetailsList.productDetailsList) {
                    ((HashMap) state1.subscriptionProducts).put(next.productId, next); // put <sku, details>
                }
                PurchaseParams queryBuilder = new PurchaseParams();
                queryBuilder.productType = "subs";
                ((BillingClient) state1.billingClient).queryPurchasesAsync(
                        queryBuilder.build(),
                        new BillingResultHandler(state1, 0));

                break;
        }
    }

    /**
     * Selects which branch of onPurchases and onProductDetailsResponse runs. It is fixed per instance.
     */
    public final int kind;
    public final BillingState owner;

    public BillingResultHandler(BillingState owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
