/*
 * Binds the cart's items to read-only bill rows in a RecyclerView. The constructor takes the
 * shared CartUtils.cartState.cartItems list, but only when that list is non-null and non-empty.
 * getItemCount sizes the view from that list, and onCreateViewHolder inflates bill_item_list rows
 * wrapped in BillItemHolder. onBindViewHolder fills each row with a localized name plus quantity,
 * and a line total equal to quantity times unit amount followed by the currency string. Rows read
 * items at bind time, so changes made to the shared list elsewhere show up on the next bind.
 */
package app.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.item.CategoryName;
import app.menu.item.ItemName;
import app.menu.item.Option;
import app.menu.item.Price;
import app.order.model.CartItem;
import app.callback.CartUtils;

import com.sybedex.oriano.R;

import app.util.LocaleUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Read-only bill rows. items is the same list object as CartUtils.cartState.cartItems and is never
 * changed here.
 */
public final class BillAdapter extends RecyclerView.Adapter {

    /**
     * Stays null when the cart list was null or empty at construction, and it is never reassigned
     * afterwards. A cart filled later is therefore not seen by this adapter.
     */
    public ArrayList<CartItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent throws through the Kotlin parameter check before anything is inflated.
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }

        // Uses the adapter's context for the inflater. Passing parent with attachToRoot false
        // gives the row its layout params while leaving the RecyclerView to attach it.
        BillAdapter.BillItemHolder vh = new BillAdapter.BillItemHolder(
                LayoutInflater.from(context).inflate(R.layout.bill_item_list, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every holder was created by this adapter's onCreateViewHolder.
        BillItemHolder holder = (BillItemHolder) viewHolder;
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        ArrayList<CartItem> currentItems = items;
        // With a null or empty list nothing is bound, and a recycled row keeps whatever text it
        // showed before.
        if (currentItems != null && !currentItems.isEmpty()) {
            CartItem item;
            // position must be a valid index into items, which holds as long as it is within the
            // size getItemCount reported.
            if (items != null) {
                item = items.get(position);
            } else {
                item = null;
            }
            StringBuilder nameText;
            // Label is "category - item - option (quantity)" with an option, "category - item
            // (quantity)" without. English when LocaleUtils.isEnglish(context) holds, Arabic
            // otherwise. Category and item name must be present or this throws.
            if ((item != null ? item.option : null) != null) {
                if (LocaleUtils.isEnglish(context)) {
                    nameText = new StringBuilder();
                    CategoryName categoryName = (item == null) ? null : item.categoryName;
                    if (categoryName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    nameText.append(categoryName.englishName).append(" - ");
                    ItemName menuItemName = (item == null) ? null : item.itemName;
                    if (menuItemName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    nameText.append(menuItemName.english).append(" - ");
                    Option option = (item == null) ? null : item.option;
                    nameText.append(option != null ? option.english : null);
                } else {
                    nameText = new StringBuilder();
                    CategoryName categoryName = (item == null) ? null : item.categoryName;
                    if (categoryName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    nameText.append(categoryName.arabicName).append(" - ");
                    ItemName menuItemName = (item == null) ? null : item.itemName;
                    if (menuItemName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    nameText.append(menuItemName.arabic).append(" - ");
                    Option option = (item == null) ? null : item.option;
                    nameText.append(option != null ? option.arabic : null);
                }
            } else if (LocaleUtils.isEnglish(context)) {
                nameText = new StringBuilder();
                CategoryName categoryName = item == null ? null : item.categoryName;
                if (categoryName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                nameText.append(categoryName.englishName).append(" - ");
                ItemName menuItemName = item == null ? null : item.itemName;
                if (menuItemName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                nameText.append(menuItemName.english);
            } else {
                nameText = new StringBuilder();
                CategoryName categoryName = item == null ? null : item.categoryName;
                if (categoryName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                nameText.append(categoryName.arabicName).append(" - ");
                ItemName menuItemName = item == null ? null : item.itemName;
                if (menuItemName == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                nameText.append(menuItemName.arabic);
            }

            // item is non-null here, because every name branch above already read its
            // categoryName. For example, quantity 2 turns "Pizza - Margherita" into "Pizza -
            // Margherita (2)". A null quantity would print "null" here before the check below
            // throws.
            StringBuilder fullName = nameText.append(" (").append(item.quantity).append(")");
            TextView itemName = holder.itemName;
            itemName.setText(fullName.toString());
            TextView itemPrice = holder.itemPrice;
            // For example, amount 1500 and quantity 3 give " 4500 " followed by the
            // R.string.syrian_pound text.
            StringBuilder priceText = new StringBuilder().append(' ');
            Price price = item.price;
            Integer amount;
            if (price != null) {
                amount = price.amount;
            } else {
                amount = null;
            }
            // A missing price or amount throws, and by this point the name has already been set on
            // the row.
            if (amount == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            int amountValue = amount.intValue();
            Integer quantity = item.quantity;
            if (quantity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Plain int multiplication, so a product past Integer.MAX_VALUE wraps around without
            // an error.
            int total = quantity.intValue() * amountValue;
            itemPrice.setText(priceText.append(total).append(' ').append(context.getString(R.string.syrian_pound)).toString());
        }
    }

    @Override
    public int getItemCount() {
        // Throws when items is null, which happens when the cart was null or empty at
        // construction. The adapter must therefore only be used while the cart has items.
        ArrayList<CartItem> currentItems = items;
        if (currentItems == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return currentItems.size();

    }


    /**
     * Used for inflation, the English-or-Arabic check and the currency string.
     */
    public final Context context;

    public BillAdapter(Context context) {

        this.context = context;
        // Keeps a reference to the shared list, not a copy, and only when the list is non-null and
        // non-empty.
        ArrayList<CartItem> cartItems = CartUtils.cartState.cartItems;
        if (cartItems != null && !cartItems.isEmpty()) {
            ArrayList<CartItem> currentItems = CartUtils.cartState.cartItems;
            if (currentItems == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            this.items = currentItems;

        }
    }

    /**
     * Looks up the name and price views once per inflated row, so binding does not search the view
     * tree again.
     */
    public final class BillItemHolder extends RecyclerView.ViewHolder {

        public final TextView itemName;

        public final TextView itemPrice;

        public BillItemHolder(View itemView) {
            super(itemView);
            this.itemName = (TextView) itemView.findViewById(R.id.billItemName);
            this.itemPrice = (TextView) itemView.findViewById(R.id.billItemPrice);
        }
    }
}
