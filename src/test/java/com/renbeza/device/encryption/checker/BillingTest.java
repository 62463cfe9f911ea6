/*
 * Runs the app to the support screen under Robolectric and checks billing end to end: product
 * dialogs, purchase flows, subscription state and the messages that billing failures show. Helpers
 * launch and navigate, build purchase JSON, open dialogs by button, read row prices and accept the
 * cancel-subscription prompt. settle after each action runs whatever billing posted to the main
 * thread. The billing client used here lets tests hold purchases, report purchase updates and read
 * the launched flows.
 */
package com.renbeza.device.encryption.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.billing.BillingCallback;
import app.billing.BillingResultHandler;
import app.encryption.PriceComparator;
import app.encryption.ProductDialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private MainActivity activity;
    private SupportFragment support;

    /**
     * Clicking checkStatusButton on the first screen leads to the support screen. Settling lets
     * the connection and product queries finish before the tests read any state.
     */
    private void openSupport() {
        activity = AppScreens.launch();
        ((EncryptionCheckActivity) AppScreens.shown(activity)).binding.checkStatusButton.performClick();
        AppScreens.settle();
        support = (SupportFragment) AppScreens.shown(activity);
    }

    private BillingClient client() {
        return support.billingState.billingClient;
    }

    private String state() {
        return support.supportStateText.getText().toString();
    }

    /**
     * Builds a purchase from JSON, leaving purchaseToken out when token is null. For ("a", "t",
     * true) the JSON is {"productIds":["a"],"purchaseToken":"t","autoRenewing":true}.
     */
    private static Purchase purchase(String sku, String token, boolean autoRenewing) throws Exception {
        return new Purchase("{\"productIds\":[\"" + sku + "\"]," + (token == null ? "" : "\"purchaseToken\":\"" + token + "\",")
                + "\"autoRenewing\":" + autoRenewing + "}");
    }

    private ProductDialogFragment openDialog(int button) {
        support.getView().findViewById(button).performClick();
        AppScreens.settle();
        // This is null when no dialog is showing, which the tests use to check that a dialog
        // closed.
        return (ProductDialogFragment) support.getChildFragmentManager().findFragmentByTag("products");
    }

    /**
     * Reads text2, the price, of each row the list has laid out.
     */
    private List<String> rows(ProductDialogFragment dialog) {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < dialog.productList.getChildCount(); i++) {
            rows.add(((TextView) dialog.productList.getChildAt(i).findViewById(android.R.id.text2)).getText().toString());
        }
        return rows;
    }

    /**
     * Accepts the cancel-subscription prompt; afterwards the tests expect the state line to match
     * the held purchases.
     */
    private void promptPositive() {
        support.getView().findViewById(R.id.cancel_subscription_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreens.settle();
    }

    @Test
    public void oneTimeDialogListsSortedProductsAndEndsUnpaid() {
        openSupport();
        ProductDialogFragment dialog = openDialog(R.id.one_time_button);
        // Prices come sorted in ascending order, and rows start unselected, so purchase is
        // disabled.
        assertEquals(Arrays.asList("$1.00", "$2.00", "$3.00", "$4.00", "$5.00"), rows(dialog));
        assertEquals("One dollar support", ((TextView) dialog.productList.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertFalse(dialog.purchaseButton.isEnabled());
        dialog.purchaseButton.performClick();
        assertEquals("Please select a product.", ShadowToast.getTextOfLatestToast());

        // Index 2 is the third-cheapest product, and picking it enables purchase.
        dialog.productList.getChildAt(2).performClick();
        assertEquals("three_dollar_support", dialog.selectedProduct.productId);
        assertTrue(dialog.purchaseButton.isEnabled());
        dialog.purchaseButton.performClick();
        AppScreens.settle();
        assertEquals("three_dollar_support", ((ProductDetailsParams) client().flows.get(0).productDetailsParamsList.get(0)).productDetails.productId);
        // The flow ends with USER_CANCELED here, so the failure toast names that code and the
        // dialog is gone.
        assertEquals("Purchase failed: USER_CANCELED", ShadowToast.getTextOfLatestToast());
        assertNull(support.getChildFragmentManager().findFragmentByTag("products"));
    }

    @Test
    public void subscriptionDialogUsesTheFirstOfferAndCancelCloses() {
        openSupport();
        ProductDialogFragment dialog = openDialog(R.id.subscriptions_button);
        assertEquals(activity.getString(R.string.dialog_sub_title), dialog.titleView.getText().toString());
        assertEquals(Arrays.asList("$1.00", "$2.00", "$3.00", "$4.00", "$5.00"), rows(dialog));
        dialog.productList.getChildAt(0).performClick();
        dialog.purchaseButton.performClick();
        // A subscription passes its first offer's token in the flow params.
        assertEquals("sub-one-monthly", ((ProductDetailsParams) client().flows.get(0).productDetailsParamsList.get(0)).offerToken);

        dialog = openDialog(R.id.subscriptions_button);
        dialog.cancelButton.performClick();
        AppScreens.settle();
        assertNull(support.getChildFragmentManager().findFragmentByTag("products"));

        // Emptying the in-app map makes the one-time dialog refuse to open and show a toast
        // instead.
        support.billingState.inAppProducts.clear();
        openDialog(R.id.one_time_button);
        assertEquals("No products available at the moment.", ShadowToast.getTextOfLatestToast());
        assertNull(support.getChildFragmentManager().findFragmentByTag("products"));
    }

    @Test
    public void openingConnectsAndShowsTheSubscriptionState() throws Exception {
        openSupport();
        // Five products of each type were loaded during the connection.
        assertEquals(5, support.billingState.inAppProducts.size());
        assertEquals(5, support.billingState.subscriptionProducts.size());
        assertEquals(activity.getString(R.string.support_not_subscribed), state());

        // A held purchase that doesn't auto-renew leaves the screen unsubscribed.
        client().hold(purchase("sub_two_dollar_support", "t2", false));
        promptPositive();
        assertFalse(support.subscribed);
        assertEquals(activity.getString(R.string.support_not_subscribed), state());

        openSupport();
        // An auto-renewing purchase marks the screen subscribed and shows its product title.
        client().hold(purchase("sub_one_dollar_support", "t1", true));
        promptPositive();
        assertTrue(support.subscribed);
        assertEquals("Subscribed: One dollar a month", state());
        support.getView().findViewById(R.id.cancel_subscription_button).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().startsWith("Your subscription One dollar a month is cancelled"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreens.settle();
        // When subscribed, the prompt's positive button opens the store's subscriptions page for
        // that SKU and this package.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=sub_one_dollar_support&package=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        PurchaseParams cancelled = new PurchaseParams();
        cancelled.purchaseToken = "t1";
        // Consuming token t1 removes the held purchase, so the next refresh shows the screen as
        // unsubscribed.
        client().consumeAsync(cancelled, (result, token) -> {
        });
        promptPositive();
        assertEquals(activity.getString(R.string.support_not_subscribed), state());
    }

    @Test
    public void purchaseUpdatesAndBillingFailuresShowTheirMessages() throws Exception {
        openSupport();
        // A successful in-app purchase is thanked for and consumed, so the owned in-app query
        // below returns nothing.
        client().reportPurchases(new BillingResult(0, ""), Collections.singletonList(purchase("two_dollar_support", "i2", false)));
        AppScreens.settle();
        assertEquals("Thank you for your support \u2661", ShadowToast.getTextOfLatestToast());
        ArrayList<Object> owned = new ArrayList<>();
        PurchaseParams inApp = new PurchaseParams();
        inApp.productType = "inapp";
        client().queryPurchasesAsync(inApp, (result, list) -> owned.addAll(list));
        AppScreens.settle();
        assertTrue(owned.isEmpty());

        // A subscription update is acknowledged, and the state line names the subscription.
        client().reportPurchases(new BillingResult(0, ""), Collections.singletonList(purchase("sub_three_dollar_support", "s3", true)));
        AppScreens.settle();
        assertTrue(support.subscribed);
        assertEquals("Subscribed: Three dollars a month", state());

        // A failed update that carries a purchase names its first SKU rather than the response
        // code.
        client().reportPurchases(new BillingResult(6, "Error"), Collections.singletonList(purchase("four_dollar_support", "i4", false)));
        AppScreens.settle();
        assertEquals("Purchase failed: four_dollar_support", ShadowToast.getTextOfLatestToast());

        // Without a token, the acknowledgement fails and its message is shown.
        client().reportPurchases(new BillingResult(0, ""), Collections.singletonList(purchase("sub_five_dollar_support", null, true)));
        AppScreens.settle();
        assertEquals("Acknowledgement failed: Item not owned", ShadowToast.getTextOfLatestToast());

        // No settle is needed here: when called on the main thread, runOnUiThread runs the
        // runnable at once.
        new BillingCallback(0, support.billingState).accept(new BillingResult(3, ""));
        assertEquals("BILLING_UNAVAILABLE", ShadowToast.getTextOfLatestToast());
        // Failed details queries show the code's name: 2 maps to SERVICE_UNAVAILABLE and 12 to
        // NETWORK_ERROR.
        new BillingResultHandler(support.billingState, 2).onProductDetailsResponse(new BillingResult(2, ""), null);
        assertEquals("SERVICE_UNAVAILABLE", ShadowToast.getTextOfLatestToast());
        new BillingResultHandler(support.billingState, 3).onProductDetailsResponse(new BillingResult(12, ""), null);
        assertEquals("NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceTextsSortByTheirNumber() throws Exception {
        ProductDialogFragment dialog = new ProductDialogFragment();
        dialog.productType = "INAPP";
        ProductDetails euro = new ProductDetails(new JSONObject("{\"productId\":\"euro\",\"price\":\"4,99 \u20ac\"}"));
        ProductDetails dollars = new ProductDetails(new JSONObject("{\"productId\":\"dollars\",\"price\":\"$10.00\"}"));
        ProductDetails subscription = new ProductDetails(new JSONObject("{\"productId\":\"subscription\",\"offers\":[]}"));
        // A subscription product with no offers gets the price text "0".
        assertEquals("0", dialog.getPriceText(subscription));
        List<ProductDetails> products = new ArrayList<>(Arrays.asList(dollars, euro, subscription));
        products.sort(new PriceComparator(dialog));
        // Sorting by number gives subscription, euro, dollars. Compared as plain strings, "$10.00"
        // would come first, because '$' sorts below both '0' and '4'.
        assertEquals(Arrays.asList(subscription, euro, dollars), products);
        dialog.productType = "SUBS";
        // The same "0" applies when the product type is SUBS.
        assertEquals("0", dialog.getPriceText(subscription));
    }
}
