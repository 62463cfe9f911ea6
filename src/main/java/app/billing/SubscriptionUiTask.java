package app.billing;

import com.renbeza.device.encryption.checker.SupportFragment;

/**
 * Tells the support screen what the subscription query found. Kind 0: an auto-renewing
 * subscription (its SKU and the price of its first offer, which the state holds too); kind 1: one
 * that no longer renews; kind 2, the last step: the screen shows the state.
 */
public final class SubscriptionUiTask implements Runnable {
    public final int kind;
    public final BillingState state;

    public SubscriptionUiTask(BillingState state, String sku, String price) {
        this.kind = 0;
        this.state = state;
    }

    public SubscriptionUiTask(BillingState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void run() {
        SupportFragment fragment = state.callback.fragment;
        switch (kind) {
            case 0:
                fragment.setSubscribed(true);
                return;
            case 1:
                fragment.setSubscribed(false);
                return;
            default:
                fragment.updateSupportState(0);
        }
    }
}
