/*
 * Fills a checkout confirmation screen from the shared cart state in CartUtils.cartState: shop
 * name and address, requester address, subtotal, an optional voucher discount row, delivery fee,
 * total, and an item list drawn by BillAdapter. onCreateView inflates the layout, then
 * onViewCreated fills every view, looking each one up through findCachedView, which keeps
 * findViewById results in viewCache keyed by resource id. onDestroyView empties that cache so a
 * later view hierarchy is looked up afresh. The English branch shows stored state and city values
 * as they are, while the other branch maps them to localized names by array index. A null shop
 * name, shop address, requester address or activity makes onViewCreated throw a
 * NullPointerException.
 */
package app.checkout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.model.UserAddress;
import app.cart.BillAdapter;
import app.callback.CartUtils;
import app.res.ResourceIds;
import app.shop.model.Address;
import app.shop.model.ShopName;
import app.util.StringUtils;

import com.sybedex.oriano.R;

import app.util.LocaleUtils;

import java.util.HashMap;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * item name, price and quantity
 * subtotal
 * delivery charge, if voucher applied then show it here
 * total
 * delivery address
 */
public final class CheckOutConfirmationFragment extends Fragment {

    /**
     * Created lazily by findCachedView and filled with boxed int resource ids mapped to the View
     * found for them; it holds views only from the current view hierarchy and is emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Passes attachToRoot as false, so the inflated view is returned for the fragment to attach
     * rather than added to container here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Intrinsics.checkNotNullParameter throws a NullPointerException for a null argument, so
        // the throw null after it is never reached; the same pairing recurs after each throwNpe
        // call below.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_check_out_confirmation, container, false);
    }

    /**
     * Clearing the cache after the view is destroyed matters when the fragment gets a new view,
     * for example on returning from the back stack, since otherwise findCachedView would hand back
     * views from the destroyed hierarchy and the new screen would stay empty.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Runs after onCreateView has returned the view, so getView() is set and findCachedView can
     * resolve ids; every field is read fresh from CartUtils.cartState, so the cart must be filled
     * before this screen is shown.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // The activity is required here only for the null check; the list setup at the end fetches
        // it again.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "this@CheckOutConfirmationFragment.activity!!");
        String requesterAddressText;
        TextView requesterAddressTextView;
        StringBuilder text;
        // Both branches build the same two texts and differ only in the shop name field used and
        // in how state and city are rendered.
        if (LocaleUtils.isEnglish(activity)) {
            TextView shopNameTextView = (TextView) findCachedView(ResourceIds.billShopName);
            Intrinsics.checkExpressionValueIsNotNull(shopNameTextView, "billShopName");
            // Each cartState field is read again and null-checked at every use instead of being
            // held in a local, so every read can throw on its own.
            ShopName shopName = CartUtils.cartState.shopName;
            if (shopName == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            shopNameTextView.setText(String.valueOf(shopName.englishName));
            TextView shopAddressTextView = (TextView) findCachedView(ResourceIds.billShopAddress);
            text = StringUtils.newBuilderForText(shopAddressTextView, "billShopAddress");
            Address address = CartUtils.cartState.shopAddress;
            if (address == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The shop address reads as state, city and street joined by ", ", e.g. S, C, St.
            text = text.append(address.state).append(", ");
            Address address2 = CartUtils.cartState.shopAddress;
            if (address2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            text = text.append(address2.city).append(", ");
            Address address3 = CartUtils.cartState.shopAddress;
            if (address3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            StringUtils.appendAndSetText(text, address3.street, shopAddressTextView);
            // The requester text is built as name: state,  city, street, then the mobile number on
            // a new line, e.g. N: S,  C, St followed by a line holding the number; note the two
            // spaces after the state.
            requesterAddressTextView = (TextView) findCachedView(ResourceIds.billRequesterAddress);
            text = StringUtils.newBuilderForText(requesterAddressTextView, "billRequesterAddress");
            UserAddress userAddress = CartUtils.cartState.requesterAddress;
            if (userAddress == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            text = text.append(userAddress.name).append(": ");
            UserAddress userAddress2 = CartUtils.cartState.requesterAddress;
            if (userAddress2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            text = text.append(userAddress2.state).append(",  ");
            UserAddress userAddress3 = CartUtils.cartState.requesterAddress;
            if (userAddress3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            text = text.append(userAddress3.city).append(", ");
            UserAddress userAddress4 = CartUtils.cartState.requesterAddress;
            if (userAddress4 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            text = text.append(userAddress4.street).append('\n');
            UserAddress userAddress5 = CartUtils.cartState.requesterAddress;
            if (userAddress5 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            requesterAddressText = text.append(userAddress5.mobileNumber).toString();
        } else {
            // Shows arabicName, and below turns stored state and city keys into display names from
            // the resource arrays.
            TextView shopNameTextView = (TextView) findCachedView(ResourceIds.billShopName);
            Intrinsics.checkExpressionValueIsNotNull(shopNameTextView, "billShopName");
            ShopName shopName = CartUtils.cartState.shopName;
            if (shopName == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            shopNameTextView.setText(String.valueOf(shopName.arabicName));
            TextView shopAddressTextView = (TextView) findCachedView(ResourceIds.billShopAddress);
            text = StringUtils.newBuilderForText(shopAddressTextView, "billShopAddress");
            // Values are stored by their database keys; show the localized entry at the same index
            String[] array = getResources().getStringArray(R.array.state);
            String[] databaseStates = getResources().getStringArray(R.array.database_state);
            Intrinsics.checkExpressionValueIsNotNull(databaseStates, "resources.getStringArray(R.array.database_state)");
            Address address = CartUtils.cartState.shopAddress;
            if (address == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // ArraysKt.indexOf returns -1 when the stored state is missing from database_state,
            // and indexing array with -1 throws ArrayIndexOutOfBoundsException; the two arrays
            // must also list entries in the same order, e.g. a key at index 1 of database_state
            // shows entry 1 of state.
            String shopState = array[ArraysKt.indexOf(databaseStates, address.state)];
            Intrinsics.checkExpressionValueIsNotNull(shopState, "resources.getStringArray\u2026r().shopAddress!!.state)]");
            text = text.append(shopState).append(", ");
            // The city uses the area and database_area arrays in the same way, with the same -1
            // and ordering rules.
            String[] array2 = getResources().getStringArray(R.array.area);
            String[] databaseAreas = getResources().getStringArray(R.array.database_area);
            Intrinsics.checkExpressionValueIsNotNull(databaseAreas, "resources.getStringArray(R.array.database_area)");
            Address address2 = CartUtils.cartState.shopAddress;
            if (address2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String shopCity = array2[ArraysKt.indexOf(databaseAreas, address2.city)];
            Intrinsics.checkExpressionValueIsNotNull(shopCity, "resources.getStringArray\u2026er().shopAddress!!.city)]");
            text = text.append(shopCity).append(", ");
            Address address3 = CartUtils.cartState.shopAddress;
            if (address3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            StringUtils.appendAndSetText(text, address3.street, shopAddressTextView);
            requesterAddressTextView = (TextView) findCachedView(ResourceIds.billRequesterAddress);
            text = StringUtils.newBuilderForText(requesterAddressTextView, "billRequesterAddress");
            UserAddress userAddress6 = CartUtils.cartState.requesterAddress;
            if (userAddress6 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            text = text.append(userAddress6.name).append(": ");
            // The resource arrays are loaded again for the requester instead of reusing those read
            // for the shop; they hold the same entries.
            String[] array3 = getResources().getStringArray(R.array.state);
            String[] databaseStates2 = getResources().getStringArray(R.array.database_state);
            Intrinsics.checkExpressionValueIsNotNull(databaseStates2, "resources.getStringArray(R.array.database_state)");
            UserAddress userAddress7 = CartUtils.cartState.requesterAddress;
            if (userAddress7 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A requester state missing from database_state throws here exactly as the shop lookup
            // does.
            String requesterState = array3[ArraysKt.indexOf(databaseStates2, userAddress7.state)];
            Intrinsics.checkExpressionValueIsNotNull(requesterState, "resources.getStringArray\u2026equesterAddress!!.state)]");
            text = text.append(requesterState).append(",  ");
            String[] array4 = getResources().getStringArray(R.array.area);
            String[] databaseAreas2 = getResources().getStringArray(R.array.database_area);
            Intrinsics.checkExpressionValueIsNotNull(databaseAreas2, "resources.getStringArray(R.array.database_area)");
            UserAddress userAddress8 = CartUtils.cartState.requesterAddress;
            if (userAddress8 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String requesterCity = array4[ArraysKt.indexOf(databaseAreas2, userAddress8.city)];
            Intrinsics.checkExpressionValueIsNotNull(requesterCity, "resources.getStringArray\u2026requesterAddress!!.city)]");
            text = text.append(requesterCity).append(", ");
            UserAddress userAddress9 = CartUtils.cartState.requesterAddress;
            if (userAddress9 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            text = text.append(userAddress9.street).append('\n');
            UserAddress userAddress10 = CartUtils.cartState.requesterAddress;
            if (userAddress10 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            requesterAddressText = text.append(userAddress10.mobileNumber).toString();
        }
        // requesterAddressTextView is the requester address view from whichever branch ran.
        requesterAddressTextView.setText(requesterAddressText);
        // The subtotal shows getTotalPrice(), a space, then the currency string; when getContext()
        // is null the currency passed is null.
        TextView subTotalTextView = (TextView) findCachedView(ResourceIds.billSubTotal);
        StringBuilder subTotalText = StringUtils.newBuilderForText(subTotalTextView, "billSubTotal");
        subTotalText.append(CartUtils.getTotalPrice()).append(' ');
        Context context = getContext();
        StringUtils.appendAndSetText(subTotalText, context != null ? context.getString(R.string.syrian_pound) : null, subTotalTextView);
        // With no voucher the discount layout is left untouched, so it keeps whatever visibility
        // the layout resource gives it.
        if (CartUtils.cartState.voucher != null) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(ResourceIds.billDiscountLayout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "billDiscountLayout");
            linearLayout.setVisibility(View.VISIBLE);
            TextView voucherValueTextView = (TextView) findCachedView(ResourceIds.billVoucherValueTextView);
            Intrinsics.checkExpressionValueIsNotNull(voucherValueTextView, "billVoucherValueTextView");
            // Shown as " - <discount> <currency>", e.g. " - 1000 " followed by the currency name.
            voucherValueTextView.setText(new StringBuilder(" - ").append(CartUtils.getVoucherDiscount()).append(" ").append(getString(R.string.syrian_pound)).toString());
        }
        // The delivery row shows calculateDeliveryFee() as text, a space, then the currency
        // string.
        TextView deliveryChargeTextView = (TextView) findCachedView(ResourceIds.billDeliveryCharge);
        text = StringUtils.newBuilderForText(deliveryChargeTextView, "billDeliveryCharge");
        text.append((CharSequence) String.valueOf(CartUtils.calculateDeliveryFee())).append(' ');
        Context context2 = getContext();
        StringUtils.appendAndSetText(text, context2 != null ? context2.getString(R.string.syrian_pound) : null, deliveryChargeTextView);
        TextView totalAmountTextView = (TextView) findCachedView(ResourceIds.billTotalAmount);
        text = StringUtils.newBuilderForText(totalAmountTextView, "billTotalAmount");
        // Total is subtotal minus getVoucherDiscount() plus the delivery fee, e.g. 5000 - 1000 + 500 = 4500.
        // Each value is fetched again here rather than reused from the rows above, so these calls
        // must return the same values as before for the rows and the total to agree.
        text.append((CharSequence) String.valueOf((CartUtils.getTotalPrice() - CartUtils.getVoucherDiscount()) + CartUtils.calculateDeliveryFee())).append(' ');
        Context context3 = getContext();
        StringUtils.appendAndSetText(text, context3 != null ? context3.getString(R.string.syrian_pound) : null, totalAmountTextView);
        // The item list is laid out top to bottom by a LinearLayoutManager, and BillAdapter
        // receives the activity as its context.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.billItemRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "billItemRecyclerView");
        FragmentActivity activity2 = getActivity();
        // A null activity at either step throws a NullPointerException, and the early return keeps
        // the success path from reaching those throws.
        if (activity2 != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity2));
            // The second lookup is a cache hit that returns the same RecyclerView as the first.
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ResourceIds.billItemRecyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "billItemRecyclerView");
            FragmentActivity activity3 = getActivity();
            if (activity3 != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity3, "this@CheckOutConfirmationFragment.activity!!");
                recyclerView2.setAdapter(new BillAdapter(activity3));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Looks the id up in viewCache first; on a miss it searches the fragment's current view with
     * findViewById and stores the result. When the fragment has no view it returns null without
     * caching. A null result from findViewById is stored but reads back as a miss, so that id is
     * searched again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        // The int id is boxed to an Integer key for both get and put, so equal ids always match
        // the same entry.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = getView();
            if (view == null) return null;
            view = view.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
