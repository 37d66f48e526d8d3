package app.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sybedex.oriano.R;
import com.sybedex.oriano.shop.view.ui.ItemDetailsActivity;

import app.res.ResourceIds;
import app.order.model.CartItem;
import app.order.model.Order;
import app.callback.CartUtils;
import app.shop.model.MinimumOrder;
import app.shop.model.Shop;
import app.menu.item.CategoryName;
import app.menu.item.Item;
import app.menu.item.Option;
import app.menu.item.Price;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Handles the add-to-cart click. It builds a cart item from the quantity, instructions and chosen
 * option, then adds it to the shared order only if the shop is open and the order has no shop id
 * or its shop id equals the shop's id (StringsKt.equals).
 */
public final class AddItemClickListener implements View.OnClickListener {
    public final ItemDetailsActivity activity;
    public final Item itemInfo;
    public final CategoryName categoryName;
    public final Shop shop;

    @Override
    public final void onClick(View view) {
        TextView quantityTextView = (TextView) this.activity.findCachedView(ResourceIds.itemQuantityTextView);
        // The quantity text must hold a whole number; parseInt throws NumberFormatException on
        // empty or non-numeric text.
        int quantity = Integer.parseInt(quantityTextView.getText().toString());
        EditText instructionsEditText = (EditText) this.activity.findCachedView(ResourceIds.specialInstructionTextView);
        String instructions = instructionsEditText.getText().toString();
        Item item = this.itemInfo;
        // The item's base price is used only when it has no options; otherwise the chosen option's
        // price replaces it.
        Price price = item.price;
        Collection<Option> options = item.options;
        Option option;
        if (options != null && !options.isEmpty()) {
            // The checked radio button id is used as the index of the chosen option
            List<Option> optionList = this.itemInfo.options;
            RadioGroup radioGroup = (RadioGroup) this.activity.findCachedView(ResourceIds.optionsRadioGroup);
            // An option must be checked: with none, getCheckedRadioButtonId returns -1 and get(-1)
            // throws.
            option = optionList.get(radioGroup.getCheckedRadioButtonId());
            List<Option> list3 = this.itemInfo.options;
            RadioGroup radioGroup2 = (RadioGroup) this.activity.findCachedView(ResourceIds.optionsRadioGroup);
            price = list3.get(radioGroup2.getCheckedRadioButtonId()).price;
        } else {
            option = null;
        }
        CartItem cartItem = new CartItem(this.categoryName, this.itemInfo.itemName, price, option, Integer.valueOf(quantity), this.itemInfo.photo, instructions);
        Boolean isOpen = this.shop.open;
        Toast toast;
        // A null isOpen is treated as closed.
        if (isOpen != null && isOpen) {
            Shop shop = this.shop;
            Collection<CartItem> cartItems = CartUtils.cartState.cartItems;
            // An empty cart is bound to the shop of the item being added
            if (cartItems == null || cartItems.isEmpty()) {
                MinimumOrder minimumOrder = shop.minimumOrder;
                // The cart's minimum order comes from the shop of its first item; a shop without
                // one leaves the cart with no minimum.
                CartUtils.minimumOrderAmount = minimumOrder != null ? minimumOrder.amount : null;
                CartUtils.cartState.cartItems = new ArrayList<>();
                Order order = CartUtils.cartState;
                order.shopId = shop.id;
                order.shopName = shop.shopName;
                order.shopAddress = shop.address;
            }
            String shopId = CartUtils.cartState.shopId;
            String result;
            // An empty or null shop id on the order skips the shop check, so the item is added.
            if (shopId != null && shopId.length() != 0 && !StringsKt.equals(CartUtils.cartState.shopId, shop.id, false)) {
                result = "Different Shop";
            } else {
                ArrayList<CartItem> cartItemList = CartUtils.cartState.cartItems;
                if (cartItemList != null) {
                    cartItemList.add(cartItem);
                }
                result = "Added";
            }
            // Only this branch closes the screen; any other result shows the different-shop toast.
            if (kotlin.jvm.internal.Intrinsics.areEqual(result, this.activity.getString(R.string.Added_Tag))) {
                ItemDetailsActivity itemDetailsActivity = this.activity;
                Toast.makeText(itemDetailsActivity, itemDetailsActivity.getString(R.string.item_added), Toast.LENGTH_SHORT).show();
                this.activity.finish();
                return;
            }
            toast = Toast.makeText(this.activity, this.activity.getString(R.string.different_shop), Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(this.activity, this.activity.getString(R.string.sorry_shop_is_closed), Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public AddItemClickListener(ItemDetailsActivity itemDetailsActivity, Item item, CategoryName categoryName, Shop shop) {
        this.activity = itemDetailsActivity;
        this.itemInfo = item;
        this.categoryName = categoryName;
        this.shop = shop;
    }
}
