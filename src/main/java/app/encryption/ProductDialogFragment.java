/*
 * Shows a dialog listing purchasable products of one kind, sorted by price, with purchase and
 * cancel buttons. The mode argument picks the kind: INAPP, which is also the default, lists
 * billing.inAppProducts, and any other value lists billing.subscriptionProducts. Sorting calls
 * back into getPriceText through PriceComparator, and both buttons use PurchaseClickListener with
 * modes 0 and 1. The billing field must be set before createContentView runs, because it is read
 * there without a null check.
 */
package app.encryption;

import app.billing.BillingCallback;
import app.billing.BillingState;
import app.billing.ProductAdapter;

import android.app.Dialog;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.PricingPhase;
import com.android.billingclient.api.ProductDetails;
import com.renbeza.device.encryption.checker.R;

import fragments.ScreenDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductDialogFragment extends ScreenDialogFragment {
    public Button cancelButton;
    public BillingState billing;
    public Button purchaseButton;
    public RecyclerView productList;
    public String productType;
    public ProductDetails selectedProduct;
    public TextView titleView;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Let the dialog span the screen width over a transparent window background
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Returns the one-time offer price in INAPP mode, otherwise the first pricing phase of the
     * first subscription offer; when that detail is missing the result is the literal 0, which
     * PriceComparator parses as zero.
     */
    public final String getPriceText(ProductDetails productDetails) {
        String price = "0";
        if ("INAPP".equals(this.productType)) {
            OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
            if (offerDetails != null) {
                price = offerDetails.formattedPrice;
            }
        } else if (productDetails.subscriptionOfferDetails != null && !productDetails.subscriptionOfferDetails.isEmpty()) {
            List phases = productDetails.subscriptionOfferDetails.get(0).pricingPhases.pricingPhaseList;
            if (!phases.isEmpty()) {
                return ((PricingPhase) phases.get(0)).formattedPrice;
            }
        }
        return price;
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.dialog_product_list, viewGroup, false);
        this.productList = view.findViewById(R.id.productList);
        this.titleView = view.findViewById(R.id.titleView);
        this.purchaseButton = view.findViewById(R.id.purchaseButton);
        this.cancelButton = view.findViewById(R.id.cancelButton);
        BaseBundle bundle = getArguments();
        // A missing bundle and a missing mode key both fall back to INAPP.
        this.productType = bundle != null ? bundle.getString("mode", "INAPP") : "INAPP";
        this.purchaseButton.setEnabled(false);
        Collection<ProductDetails> values;
        if ("INAPP".equals(this.productType)) {
            this.titleView.setText(R.string.dialog_one_time_title);
            this.purchaseButton.setText(R.string.dialog_purchase_button);
            values = this.billing.inAppProducts.values();
        } else {
            this.titleView.setText(R.string.dialog_sub_title);
            this.purchaseButton.setText(R.string.dialog_subscribe_button);
            values = this.billing.subscriptionProducts.values();
        }
        // The map values are copied into a list so they can be sorted in place without touching
        // the maps.
        ArrayList products = new ArrayList(values);
        // With no products in the chosen map a toast explains it and the dialog dismisses itself,
        // but the inflated view is still returned because the method must supply one.
        if (products.isEmpty()) {
            Toast.makeText(hostContext(), "No products available at the moment.", Toast.LENGTH_LONG).show();
            dismiss();
            return view;
        }
        products.sort(new PriceComparator(this));
        ProductAdapter productAdapter = new ProductAdapter(products, new BillingCallback(9, this));
        this.productList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        this.productList.setAdapter(productAdapter);
        // Mode 0 runs the purchase flow and mode 1 only dismisses the dialog.
        this.purchaseButton.setOnClickListener(new PurchaseClickListener(this, 0));
        this.cancelButton.setOnClickListener(new PurchaseClickListener(this, 1));
        return view;
    }
}
