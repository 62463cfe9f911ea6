/*
 * Builds the support screen and owns its billing state. The view wires each option button to a
 * SupportOptionClickListener by its index, and onViewCreated creates the BillingState, which
 * connects and queries products. Billing reports back through setSubscribed and
 * updateSupportState. setPendingRefresh arms a one-shot re-query of subscription purchases on the
 * next resume while the client is ready, and showProductDialog hands the same BillingState to a
 * product dialog.
 */
package com.renbeza.device.encryption.checker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.billing.BillingResultHandler;
import app.billing.BillingState;
import app.billing.SupportCallback;
import app.encryption.ProductDialogFragment;
import app.encryption.SupportOptionClickListener;

import com.android.billingclient.api.PurchaseParams;

import fragments.ScreenFragment;

/**
 * The support screen: links to PayPal and Patreon, subscriptions and one-time support through
 * billing, the cancel-subscription prompt, and a line with the support state.
 */
public class SupportFragment extends ScreenFragment {
    /**
     * activity and context are set only in onViewCreated, so they are null before it runs.
     */
    public Activity activity;
    public Context context;
    public BillingState billingState;
    /**
     * SubscriptionUiTask sets this to true for an auto-renewing subscription and to false for one
     * that no longer renews.
     */
    public boolean subscribed;
    public boolean pendingRefresh;
    public TextView supportStateText;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        supportStateText = view.findViewById(R.id.support_state);
        // The position is the SupportOptionClickListener action.
        int[] options = {R.id.paypal_button, R.id.patreon_button, R.id.subscriptions_button, R.id.one_time_button, R.id.cancel_subscription_button};
        // Reordering the array changes which action each button runs.
        for (int action = 0; action < options.length; action++) {
            view.findViewById(options[action]).setOnClickListener(new SupportOptionClickListener(this, action));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view) {
        activity = getActivity();
        context = hostContext();
        // The BillingState constructor starts the client connection at once, so product queries
        // begin as soon as the view exists.
        billingState = new BillingState(activity, new SupportCallback(this));
    }

    /** Subscription purchases are queried again when a refresh is pending. */
    @Override
    public void onResume() {
        super.onResume();
        // When the client isn't ready, the flag stays set, so a later resume tries again.
        if (pendingRefresh && billingState.billingClient.isReady()) {
            // Clearing the flag before querying makes each pending refresh run exactly one query.
            pendingRefresh = false;
            PurchaseParams query = new PurchaseParams();
            query.productType = "subs";
            billingState.billingClient.queryPurchasesAsync(query.build(), new BillingResultHandler(billingState, 0));
        }
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    /** Shows the subscription state that billing found; responseCode is that of the query, always OK (0). */
    public void updateSupportState(int responseCode) {
        // null covers both "not subscribed" and "no SKU"; when no details are loaded for the SKU,
        // the SKU itself is shown as the name.
        String name = billingState.getActiveSubscriptionName();
        if (name != null) {
            supportStateText.setText(getString(R.string.support_subscribed, name));
        } else {
            supportStateText.setText(R.string.support_not_subscribed);
        }
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The product dialog of one type: "SUBS" or "INAPP". */
    public void showProductDialog(String mode) {
        ProductDialogFragment dialog = new ProductDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mode", mode);
        dialog.setArguments(arguments);
        // The dialog reads its products from this shared state, so clearing a product map here
        // changes what the dialog offers.
        dialog.billing = billingState;
        // The tag "products" is how the dialog is found again, including by the tests.
        dialog.show(getChildFragmentManager(), "products");
    }
}
