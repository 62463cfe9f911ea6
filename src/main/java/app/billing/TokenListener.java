package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/** Kind 0: the answer to consuming a just-bought in-app product, which is only logged. */
public final class TokenListener implements ConsumeResponseListener {
    public TokenListener(int kind) {
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.i("Billing", "Consumed " + purchaseToken + ": " + BillingResponses.text(billingResult.responseCode));
    }
}
