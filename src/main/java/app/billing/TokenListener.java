package app.billing;

import android.util.Log;

/** Kind 0: the answer to consuming a just-bought in-app product, which is only logged. */
public final class TokenListener implements w0.ConsumeListener {
    public TokenListener(int kind) {
    }

    @Override
    public void onConsumed(w0.d billingResult, String purchaseToken) {
        Log.i("Billing", "Consumed " + purchaseToken + ": " + X0.a_2.r(billingResult.a));
    }
}
