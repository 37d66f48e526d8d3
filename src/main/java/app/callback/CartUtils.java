/*
 * Keeps one shared cart Order in static fields and derives amounts from it: a delivery fee from
 * the requester and shop cities, the price total, the unit count and the value of an unused
 * voucher. Each method reads cartState when it is called, so callers fill the cart first.
 * calculateDeliveryFee also writes its result back into cartState.deliveryCharges.
 */
package app.callback;

import app.order.model.CartItem;
import app.order.model.Order;

import kotlin.text.StringsKt;

public final class CartUtils {

    /**
     * All thirteen constructor arguments are null. The getters below treat a null cartItems or
     * voucher as zero.
     */
    public static Order cartState = new Order(null, null, null,
            null, null, null,
            null, null, null, null,
            null, null, null);

    public static Integer minimumOrderAmount = null;

    public static final CartUtils INSTANCE = null;

    /**
     * Returns 800 when the two city fields are equal, otherwise 1400, and also stores the fee in
     * cartState.deliveryCharges. A null requesterAddress or shopAddress throws
     * NullPointerException.
     */
    public static int calculateDeliveryFee(){
        // With ignoreCase false the comparison is case-sensitive, so cities "A" and "a" count as
        // different and give 1400.
        int fee = !StringsKt.equals(cartState.requesterAddress.city, (cartState.shopAddress.city), false) ? 1400 : 800;
        cartState.deliveryCharges = fee;
        return fee;
    }

    public static int getTotalPrice(){
        int price=0;
        if (cartState .cartItems != null) {
            for (CartItem item : cartState.cartItems){
                // Each line adds quantity times unit price, e.g. 2 at 1500 plus 1 at 700 gives
                // 3700.
                price += item.quantity * item.price.amount;
            }
        }
        return price;
    }

    public static int getItemCount(){
        int count=0;
        if (cartState.cartItems == null || cartState.cartItems.isEmpty()) {
            return count;
        }
        for (CartItem item : cartState.cartItems){
            // Counts units, not lines: lines of 2 and 3 give 5.
            count += item.quantity;
        }
        return count;
    }

    public static int getVoucherDiscount() {
        int discount =0;
        if (cartState.voucher != null) {
            // A used voucher gives 0, the same as no voucher.
            if (!cartState.voucher.used) {
                discount = cartState.voucher.value.amount;
            }
        }
        return discount;
    }
}
