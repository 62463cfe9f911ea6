package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/** Kind 0: the answer to consuming an owned in-app product found at start, logged with its SKU. */
public final class SkuTokenListener implements ConsumeResponseListener {
    public final String sku;

    public SkuTokenListener(int kind, String sku) {
        this.sku = sku;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.i("Billing", "Consumed " + sku + ": " + BillingResponses.text(billingResult.responseCode));
    }
}
