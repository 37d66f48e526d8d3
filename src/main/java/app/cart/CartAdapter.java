/*
 * Shows the cart as editable rows and changes the shared cart list in place. The constructor takes
 * CartUtils.cartState.cartItems when it is non-empty, along with the given Refreshable.
 * onBindViewHolder fills each row with name, unit price, row total, quantity and a Glide-loaded
 * photo, while each CartItemHolder wires plus, minus and card-click listeners. Plus and minus
 * change the item's quantity, call notifyItemChanged for that row and then cartUpdater.refresh().
 * A minus at quantity 1 instead opens an AlertDialog: its agree button hands the position to
 * CartItemRemoveListener, which deletes the row, and its cancel button uses
 * CancelClickListener.INSTANCE.
 */
package app.cart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.item.CategoryName;
import app.menu.item.ItemName;
import app.menu.item.Option;
import app.menu.item.Price;
import app.order.model.CartItem;
import app.callback.CartUtils;
import app.callback.Refreshable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.sybedex.oriano.R;

import app.util.LocaleUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Shows the cart rows. items is the same list object as CartUtils.cartState.cartItems, so quantity
 * changes and removals made here change the cart state directly.
 */
public final class CartAdapter extends RecyclerView.Adapter {

    /**
     * Null when the cart was null or empty at construction. In that case getItemCount returns 0
     * and new holders skip their listener setup.
     */
    public ArrayList<CartItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent throws before anything is inflated.
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        // Passing parent with attachToRoot false gives the card its layout params while the
        // RecyclerView attaches it itself.
        CartAdapter.CartItemHolder vh = new CartAdapter.CartItemHolder(
                LayoutInflater.from(context).inflate(R.layout.cart_item_card, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every holder was created by this adapter's onCreateViewHolder.
        CartItemHolder holder = (CartItemHolder) viewHolder;
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        ArrayList<CartItem> currentItems = items;
        boolean isEmpty = (currentItems == null || currentItems.isEmpty());
        // With a null or empty list the row is left untouched.
        if (!isEmpty) {
            CartItem item;
            if (items != null) {
                item = items.get(position);
            } else {
                item = null;
            }
            TextView itemPrice = holder.itemPrice;
            Price price = item != null ? item.price : null;
            // Unit price label: amount 1500 gives " * 1500 " followed by the currency string. A
            // missing price or amount prints "null" here instead of throwing, unlike the row total
            // below.
            StringBuilder itemPriceText = new StringBuilder(" * ").append(price != null ? price.amount : null).append(' ');
            itemPriceText.append(context.getString(R.string.syrian_pound));
            itemPrice.setText(itemPriceText.toString());

            StringBuilder itemNameText = new StringBuilder();
            String lastNamePart;
            // Name is "category - item - option" when the item has an option, otherwise "category
            // - item". English names when LocaleUtils.isEnglish(context) holds, Arabic
            // otherwise. Category and item name must be present or this throws.
            if ((item != null ? item.option : null) != null) {
                if (LocaleUtils.isEnglish(context)) {
                    CategoryName categoryName = (item == null) ? null : item.categoryName;
                    if (categoryName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    itemNameText.append(categoryName.englishName).append(" - ");
                    ItemName itemName = (item == null) ? null : item.itemName;
                    if (itemName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    itemNameText.append(itemName.english).append(" - ");
                    Option option = (item == null) ? null : item.option;
                    lastNamePart = option != null ? option.english : null;
                } else {
                    CategoryName categoryName = (item == null) ? null : item.categoryName;
                    if (categoryName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    itemNameText.append(categoryName.arabicName).append(" - ");
                    ItemName itemName = (item == null) ? null : item.itemName;
                    if (itemName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    itemNameText.append(itemName.arabic).append(" - ");
                    Option option = (item == null) ? null : item.option;
                    lastNamePart = option != null ? option.arabic : null;
                }
            } else {
                if (LocaleUtils.isEnglish(context)) {
                    CategoryName categoryName = (item == null) ? null : item.categoryName;
                    if (categoryName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    itemNameText.append(categoryName.englishName).append(" - ");
                    ItemName itemName = (item == null) ? null : item.itemName;
                    if (itemName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    lastNamePart = itemName.english;
                } else {
                    CategoryName categoryName = (item == null) ? null : item.categoryName;
                    if (categoryName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    itemNameText.append(categoryName.arabicName).append(" - ");
                    ItemName itemName = (item == null) ? null : item.itemName;
                    if (itemName == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    lastNamePart = itemName.arabic;
                }
            }
            // Both branches end with the last name part, either the option name or the item name.
            // A null option or item name appends "null".
            itemNameText.append(lastNamePart);
            holder.itemName.setText(itemNameText.toString());

            TextView itemTotal = holder.itemTotal;
            StringBuilder itemTotalPrice = new StringBuilder();

            if (item == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Row total is quantity times unit amount, so quantity 3 and amount 1500 give "4500 "
            // plus the currency string. A null quantity, price or amount throws, after the name
            // and unit price have already been set. int overflow wraps without an error.
            Integer quantity = item.quantity;
            Integer rowTotal;
            if (quantity != null) {
                int quantityValue = quantity.intValue();
                Price singlePrice = item.price;
                if (singlePrice == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Integer amount = singlePrice.amount;
                if (amount == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                rowTotal = Integer.valueOf(amount.intValue() * quantityValue);
            } else {
                rowTotal = null;
            }
            if (rowTotal == null) {
                Intrinsics.throwNpe();
                throw null;

            }
            itemTotal.setText(itemTotalPrice.append(rowTotal.intValue()).append(' ').append(context.getString(R.string.syrian_pound)).toString());

            // quantity is non-null here, because the total above already needed it.
            holder.itemQuantity.setText(String.valueOf(item.quantity));

            // The food icon serves as both the loading placeholder and the error image, so a
            // failed load still shows it.
            int placeholderId = R.drawable.ic_food_item;
            RequestOptions requestOptions = new RequestOptions();
            RequestOptions placeholderOptions = requestOptions.placeholder(placeholderId).error(placeholderId);
            Intrinsics.checkNotNullExpressionValue(placeholderOptions, "RequestOptions()\n       \u2026(R.drawable.ic_food_item)");

            // Glide.with(context) ties the request to that context. into() clears any earlier
            // request on the same recycled ImageView before starting this one.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(item.photo);
            requestBuilder.apply(placeholderOptions);
            ImageView itemImage = holder.itemImage;
            // itemImage is only set when the holder was built while the list was non-empty;
            // otherwise binding throws here.
            if (itemImage != null) {
                requestBuilder.into(itemImage);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list instead of throwing.
        ArrayList<CartItem> currentItems = items;
        boolean isEmpty = (currentItems == null || currentItems.isEmpty());
        if (!isEmpty) {
            ArrayList<CartItem> itemList = items;
            if (itemList == null) {
                Intrinsics.throwNpe();
                throw null;

            }
            return itemList.size();
        } else return 0;
    }


    /**
     * Inner class, so it reads the adapter's items and context directly. The text views are found
     * for every row. The image, the buttons and all three listeners are only set up when the list
     * was non-empty at the moment the holder was created. A holder built earlier keeps them null
     * even after items appear.
     */
    public final class CartItemHolder extends RecyclerView.ViewHolder {

        public final TextView itemName;

        public final TextView itemPrice;

        public final TextView itemTotal;

        /**
         * Stays null unless the list was non-empty when this holder was built, and
         * onBindViewHolder needs it to be non-null.
         */
        public ImageView itemImage;

        public ImageView plusButton;

        public ImageView minusButton;

        public final TextView itemQuantity;


        public CartItemHolder(View itemView) {
            super(itemView);

            this.itemName = (TextView) itemView.findViewById(R.id.cartItemNameTextView);
            this.itemPrice = (TextView) itemView.findViewById(R.id.cartItemPrice);
            this.itemTotal = (TextView) itemView.findViewById(R.id.cartItemTotalPrice);
            this.itemQuantity = (TextView) itemView.findViewById(R.id.cartItemQuantity);
            ArrayList<CartItem> currentItems = items;
            boolean isEmpty = (currentItems == null ? true : currentItems.isEmpty());
            if (!isEmpty) {
                this.itemImage = (ImageView) itemView.findViewById(R.id.cartItemImageView);
                this.plusButton = (ImageView) itemView.findViewById(R.id.cartItemQuantityPlus);
                this.minusButton = (ImageView) itemView.findViewById(R.id.cartItemQuantityMinus);

                ImageView button = plusButton;
                if (button != null)
                    button.setOnClickListener(new CartItemClickListener(0, this));

                button = minusButton;
                if (button != null)
                    button.setOnClickListener(new CartItemClickListener(1, this));

                itemView.setOnClickListener(new CartItemClickListener(2, this));
            }
        }

        // action 0 raises the quantity, 1 lowers it or asks to remove the item, 2 is a click on the card
        public final class CartItemClickListener implements View.OnClickListener {
            /**
             * onClick throws for any value other than 0, 1 or 2.
             */
            public final int action;

            /**
             * The row's position is read from this holder at click time, not captured when the
             * listener was wired, so it follows later moves and removals.
             */
            public final CartItemHolder target;

            @Override
            public final void onClick(View v) {
                switch (action) {
                    case 0: {
                        // Adds one to the quantity of the item at the holder's position, then
                        // calls notifyItemChanged for that single row and refreshes the cart. If the
                        // list or item is missing the increment is skipped, but both calls still run.
                        int position = target.getAdapterPosition();
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row
                        // has no current adapter position, and get then throws.
                        ArrayList<CartItem> cartItems = items;
                        if (cartItems != null) {
                            CartItem cartItem = cartItems.get(position);
                            if (cartItem != null) {
                                ArrayList<CartItem> itemList = items;
                                CartItem current;
                                Integer quantity;
                                if (itemList != null && (current = itemList.get(position)) != null) {
                                    quantity = current.quantity;
                                } else {
                                    quantity = null;
                                }
                                if (quantity == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The item and its quantity come from the same index, so this adds
                                // one to a single object: 2 becomes 3.
                                cartItem.quantity = quantity.intValue() + 1;
                            }
                        }
                        // notifyItemChanged rebinds only this row, redrawing its quantity and
                        // total. refresh then goes to the Refreshable passed to the constructor.
                        CartAdapter.this.notifyItemChanged(position);
                        cartUpdater.refresh();
                        return;
                    }
                    case 1: {
                        int position = target.getAdapterPosition();
                        ArrayList<CartItem> cartItems = items;
                        CartItem cartItem;
                        Integer quantity;
                        if (cartItems != null && (cartItem = cartItems.get(position)) != null) {
                            quantity = cartItem.quantity;
                        } else {
                            quantity = null;
                        }
                        if (quantity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        // Above 1 the quantity drops by one in place, for example 3 becomes 2. At
                        // 1 or below the user is asked to confirm removal instead, so this button
                        // never sets the quantity to 0.
                        if (quantity.intValue() > 1) {
                            ArrayList<CartItem> itemList = items;
                            if (itemList == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            CartItem changedItem = itemList.get(position);
                            ArrayList<CartItem> currentList = items;
                            if (currentList == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            Integer oldQuantity = currentList.get(position).quantity;
                            if (oldQuantity == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            changedItem.quantity = oldQuantity.intValue() - 1;
                            CartAdapter.this.notifyItemChanged(position);
                            cartUpdater.refresh();

                        } else {
                            // The dialog keeps the position read now, and CartItemRemoveListener
                            // removes that index when agree is pressed. Cancel has no action of
                            // its own, and the dialog closes.
                            String message = context.getString(R.string.action_delete_cart_item);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(message);
                            builder.setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE);
                            CartItemRemoveListener removeListener = new CartItemRemoveListener(CartAdapter.this, position);
                            builder.setPositiveButton(R.string.agree_word, removeListener);
                            builder.show();
                        }
                        return;
                    }
                    case 2:
                        // A card click reads the position and discards it, with no other effect.
                        target.getAdapterPosition();
                        return;
                    default:
                        // throw null raises a NullPointerException for an unknown action code.
                        throw null;
                }
            }

            public CartItemClickListener(int action, CartItemHolder target) {
                this.action = action;
                this.target = target;
            }
        }
    }

    public final Context context;


    /**
     * Holds the same object as cartUpdater, and every refresh call goes through cartUpdater.
     */
    public final Refreshable cartState;


    public final Refreshable cartUpdater;

    public CartAdapter(Context context, Refreshable cartState) {

        this.context = context;
        this.cartState = cartState;
        cartUpdater = cartState;
        ArrayList<CartItem> cartItems = CartUtils.cartState.cartItems;
        if (cartItems != null && !cartItems.isEmpty()) {
            ArrayList<CartItem> currentItems = CartUtils.cartState.cartItems;
            if (currentItems == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The adapter holds the shared list itself, not a copy, so removals and quantity edits
            // made here are seen by every other holder of CartUtils.cartState.cartItems.
            this.items = currentItems;

        }
    }
}
