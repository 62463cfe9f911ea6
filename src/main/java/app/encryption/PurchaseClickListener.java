/*
 * Handles the product dialog's two buttons, chosen by mode: 0 starts a purchase of the selected
 * product and every other mode just closes the dialog. A purchase looks up the product id in
 * billing's one-time and subscription maps and builds one ProductDetailsParams with the matching
 * offer token. After checking it, the code wraps it in BillingFlowParams and passes it to
 * billing.billingClient.launchBillingFlow on billing.activity. The dialog closes after the flow is
 * launched or the missing product is reported, but stays open when nothing is selected.
 */
package app.encryption;

import app.billing.TaskRunnable;
import app.billing.BillingState;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsParams;
import com.android.billingclient.api.SubscriptionOfferDetails;
import com.android.billingclient.api.SubscriptionUpdateParams;
import com.google.android.gms.internal.play_billing.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
                    // Disabling the button before the lookup keeps a second tap from starting
                    // another flow while this one is set up.
                    fragment.purchaseButton.setEnabled(false);
                    BillingState billing = fragment.billing;
                    String productId = fragment.selectedProduct.productId;
                    Activity activity = billing.activity;
                    // Look the product up among one-time products first, then among subscriptions
                    ProductDetails product = (ProductDetails) billing.inAppProducts.get(productId);
                    boolean isSubscription;
                    if (product == null) {
                        product = (ProductDetails) billing.subscriptionProducts.get(productId);
                        isSubscription = true;
                    } else {
                        isSubscription = false;
                    }
                    if (product == null) {
                        // The product is in neither map, so it is reported through TaskRunnable
                        // on the UI thread and no purchase flow starts.
                        activity.runOnUiThread(new TaskRunnable(billing, 1, productId));
                    } else {
                        List offers = product.subscriptionOfferDetails;
                        ProductDetailsParams.Builder paramsBuilder = new ProductDetailsParams.Builder();
                        paramsBuilder.productDetails = product;
                        // A one-time product contributes the token of its purchase offer when it
                        // has one.
                        if (product.getOneTimePurchaseOfferDetails() != null) {
                            String offerToken = product.getOneTimePurchaseOfferDetails().offerToken;
                            if (offerToken != null) {
                                paramsBuilder.offerToken = offerToken;
                            }
                        }
                        // For a subscription the first offer's token is used; an empty token
                        // throws IllegalArgumentException, so the click fails instead of launching
                        // a flow without an offer.
                        if (isSubscription && offers != null && !offers.isEmpty()) {
                            String offerToken = ((SubscriptionOfferDetails) offers.get(0)).offerToken;
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            paramsBuilder.offerToken = offerToken;
                        }
                        // The list always holds exactly one non-null element here, so the
                        // emptiness and null checks below pass.
                        ArrayList paramsList = new ArrayList<>(Collections.singletonList(new ProductDetailsParams(paramsBuilder)));
                        boolean empty = paramsList.isEmpty();
                        if (empty) {
                            throw new IllegalArgumentException("Details of the products must be provided.");
                        }
                        int size = paramsList.size();
                        int index = 0;
                        while (index < size) {
                            Object item = paramsList.get(index);
                            index++;
                            if (item == null) {
                                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                            }
                        }
                        BillingFlowParams flowParams = new BillingFlowParams();
                        // hasPackageName is true only when the product's JSON has a non-empty
                        // packageName entry.
                        flowParams.hasPackageName = !empty && !((ProductDetailsParams) paramsList.get(0)).productDetails.json.optString("packageName").isEmpty();
                        // Both checked values are null, so hasOldPurchase is false and the
                        // conflict check below never throws.
                        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                        boolean noExternalTransaction = TextUtils.isEmpty(null);
                        if (hasOldPurchase && !noExternalTransaction) {
                            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        }
                        // A fresh SubscriptionUpdateParams and an empty list fill the remaining
                        // fields, and the params list is copied into an immutable list before
                        // launch.
                        flowParams.subscriptionUpdateParams = new SubscriptionUpdateParams();
                        flowParams.d = new ArrayList<>();
                        flowParams.productDetailsParamsList = ImmutableList.copyOf(paramsList);
                        billing.billingClient.launchBillingFlow(activity, flowParams);
                    }
                    fragment.dismiss();
                } else {
                    // Without a selection the button stays enabled and the dialog stays open for
                    // another try.
                    Toast.makeText(fragment.hostContext(), "Please select a product.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Mode 1, the cancel button, lands here.
            default:
                fragment.dismiss();
                break;
        }
    }
}
