package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseParams;
import com.android.billingclient.api.PurchasesListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The support screen's billing: the connected client, the product details by SKU and the active
 * subscription. It is also the client's purchases-updated listener.
 */
public final class BillingState implements PurchasesListener {
    public final Activity activity;
    public final Context context;
    public final SupportCallback callback;
    public final BillingClient billingClient;
    public final HashMap inAppProducts = new HashMap();
    public final HashMap subscriptionProducts = new HashMap();
    public boolean subscribed;
    public String subscriptionSku;

    public BillingState(Activity activity, SupportCallback callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
        this.billingClient = new BillingClient(activity, this);
        billingClient.startConnection(new BillingCallback(0, this));
    }

    /** The title of the active subscription, or null when there is none. */
    public String getActiveSubscriptionName() {
        if (!subscribed || subscriptionSku == null) {
            return null;
        }
        ProductDetails details = (ProductDetails) subscriptionProducts.get(subscriptionSku);
        return details == null ? subscriptionSku : details.title;
    }

    /**
     * Asks the in-app product details (kind 2, which goes on to subscription details and
     * purchases) and the owned in-app purchases (kind 1).
     */
    public void queryProducts() {
        billingClient.queryProductDetailsAsync(new QueryProductDetailsParams(detailsQuery(ProductIds.inAppSkus, "inapp")), new BillingResultHandler(this, 2));
        PurchaseParams query = new PurchaseParams();
        query.productType = "inapp";
        billingClient.queryPurchasesAsync(query.build(), new BillingResultHandler(this, 1));
    }

    /** The details-query parameters of the SKUs, all of one product type ("inapp" or "subs"). */
    static QueryProductDetailsParams detailsQuery(List<String> skus, String productType) {
        ArrayList products = new ArrayList();
        for (String sku : skus) {
            QueryProductDetailsParams.Product product = new QueryProductDetailsParams.Product();
            product.productId = sku;
            product.productType = productType;
            products.add(product.build());
        }
        QueryProductDetailsParams params = new QueryProductDetailsParams();
        params.setProductList(products);
        return params;
    }

    /**
     * A purchase update: an in-app product is thanked for and consumed, a subscription is
     * acknowledged and marks the screen subscribed; a failed update names the first SKU, or the
     * response code when the update has no purchase.
     */
    @Override
    public void onPurchases(BillingResult billingResult, List purchases) {
        if (billingResult.responseCode != BillingClient.OK || purchases == null) {
            String sku = purchases == null || purchases.isEmpty() ? BillingResponses.text(BillingResponses.known(billingResult.responseCode)) : ((Purchase) purchases.get(0)).getProducts().get(0);
            activity.runOnUiThread(new TaskRunnable(callback, 6, sku));
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            String sku = purchase.getProducts().get(0);
            if (ProductIds.inAppSkus.contains(sku)) {
                activity.runOnUiThread(new SupportTask(this, sku, false, 0));
            } else if (ProductIds.subscriptionSkus.contains(sku)) {
                PurchaseParams params = new PurchaseParams();
                params.purchaseToken = purchase.getPurchaseToken();
                billingClient.acknowledgePurchase(params.build(), result -> {
                    if (result.responseCode == BillingClient.OK) {
                        subscribed = true;
                        subscriptionSku = sku;
                        activity.runOnUiThread(new SupportTask(this, purchase, true, 1));
                    } else {
                        activity.runOnUiThread(new TaskRunnable(this, 0, result));
                    }
                });
            }
        }
    }
}
