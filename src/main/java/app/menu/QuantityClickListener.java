/*
 * Steps the quantity on the item details screen up or down by one per click. It reads the number
 * from its TextView and writes it back there, so that text is the only copy of the quantity.
 */
package app.menu;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import com.sybedex.oriano.shop.view.ui.ItemDetailsActivity;

/**
 * The quantity buttons of ItemDetailsActivity: mode 0 adds one, mode 1 takes one away but not
 * below 1. The quantity lives in the item quantity text, which AddItemClickListener reads.
 */
public final class QuantityClickListener implements View.OnClickListener {
    public final int mode;
    public final ItemDetailsActivity activity;

    public QuantityClickListener(int mode, ItemDetailsActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextView quantityTextView = (TextView) this.activity.findCachedView(ResourceIds.itemQuantityTextView);
        // parseInt throws on text that is not a whole number, so the view must always hold plain
        // digits.
        int quantity = Integer.parseInt(quantityTextView.getText().toString());
        if (this.mode == 0) {
            quantity++;
        } else if (quantity > 1) {
            quantity--;
        }
        quantityTextView.setText(String.valueOf(quantity));
    }
}
