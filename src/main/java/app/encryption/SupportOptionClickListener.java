/*
 * Routes clicks on the support screen's options by action number. Actions 0 and 1 open fixed web
 * pages, 2 opens the product dialog for subscriptions and 3 for one-time products. Any other value
 * asks for confirmation before managing the active subscription. The confirmation dialog's buttons
 * are answered by SupportDialogClickListener with actions 0 and 1.
 */
package app.encryption;

import app.billing.BillingState;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.renbeza.device.encryption.checker.R;
import com.renbeza.device.encryption.checker.SupportFragment;

import compat.ColorResources;

public final class SupportOptionClickListener implements View.OnClickListener {
    public final int action;
    public final SupportFragment fragment;

    public SupportOptionClickListener(SupportFragment supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SupportFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.openUrl("https://www.paypal.me/ExampleDev");
                return;
            case 1:
                fragment.openUrl("https://www.patreon.com/example_dev");
                return;
            case 2:
                fragment.showProductDialog("SUBS");
                return;
            case 3:
                fragment.showProductDialog("INAPP");
                return;
            default:
                BillingState billingState = fragment.billingState;
                String subscriptionName = billingState.getActiveSubscriptionName();
                // The message's placeholder (any case of "xxxx") is replaced by the subscription name
                String message = subscriptionName == null ? fragment.context.getString(R.string.label_dont_forget) : fragment.context.getString(R.string.label_dont_forget_replace).replaceAll("(?i)xxxx", "____").replace("____", subscriptionName);
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                builder.setTitle(R.string.label_cancel_sub).setMessage(message).setPositiveButton(R.string.dialog_positive_button, new SupportDialogClickListener(fragment, 0)).setNegativeButton(R.string.dialog_negative_button, new SupportDialogClickListener(fragment, 1));
                AlertDialog dialog = builder.create();
                dialog.show();
                // getButton returns null until the dialog is shown, so the colors are applied
                // after show().
                int highlightColor = ColorResources.getColor(fragment.context, R.color.color_MIUI_highlight);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(highlightColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(highlightColor);
                return;
        }
    }
}
