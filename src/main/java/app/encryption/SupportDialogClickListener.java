/*
 * Answers the two buttons of the cancel-subscription confirmation dialog. Action 0 sets the
 * fragment's pending refresh flag and opens the store's subscription page for
 * billingState.subscriptionSku. It then asks billingClient for current subs purchases when the
 * client is ready, and shows a reminder. Any other action only shows a cancelled toast.
 */
package app.encryption;

import app.billing.BillingState;
import app.billing.BillingResultHandler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.billingclient.api.PurchaseParams;
import com.renbeza.device.encryption.checker.R;
import com.renbeza.device.encryption.checker.SupportFragment;

public final class SupportDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SupportFragment fragment;

    public SupportDialogClickListener(SupportFragment supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        SupportFragment fragment = this.fragment;
        switch (action) {
            case 0:
                fragment.setPendingRefresh(true);
                BillingState billingState = fragment.billingState;
                Context context = billingState.context;
                // Without a stored sku no page can be built, so a toast says there is no active
                // subscription, but the purchase query and reminder still follow.
                if (billingState.subscriptionSku != null) {
                    // The sku and this app's package name fill the two placeholders of the store
                    // link.
                    String formatted = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", billingState.subscriptionSku, context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(formatted));
                    billingState.activity.startActivity(intent);
                } else {
                    Toast.makeText(context, "No active subscription found.", Toast.LENGTH_SHORT).show();
                }
                // Query the current subscription purchases again
                if (billingState.billingClient.isReady()) {
                    PurchaseParams queryBuilder = new PurchaseParams();
                    queryBuilder.productType = "subs";
                    // Results arrive asynchronously in BillingResultHandler mode 0; when the
                    // client is not ready the query is skipped.
                    billingState.billingClient.queryPurchasesAsync(queryBuilder.build(), new BillingResultHandler(billingState, 0));
                }
                Toast.makeText(fragment.context, fragment.stringRes(R.string.dont_forget_check), Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText(fragment.context, fragment.stringRes(R.string.dialog_cancelled), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
