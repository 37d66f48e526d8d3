/*
 * Shows one past order, read as a Parcelable extra under the Tag_Order string. onCreate fills the
 * date, time, shop name and address, requester address and money summary once, then lists the
 * items through BillItemAdapter. When LocaleUtils.isEnglish is true, the stored English name and
 * raw address values are shown. Otherwise the Arabic name is shown, and state and city values are
 * mapped through parallel resource arrays. calculateSubTotal and calculateDiscount feed the
 * summary, whose total is subtotal minus discount plus delivery charges. Most missing fields throw
 * NullPointerException rather than being skipped.
 */
package com.sybedex.oriano.order.view.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.address.model.UserAddress;
import app.order.model.CartItem;
import app.order.model.Order;
import app.menu.item.Price;
import app.order.adapter.BillItemAdapter;
import app.shop.model.Address;
import app.shop.model.ShopName;
import app.voucher.model.Voucher;
import app.voucher.model.VoucherValue;

import com.sybedex.oriano.R;

import androidx.appcompat.app.AppCompatActivity;
import app.util.LocaleUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public final class PreviousOrderDetailsActivity extends AppCompatActivity {

    /**
     * Only an unused voucher counts: no voucher or a used one gives 0, and an unused voucher with
     * a null value or amount throws. Example: unused voucher with amount 500 gives 500; the same
     * voucher marked used gives 0.
     */
    public final int calculateDiscount(Order order) {
        Voucher voucher = order.voucher;
        if (voucher != null && !voucher.used) {

            VoucherValue value = voucher.value;
            if (value == null) {
                throw new NullPointerException();
            }

            Integer amount = value.amount;
            if (amount != null) {
                return amount;
            } else {
                throw new NullPointerException();
            }

        } else {
            return 0;
        }
    }

    /**
     * Sums price amount times quantity over the cart items. A null or empty list gives 0, and an
     * item with a null quantity, price or amount throws. Example: items of 2 × 1500 and 1 × 700
     * give 3000 + 700 = 3700. The sum is plain int arithmetic, so it wraps on overflow.
     */
    public final int calculateSubTotal(Order order) {
        Iterable cartList = order.cartItems;


        int subTotal = 0;

        if (cartList != null) {
            Iterator iterator = cartList.iterator();

            while (iterator.hasNext()) {

                // Elements are cast from a raw Iterable, so an element that is not a CartItem
                // throws ClassCastException.
                CartItem cartItem = (CartItem) iterator.next();
                Integer quantity = cartItem.quantity;

                Integer lineTotal;

                if (quantity != null) {

                    int quantityValue = quantity;
                    Price itemPrice = cartItem.price;
                    if (itemPrice != null) {
                        lineTotal = itemPrice.amount;
                        if (lineTotal != null) {

                            // Auto-unboxes, multiplies and boxes the line total again so the
                            // shared null check below handles every path.
                            lineTotal = lineTotal * quantityValue;

                        } else {
                            throw new NullPointerException();
                        }

                    } else {
                        throw new NullPointerException();
                    }

                } else {
                    // A missing quantity leaves lineTotal null, which the check below turns into a
                    // throw.
                    lineTotal = null;
                }


                if (lineTotal != null) {

                    subTotal += lineTotal;


                } else {
                    throw new NullPointerException();
                }
            }
        }

        return subTotal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_order_details);

        // A missing extra leaves order null, and the first field read, createdAt, then throws.
        Parcelable orderParcelable = getIntent().getParcelableExtra(getString(R.string.Tag_Order));

        final Order order = (Order) orderParcelable;

        // Set Date
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
        TextView previousOrderDateTextView =
            (TextView) findCachedView(ResourceIds.previousOrderDateTextView);
        Date createdDate = order.createdAt;
        if (createdDate == null) {
            throw new NullPointerException();
        }

        // The date uses the device's date format from android.text.format.DateFormat.
        previousOrderDateTextView.setText(dateFormat.format(createdDate));

        // 12-hour time with an AM/PM marker in the default locale; 14:05 shows as 02:05 PM with
        // English symbols.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");


        Date createdAtTime = order.createdAt;

        if (createdAtTime == null) {
            throw new NullPointerException();
        }

        String time = simpleDateFormat.format(createdAtTime);
        TextView previousOrderTimeTextView =
            (TextView) findCachedView(ResourceIds.previousOrderTimeTextView);
        previousOrderTimeTextView.setText(time);


        // Set Shop Info

        TextView previousOrderRequesterAddress;
        if (LocaleUtils.isEnglish(this)) {

            TextView previousOrderShopName =
                (TextView) findCachedView(ResourceIds.previousOrderShopName);

            ShopName shopName = order.shopName;
            if (shopName == null) {
                throw new NullPointerException();
            }
            // String.valueOf prints "null" for a missing English name instead of throwing.
            previousOrderShopName.setText(String.valueOf(shopName.englishName));


            TextView previousOrderShopAddress =
                (TextView) findCachedView(ResourceIds.previousOrderShopAddress);
            StringBuilder shopText = new StringBuilder();

            Address shopAddress = order.shopAddress;
            if (shopAddress == null) {
                throw new NullPointerException();
            }

            // Shop address reads "state, city, street"; StringBuilder writes "null" for any null
            // part. Example: state S, city C, street T give "S, C, T".
            shopText = shopText.append(shopAddress.state).append(", ");
            shopAddress = order.shopAddress;
            if (shopAddress == null) {
                throw new NullPointerException();
            }

            shopText = shopText.append(shopAddress.city).append(", ");
            shopAddress = order.shopAddress;
            if (shopAddress == null) {
                throw new NullPointerException();
            }

            shopText.append(shopAddress.street);
            previousOrderShopAddress.setText(shopText.toString());

            // Set Requester Address

            previousOrderRequesterAddress =
                (TextView) findCachedView(ResourceIds.previousOrderRequesterAddress);
            StringBuilder orderRequesterText = new StringBuilder();

            UserAddress orderAddress = order.requesterAddress;
            if (orderAddress == null) {
                throw new NullPointerException();
            }

            // Requester text is "name: state,  city, street" with two spaces after the state, then
            // the mobile number on a new line.
            orderRequesterText = orderRequesterText.append(orderAddress.name).append(": ");
            orderAddress = order.requesterAddress;
            if (orderAddress == null) {
                throw new NullPointerException();
            }

            orderRequesterText = orderRequesterText.append(orderAddress.state).append(",  ");
            orderAddress = order.requesterAddress;
            if (orderAddress == null) {
                throw new NullPointerException();
            }

            orderRequesterText = orderRequesterText.append(orderAddress.city).append(", ");
            orderAddress = order.requesterAddress;
            if (orderAddress == null) {
                throw new NullPointerException();
            }

            orderRequesterText = orderRequesterText.append(orderAddress.street).append('\n');
            orderAddress = order.requesterAddress;
            if (orderAddress == null) {
                throw new NullPointerException();
            }

            previousOrderRequesterAddress.setText(orderRequesterText.append(orderAddress.mobileNumber).toString());

        } else {

            TextView previousOrderShopName =
                (TextView) findCachedView(ResourceIds.previousOrderShopName);

            ShopName shopName = order.shopName;
            if (shopName == null) {
                throw new NullPointerException();
            }
            // The Arabic name goes through String.valueOf as well, so a null one shows "null".
            previousOrderShopName.setText(String.valueOf(shopName.arabicName));


            // State and area names are looked up by their stored database values
            TextView previousOrderShopAddress =
                (TextView) findCachedView(ResourceIds.previousOrderShopAddress);
            StringBuilder previousOrderStringBuilder = new StringBuilder();

            // Example of the lookup: with database_state [a, b] and state [A, B], a stored b shows
            // as B. A stored value missing from database_state gives index -1, and states[-1]
            // throws ArrayIndexOutOfBoundsException.
            String[] states = getResources().getStringArray(R.array.state);
            String[] databaseStates = getResources().getStringArray(R.array.database_state);
            Address shopAddress = order.shopAddress;
            if (shopAddress == null) {
                throw new NullPointerException();
            }

            // The index returned by ArraysKt.indexOf for database_state is used on state, so the
            // two arrays must keep the same order and length.
            String shopState = states[kotlin.collections.ArraysKt.indexOf(databaseStates, shopAddress.state)];

            previousOrderStringBuilder = previousOrderStringBuilder.append(shopState).append(", ");


            String[] areas = getResources().getStringArray(R.array.area);
            String[] databaseAreas = getResources().getStringArray(R.array.database_area);
            shopAddress = order.shopAddress;
            if (shopAddress == null) {
                throw new NullPointerException();
            }

            // City is mapped the same way through database_area and area, with the same -1 failure
            // for an unknown value.
            String shopCity = areas[kotlin.collections.ArraysKt.indexOf(databaseAreas, shopAddress.city)];
            previousOrderStringBuilder = previousOrderStringBuilder.append(shopCity).append(", ");
            shopAddress = order.shopAddress;
            if (shopAddress == null) {
                throw new NullPointerException();
            }

            previousOrderStringBuilder.append(shopAddress.street);
            previousOrderShopAddress.setText(previousOrderStringBuilder.toString());


            // Set Requester Address

            previousOrderRequesterAddress =
                (TextView) findCachedView(ResourceIds.previousOrderRequesterAddress);
            StringBuilder requesterText = new StringBuilder();

            UserAddress requesterAddress = order.requesterAddress;
            if (requesterAddress == null) {
                throw new NullPointerException();
            }

            // Requester text keeps the English layout, including the two spaces after the state,
            // but maps its state and city through the same arrays as the shop.
            requesterText = requesterText.append(requesterAddress.name).append(": ");
            String[] requesterStates = getResources().getStringArray(R.array.state);
            String[] requesterDatabaseStates = getResources().getStringArray(R.array.database_state);
            requesterAddress = order.requesterAddress;
            if (requesterAddress == null) {
                throw new NullPointerException();
            }

            String requesterState = requesterStates[kotlin.collections.ArraysKt.indexOf(requesterDatabaseStates, requesterAddress.state)];
            requesterText = requesterText.append(requesterState).append(",  ");
            String[] requesterAreas = getResources().getStringArray(R.array.area);
            String[] requesterDatabaseAreas = getResources().getStringArray(R.array.database_area);
            requesterAddress = order.requesterAddress;
            if (requesterAddress == null) {
                throw new NullPointerException();
            }

            String requesterCity = requesterAreas[kotlin.collections.ArraysKt.indexOf(requesterDatabaseAreas, requesterAddress.city)];
            requesterText = requesterText.append(requesterCity).append(", ");
            requesterAddress = order.requesterAddress;
            if (requesterAddress == null) {
                throw new NullPointerException();
            }

            requesterText = requesterText.append(requesterAddress.street).append('\n');
            requesterAddress = order.requesterAddress;
            if (requesterAddress == null) {
                throw new NullPointerException();
            }

            // The mobile number is appended without mapping, on its own line.
            previousOrderRequesterAddress.setText(requesterText.append(requesterAddress.mobileNumber).toString());

        }

        // Set Payment summary

        TextView financeSummary = (TextView) findCachedView(ResourceIds.previousOrderSubTotal);
        // The subtotal is shown before any discount, followed by a space and the currency string.
        StringBuilder subTotalText = new StringBuilder()
            .append(calculateSubTotal(order))
            .append(' ')
            .append(getString(R.string.syrian_pound));
        financeSummary.setText(subTotalText.toString());

        // The discount row is shown for any voucher, so a used voucher still shows " - 0" plus the
        // currency string; with no voucher the row keeps its layout visibility.
        if (order.voucher != null) {
            LinearLayout previousOrderDiscountLayout =
                (LinearLayout) findCachedView(ResourceIds.previousOrderDiscountLayout);
            previousOrderDiscountLayout.setVisibility(View.VISIBLE);

            TextView previousOrderVoucherValueTextView =
                (TextView) findCachedView(ResourceIds.previousOrderVoucherValueTextView);
            previousOrderVoucherValueTextView.setText(" - " + calculateDiscount(order)
                + ' ' + getString(R.string.syrian_pound));

        }

        financeSummary = (TextView) findCachedView(ResourceIds.previousOrderDeliveryCharge);
        // StringBuilder.append shows a null delivery charge as "null" here; only the total below
        // throws for it.
        StringBuilder deliveryText = new StringBuilder()
            .append(order.deliveryCharges)
            .append(' ')
            .append(getString(R.string.syrian_pound));
        financeSummary.setText(deliveryText.toString());

        financeSummary = (TextView) findCachedView(ResourceIds.previousOrderTotalAmount);
        StringBuilder totalText = new StringBuilder();
        // Both sums are computed again here. Example: subtotal 3700, unused voucher 500 and
        // delivery 300 give 3700 − 500 + 300 = 3500.
        int discountedSubTotal = calculateSubTotal(order) - calculateDiscount(order);
        Integer deliveryCharges = order.deliveryCharges;
        if (deliveryCharges == null) {
            throw new NullPointerException();
        }
        financeSummary.setText(totalText
            .append(deliveryCharges.intValue() + discountedSubTotal)
            .append(' ')
            .append(getString(R.string.syrian_pound))
            .toString())
        ;

        RecyclerView previousOrderItemRecyclerView =
            (RecyclerView) findCachedView(ResourceIds.previousOrderItemRecyclerView);
        previousOrderItemRecyclerView.setLayoutManager(new LinearLayoutManager(this,
            RecyclerView.VERTICAL, false));

        previousOrderItemRecyclerView = (RecyclerView)
            findCachedView(ResourceIds.previousOrderItemRecyclerView);
        // The adapter receives the whole order and builds the item rows from it.
        previousOrderItemRecyclerView.setAdapter(new BillItemAdapter(this, order));

    }

    /**
     * Same caching as in the order list: a null lookup is stored and is retried on the next
     * call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cachedView = (View) viewCache.get(id);

        if (cachedView == null) {

            cachedView = findViewById(id);
            viewCache.put(id, cachedView);
        }

        return cachedView;
    }

    /**
     * Raw map from boxed view id to view; null until the first lookup in onCreate.
     */
    public HashMap viewCache;
}
