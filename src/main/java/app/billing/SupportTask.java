/*
 * Routes a successful support purchase to the fragment on the UI thread. Kinds 0 and 1 resolve the
 * product id, kind 0 from the argument and kind 1 from the purchase's first product. Each then
 * reposts itself as a kind 2 task on the fragment's activity. Kind 2 thanks the user and,
 * depending on the flag carried through that hop, either marks the fragment subscribed or queries
 * in-app purchases so ActionHandler can consume the bought product.
 */
package app.billing;

import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseParams;
import com.renbeza.device.encryption.checker.SupportFragment;

public final class SupportTask implements Runnable {
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingState state = (BillingState) this.owner;
                String sku = (String) this.argument;
                SupportCallback bridge = state.callback;

                bridge.fragment.activity.runOnUiThread(new SupportTask(bridge, this.flag, sku));

                break;
            case 1:

                BillingState state1 = (BillingState) this.owner;
                Purchase purchase = (Purchase) this.argument;
                SupportCallback bridge1 = state1.callback;
                // Only the first product is used; a purchase with no products throws
                // IndexOutOfBoundsException here.
                String purchasedSku = purchase.getProducts().get(0);

                bridge1.fragment.activity.runOnUiThread(new SupportTask(bridge1, this.flag, purchasedSku));
                break;

            default:
                SupportCallback bridge2 = (SupportCallback) this.owner;
                String productId = (String) this.argument;
                SupportFragment owner = bridge2.fragment;
                Context context = owner.context;

                Toast.makeText(context, "Thank you for your support \u2661", Toast.LENGTH_LONG).show();

                if (this.flag) {
                    owner.setSubscribed(true);
                    owner.updateSupportState(0);
                } else {
                    // Consuming the one-time product allows it to be bought again.
                    BillingState state2 = owner.billingState;
                    PurchaseParams builder = new PurchaseParams();
                    builder.productType = "inapp";
                    state2.billingClient.queryPurchasesAsync(
                            builder.build(),
                            new ActionHandler(state2, 0, productId));
                }
        }
    }

    public final int kind;
    public final Object owner;
    public final boolean flag;
    public final Object argument;

    public SupportTask(SupportCallback bridge, boolean flag, String sku) {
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
