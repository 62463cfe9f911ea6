package app.encryption;

import app.billing.TaskRunnable;
import app.billing.BillingState;

import B.j_2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import w0.h_2;
import w0.i_2;

/**
 * Mode 0 starts a purchase for the selected product. Any other mode only dismisses the dialog.
 */
public final class PurchaseClickListener implements View.OnClickListener {
    public final int mode;
    public final ProductDialogFragment fragment;

    public PurchaseClickListener(ProductDialogFragment productDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = productDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ProductDialogFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                if (fragment.selectedProduct != null) {
                    // The button is disabled before the flow starts so repeated taps do not start
                    // it twice. The dialog is closed below in either case.
                    fragment.purchaseButton.setEnabled(false);
                    BillingState billing = fragment.billing;
                    String productId = fragment.selectedProduct.c;
                    Activity activity = (Activity) billing.activity;
                    // Look the product up among one-time products first, then among subscriptions
                    i_2 product = (i_2) ((HashMap) billing.inAppProducts).get(productId);
                    boolean isSubscription;
                    if (product == null) {
                        product = (i_2) ((HashMap) billing.subscriptionProducts).get(productId);
                        isSubscription = true;
                    } else {
                        isSubscription = false;
                    }
                    if (product == null) {
                        // The product is in neither map, so it is reported through BillingRunnable
                        // on the UI thread and no purchase flow starts.
                        activity.runOnUiThread(new TaskRunnable(billing, 1, productId));
                    } else {
                        List offers = product.i;
                        j_2 paramsBuilder = new j_2(27, false);
                        paramsBuilder.c = product;
                        if (product.a() != null) {
                            String offerToken = product.a().b;
                            if (offerToken != null) {
                                paramsBuilder.d_2 = offerToken;
                            }
                        }
                        // For subscriptions, the first offer's token overrides any token set
                        // above. An empty token throws out of onClick before the flow launches.
                        if (isSubscription && offers != null && !offers.isEmpty()) {
                            String offerToken = ((h_2) offers.get(0)).a;
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            paramsBuilder.d_2 = offerToken;
                        }
                        List list = Collections.singletonList(new w0.b_2(paramsBuilder));
                        ArrayList paramsList = new ArrayList<>(list);
                        boolean empty = paramsList.isEmpty();
                        if (empty) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        int size = paramsList.size();
                        int index = 0;
                        while (index < size) {
                            Object item = paramsList.get(index);
                            index++;
                            if ((w0.b_2) item == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                        }
                        w0.c_2 flowParams = new w0.c_2();
                        // This is true only when the first entry's product JSON has a non-empty
                        // "packageName". optString gives "" when that key is missing.
                        flowParams.a = !empty && !((w0.b_2) paramsList.get(0)).a.b.optString("packageName").isEmpty();
                        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                        boolean noExternalTransaction = TextUtils.isEmpty(null);
                        if (hasOldPurchase && !noExternalTransaction) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        flowParams.b = new z1.e_2();
                        flowParams.d = new ArrayList<>();
                        flowParams.c = t_2.j(paramsList);
                        ((w0.a_2) billing.billingClient).d(activity, flowParams);
                    }
                    // The dialog closes right after launching, so the purchase result is not
                    // awaited here.
                    fragment.K(false, false);
                } else {
                    // With nothing selected the dialog stays open and only a toast is shown.
                    Toast.makeText(fragment.hostContext(), "Please select a product.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                fragment.K(false, false);
                break;
        }
    }
}
