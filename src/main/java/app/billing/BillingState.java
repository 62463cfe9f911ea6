package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The support screen's billing: the connected client, the product details by SKU and the active
 * subscription. It is also the client's purchases-updated listener.
 */
public final class BillingState implements w0.j_2 {
    public final Activity activity;
    public final Context context;
    public final k0.b_2 callback;
    public final w0.a_2 billingClient;
    public final HashMap inAppProducts = new HashMap();
    public final HashMap subscriptionProducts = new HashMap();
    public boolean subscribed;
    public String subscriptionSku;

    public BillingState(Activity activity, k0.b_2 callback) {
        this.activity = activity;
        this.context = activity;
        this.callback = callback;
        this.billingClient = new w0.a_2(activity, this);
        billingClient.startConnection(new BillingCallback(0, this));
    }

    /** The title of the active subscription, or null when there is none. */
    public String getActiveSubscriptionName() {
        if (!subscribed || subscriptionSku == null) {
            return null;
        }
        w0.i_2 details = (w0.i_2) subscriptionProducts.get(subscriptionSku);
        return details == null ? subscriptionSku : details.title;
    }

    /**
     * Asks the in-app product details (kind 2, which goes on to subscription details and
     * purchases) and the owned in-app purchases (kind 1).
     */
    public void queryProducts() {
        billingClient.e(new w0.k_2(detailsQuery(ProductIds.inAppSkus, "inapp")), new BillingResultHandler(this, 2));
        U.p_2 query = new U.p_2();
        query.b = "inapp";
        billingClient.f(query.c(), new BillingResultHandler(this, 1));
    }

    /** The details-query parameters of the SKUs, all of one product type ("inapp" or "subs"). */
    static w0.k_2 detailsQuery(List<String> skus, String productType) {
        ArrayList products = new ArrayList();
        for (String sku : skus) {
            B.j_2 builder = new B.j_2(28, false);
            builder.c = sku;
            builder.d_2 = productType;
            products.add(builder.e());
        }
        w0.k_2 params = new w0.k_2();
        params.a(products);
        return params;
    }

    /**
     * A purchase update: an in-app product is thanked for and consumed, a subscription is
     * acknowledged and marks the screen subscribed; a failed update names the first SKU, or the
     * response code when the update has no purchase.
     */
    @Override
    public void b(w0.d billingResult, List purchases) {
        if (billingResult.a != 0 || purchases == null) {
            String sku = purchases == null || purchases.isEmpty() ? X0.a_2.r(X0.a_2.R(billingResult.a)) : ((Purchase) purchases.get(0)).a().get(0);
            activity.runOnUiThread(new TaskRunnable(callback, 6, sku));
            return;
        }
        for (Purchase purchase : (List<Purchase>) purchases) {
            String sku = purchase.a().get(0);
            if (ProductIds.inAppSkus.contains(sku)) {
                activity.runOnUiThread(new SupportTask(this, sku, false, 0));
            } else if (ProductIds.subscriptionSkus.contains(sku)) {
                U.p_2 params = new U.p_2();
                params.b = purchase.b();
                billingClient.acknowledge(params.c(), result -> {
                    if (result.a == 0) {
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
