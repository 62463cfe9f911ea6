/*
 * Orders product details by the number in their displayed price text, lowest first, reading that
 * text through the owning dialog's getPriceText.
 */
package app.encryption;

import com.android.billingclient.api.ProductDetails;

import java.util.Comparator;

public final class PriceComparator implements Comparator {
    public final ProductDialogFragment fragment;

    public PriceComparator(ProductDialogFragment productDialogFragment) {
        this.fragment = productDialogFragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        ProductDetails productDetails = (ProductDetails) obj;
        ProductDetails productDetails2 = (ProductDetails) obj2;
        ProductDialogFragment productDialogFragment = this.fragment;
        String priceText = productDialogFragment.getPriceText(productDetails);
        String priceText2 = productDialogFragment.getPriceText(productDetails2);
        try {
            // Keep only digits and separators, reading a comma as the decimal point
            return Double.compare(Double.parseDouble(priceText.replaceAll("[^\\d.,]", "").replace(",", ".")), Double.parseDouble(priceText2.replaceAll("[^\\d.,]", "").replace(",", ".")));
        } catch (Exception e) {
            // Text that still fails to parse, such as 1.234,56 turning into 1.234.56, makes the
            // pair compare as equal.
            return 0;
        }
    }
}
