package app.billing;

import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.renbeza.device.encryption.checker.SupportFragment;

/**
 * Hands a support purchase result from the billing state to the support fragment.
 */
public final class SupportTask implements Runnable {
    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 takes the SKU as given. Kind 1 takes the first SKU of a Purchase, so that
            // purchase needs at least one SKU.
            case 0:
                BillingState state = (BillingState) this.owner;
                String skuDetails = (String) this.argument;
                k0.b_2 bridge = (k0.b_2) state.callback;

                ((SupportFragment) bridge.b).activity.runOnUiThread(new SupportTask(bridge, this.flag, skuDetails));

                break;
            case 1:

                BillingState state1 = (BillingState) this.owner;
                Purchase purchase = (Purchase) this.argument;
                k0.b_2 bridge1 = (k0.b_2) state1.callback;
                String sku = (String) purchase.a().get(0);

                ((SupportFragment) bridge1.b).activity.runOnUiThread(new SupportTask(bridge1, this.flag, sku));
                break;

            default:
                k0.b_2 bridge2 = (k0.b_2) this.owner;
                String productId = (String) this.argument;
                SupportFragment owner = (SupportFragment) bridge2.b;
                Context context = owner.context;

                Toast.makeText(context, "Thank you for your support \u2661", 1).show();

                // A true flag means a subscription, and the fragment is marked subscribed.
                // Otherwise in-app purchases are queried so ActionHandler can send the matching
                // token to the billing client.
                if (this.flag) {
                    owner.setSubscribed(true);
                    owner.updateSupportState(0);
                } else {
                    BillingState state2 = owner.billingState;
                    U.p_2 builder = new U.p_2();
                    builder.b = "inapp";
                    ((w0.a_2) state2.billingClient).f(
                            builder.c(),
                            new ActionHandler(state2, 0, productId));
                }
        }
    }

    public final int kind;
    public final Object owner;
    public final boolean flag;
    public final Object argument;

    /**
     * Always builds the kind 2 task that updates the fragment.
     */
    public SupportTask(k0.b_2 bridge, boolean flag, String sku) { // 2
        this.kind = 2;
        this.owner = bridge;
        this.flag = flag;
        this.argument = sku;
    }

    public SupportTask(BillingState owner, Object argument, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
        this.flag = flag;
    }

}
