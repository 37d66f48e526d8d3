/*
 * Dialog button handler that deletes one cart row after the user confirms. It removes the element
 * at the stored position from the adapter's list, tells the RecyclerView that row was removed, and
 * then calls the adapter's refresh callback.
 */
package app.cart;

import android.content.DialogInterface;

import app.order.model.CartItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CartItemRemoveListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
            throw null;
        }
        ArrayList<CartItem> cartItems = adapter.items;
        if (cartItems != null) {
            // Removes from the list shared with CartUtils.cartState.cartItems. A null list is
            // skipped, but notifyItemRemoved and refresh still run.
            cartItems.remove(position);
        }
        adapter.notifyItemRemoved(position);

        adapter.cartUpdater.refresh();
    }

    public final CartAdapter adapter;

    /**
     * Index captured when the dialog was built, not re-read when the button is clicked.
     */
    public final int position;

    public CartItemRemoveListener(CartAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }
}
