package app.billing;

import app.encryption.ProductDialogFragment;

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
        switch (kind) {
            case 0:
                BillingState state = (BillingState) owner;
                w0.d result = (w0.d) value;
                if (result.a == 0) {
                    state.queryProducts();
                } else {
                    state.activity.runOnUiThread(new ResultRunnable(state, X0.a_2.R(result.a), 1));
                }
                return;
            default:
                ProductDialogFragment fragment = (ProductDialogFragment) owner;
                fragment.selectedProduct = (w0.i_2) value;
                fragment.purchaseButton.setEnabled(true);
        }
    }
}
