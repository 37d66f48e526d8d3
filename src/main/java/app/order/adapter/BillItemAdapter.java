/*
 * Feeds a RecyclerView with one bill row per cart item of an order, each row showing a localized
 * item label and a line total. The constructor stores the order's own cartItems list as items, not
 * a new list, and throws when the order or that list is null. onCreateViewHolder inflates a row
 * and keeps its two TextViews in BillItemViewHolder. onBindViewHolder then fills them from the
 * item at the given position, using English or Arabic names as LocaleUtils decides.
 */
package app.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.item.CategoryName;
import app.menu.item.ItemName;
import app.menu.item.Price;
import app.order.model.CartItem;
import app.order.model.Order;

import com.sybedex.oriano.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.LocaleUtils;

import java.util.ArrayList;

public final class BillItemAdapter extends RecyclerView.Adapter {

    /**
     * Public and not final, so it can be replaced after construction; getItemCount throws if it is
     * set to null.
     */
    public ArrayList<CartItem> items;

    public final Context context;
    public final Order order;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast runs before the null check, so a holder of any other type fails here with a
        // ClassCastException.
        BillItemViewHolder holder = (BillItemViewHolder)viewHolder;
        if(holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw (null);

        }
        // With an empty list nothing is bound and the row keeps whatever text it already had.
        if (this.items != null && !this.items.isEmpty()) {
            CartItem item = this.items != null ? this.items.get(position) : null;
            // Items with an option get a three-part label; for example, category Pizza, item
            // Margherita, option Large and quantity 2 give "Pizza - Margherita - Large (2)".
            if((item != null ? item.option : null) != null) {
                // Only the language changes between the branches; the label layout is the same in
                // both.
                if(LocaleUtils.isEnglish(this.context)) {
                    TextView view = holder.nameView;
                    StringBuilder builder = new StringBuilder();

                    CategoryName category = item.categoryName ;
                    // A missing category or item name throws a NullPointerException from throwNpe
                    // instead of showing a partial label.
                    if(category==null){
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    builder.append(category.englishName);
                    builder.append(" - ");
                    ItemName name = item.itemName;
                    if(name==null) {
                        Intrinsics.throwNpe();
                        throw (null);
                    }
                    builder.append(name.english);
                    builder.append(" - ");
                    builder.append(item.option.english);
                    // quantity is an Integer, so a null quantity would show as "(null)" here
                    // before the price step below throws.
                    builder.append(" (").append(item.quantity).append(")");
                    view.setText(builder.toString());
                } else {
                    TextView view = holder.nameView;
                    StringBuilder builder = new StringBuilder();

                    CategoryName category = item.categoryName ;
                    if(category==null){
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    builder.append(category.arabicName);
                    builder.append(" - ");
                    ItemName name = item.itemName;
                    if(name==null) {
                        Intrinsics.throwNpe();
                        throw (null);
                    }
                    builder.append(name.arabic);
                    builder.append(" - ");
                    builder.append(item.option.arabic);
                    builder.append(" (").append(item.quantity).append(")");
                    view.setText(builder.toString());
                }
            } else {
                // Items without an option drop the middle part, giving for example "Pizza -
                // Margherita (2)".
                if(LocaleUtils.isEnglish(this.context)) {
                    TextView view = holder.nameView;
                    StringBuilder builder = new StringBuilder();

                    // item may be null in this branch; a null item leaves category null, so
                    // throwNpe fires.
                    CategoryName category = item != null ? item.categoryName : null;
                    if(category==null){
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    builder.append(category.englishName);
                    builder.append(" - ");
                    ItemName name = item.itemName;
                    if(name==null) {
                        Intrinsics.throwNpe();
                        throw (null);
                    }
                    builder.append(name.english);
                    builder.append(" (").append(item.quantity).append(")");
                    view.setText(builder.toString());
                } else {
                    TextView view = holder.nameView;
                    StringBuilder builder = new StringBuilder();

                    CategoryName category = item != null ? item.categoryName : null;
                    if(category==null){
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    builder.append(category.arabicName);
                    builder.append(" - ");
                    ItemName name = item.itemName;
                    if(name==null) {
                        Intrinsics.throwNpe();
                        throw (null);
                    }
                    builder.append(name.arabic);
                    builder.append(" (").append(item.quantity).append(")");
                    view.setText(builder.toString());
                }
            }

            // The price and quantity checks run after the name text is already set, so a missing
            // amount or quantity throws after the label has changed.
            Price price = item.price;
            Integer amount = price != null ? price.amount : null;
            if (amount == null) {
                Intrinsics.throwNpe();
                throw (null);
            }
            Integer quantity = item.quantity;
            if (quantity == null) {
                Intrinsics.throwNpe();
                throw (null);
            }
            // The line total is quantity times unit amount in int arithmetic, wrapped in spaces
            // before the currency string; for example, 2 × 1500 gives " 3000 " followed by the
            // syrian_pound text.
            holder.priceView.setText((new StringBuilder()).append(' ').append(quantity.intValue() * amount.intValue()).append(' ').append(this.context.getString(R.string.syrian_pound)).toString());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw (null);

        }
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.bill_item_list, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…item_list, parent, false)");
        return new BillItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null items list throws here instead of reporting zero rows.
        if(this.items == null) {
            Intrinsics.throwNpe();
            throw (null);

        }
        return this.items.size();
    }

    public BillItemAdapter(Context context, Order order) {
        this.context = context;
        this.order = order;
        ArrayList<CartItem> cartItems;
        // order is stored before this check, but a null order still throws, so no adapter is
        // returned.
        if(order == null) {
            Intrinsics.checkParameterIsNotNull(order, "order");
            throw (null);

        } else {
            if(order.cartItems == null) {
                Intrinsics.throwNpe();
                throw (null);

            }

            // The adapter holds the same list object as the order, so changes made through either
            // are seen by both.
            cartItems = order.cartItems;
        }

        this.items = cartItems;
    }


    /**
     * Looks up both TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    public final class BillItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public final TextView priceView;

        public BillItemViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.billItemName);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.billItemName)");
            nameView = (TextView)view;
            view = itemView.findViewById(R.id.billItemPrice);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.billItemPrice)");
            priceView = (TextView)view;
        }
    }
}
