/*
 * Shows product details in two-line rows and tracks one picked row. A tap stores the row's
 * position, hands the product to the BillingCallback, which sets the dialog's selected product,
 * and redraws every row so only the picked one keeps its highlight. The price text comes from the
 * callback's owner, so the adapter works only with a callback whose owner is a
 * ProductDialogFragment.
 */
package app.billing;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.encryption.ProductDialogFragment;

import com.android.billingclient.api.ProductDetails;

import com.renbeza.device.encryption.checker.R;

import java.util.List;

/** One row per product, with its title and price; a tap picks the product and marks its row. */
public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.Row> {
    public final List products;
    public final BillingCallback callback;
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    public int selectedPosition = -1;

    public ProductAdapter(List products, BillingCallback callback) {
        this.products = products;
        this.callback = callback;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        ProductDetails product = (ProductDetails) products.get(position);
        row.title.setText(product.title);
        row.price.setText(((ProductDialogFragment) callback.owner).getPriceText(product));
        // Resetting to transparent matters because rows are recycled; without it, a reused view
        // would keep an old highlight.
        row.itemView.setBackgroundColor(position == selectedPosition ? row.itemView.getContext().getColor(R.color.row_selected) : Color.TRANSPARENT);
        row.itemView.setOnClickListener(view -> {
            selectedPosition = position;
            callback.accept(product);
            // Redrawing all rows clears the previous highlight as well as drawing the new one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView price;

        public Row(View itemView) {
            super(itemView);
            // text1 and text2 are the two text views of the platform's simple_list_item_2 layout
            // inflated above.
            title = itemView.findViewById(android.R.id.text1);
            price = itemView.findViewById(android.R.id.text2);
        }
    }
}
