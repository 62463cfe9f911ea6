/*
 * Routes one asynchronous value to its owner by kind. For kind 0, an OK connection result starts
 * the product queries, and any other result posts its code to the UI thread as a ResultRunnable.
 * Every other kind records the picked product in the dialog and enables its purchase button.
 */
package app.billing;

import app.encryption.ProductDialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.function.Consumer;

/**
 * Kind 0 takes the billing client's connection result (owner: the BillingState); kind 9 takes
 * the product picked in the product dialog (owner: the ProductDialogFragment).
 */
public final class BillingCallback implements Consumer<Object> {
    public final int kind;
    public final Object owner;

    public BillingCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        // owner and value are cast by kind, so a wrong pairing fails here with ClassCastException.
        switch (kind) {
            case 0:
                BillingState state = (BillingState) owner;
                BillingResult result = (BillingResult) value;
                if (result.responseCode == BillingClient.OK) {
                    state.queryProducts();
                } else {
                    // Codes without a name reach the runnable as 6; for example, 9 becomes ERROR.
                    state.activity.runOnUiThread(new ResultRunnable(state, BillingResponses.known(result.responseCode), 1));
                }
                return;
            // Any kind other than 0 lands here, not only 9.
            default:
                ProductDialogFragment fragment = (ProductDialogFragment) owner;
                fragment.selectedProduct = (ProductDetails) value;
                fragment.purchaseButton.setEnabled(true);
        }
    }
}
