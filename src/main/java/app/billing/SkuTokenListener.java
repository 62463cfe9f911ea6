package app.billing;

import android.util.Log;

/** Kind 0: the answer to consuming an owned in-app product found at start, logged with its SKU. */
public final class SkuTokenListener implements w0.ConsumeListener {
    public final String sku;

    public SkuTokenListener(int kind, String sku) {
        this.sku = sku;
    }

    @Override
    public void onConsumed(w0.d billingResult, String purchaseToken) {
        Log.i("Billing", "Consumed " + sku + ": " + X0.a_2.r(billingResult.a));
    }
}
