/*
 * Shows the cart held in CartUtils.cartState as a RecyclerView list together with the subtotal,
 * item count, discount and amount to pay. updateTotals redraws these figures from onCreate,
 * onResume and refresh. onResume also reloads the user from preferences. Clicks on the voucher
 * text and on both checkout views go through CartClickListener. Checkout needs a user and, when a
 * minimum is set, a large enough total. It then writes the requester into cartState and opens
 * CheckOutActivity for a result, and a RESULT_OK from that screen closes the cart.
 */
package com.sybedex.oriano.cart.view.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.util.PreferenceUtils;
import app.auth.model.User;
import app.callback.CartUtils;
import app.callback.Refreshable;
import app.order.model.Order;
import app.cart.CartAdapter;
import app.voucher.model.Voucher;
import app.voucher.model.VoucherValue;

import com.sybedex.oriano.R;
import com.sybedex.oriano.SplashActivity;

import java.util.HashMap;

public final class CartActivity extends AppCompatActivity implements Refreshable {
    /**
     * The same code is sent with startActivityForResult and matched in onActivityResult.
     */
    public final int checkoutRequestCode = 1;
    /**
     * Reloaded on every resume; null makes the voucher and checkout actions show the
     * register-first dialog instead.
     */
    public User user;
    public HashMap viewCache;

    /**
     * Every figure is read again from CartUtils, so calling this after any cart or voucher change
     * brings the screen up to date.
     */
    public final void updateTotals() {
        TextView priceView = (TextView) this.findCachedView(ResourceIds.subTotalTextView);
        StringBuilder builder = new StringBuilder();
        // The subtotal is the total price, a space, then the currency string, such as "5000 "
        // followed by that string.
        priceView.setText(builder.append(CartUtils.getTotalPrice()).append(' ').append(this.getString(R.string.syrian_pound)).toString());
        TextView textView = (TextView) this.findCachedView(ResourceIds.cartImageCountTextView);
        textView.setText(String.valueOf(CartUtils.getItemCount()));
        // The discount labels are visible only while a voucher is set.
        if (CartUtils.cartState.voucher != null) {
            textView = (TextView) this.findCachedView(ResourceIds.discountTextView);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) this.findCachedView(ResourceIds.voucherValueTextView);
            textView.setVisibility(View.VISIBLE);
            textView = (TextView) this.findCachedView(ResourceIds.voucherValueTextView);
            StringBuilder discountBuilder = new StringBuilder().append("- ");
            Voucher voucher = CartUtils.cartState.voucher;
            // The amount is resolved one step at a time, so a voucher without a value leaves
            // amount null instead of failing.
            Integer amount;
            if (voucher != null) {
                VoucherValue value = voucher.value;
                if (value != null) {
                    amount = value.amount;
                } else {
                    amount = null;
                }
            } else {
                amount = null;
            }

            textView.setText(discountBuilder.append(amount).append(' ').append(this.getString(R.string.syrian_pound)).toString());
        } else {
            this.findCachedView(ResourceIds.discountTextView).setVisibility(View.GONE);
            this.findCachedView(ResourceIds.voucherValueTextView).setVisibility(View.GONE);
        }

        priceView = (TextView) this.findCachedView(ResourceIds.totalToPayTextView);
        builder = new StringBuilder().append(this.getString(R.string.total)).append(' ');
        // Amount to pay is the total minus getVoucherDiscount. For example, a total of 5000 with a
        // discount of 1000 shows 4000.
        priceView.setText(builder.append(CartUtils.getTotalPrice() - CartUtils.getVoucherDiscount()).append(' ').append(this.getString(R.string.syrian_pound)).toString());
    }

    /**
     * The checks run in order: the user first, then the minimum order amount. Only when both pass
     * does checkout start.
     */
    public static final void startCheckout(CartActivity activity) {
        if (activity.user == null) {
            activity.showRegisterFirstDialog();
        } else {
            boolean meetsMinimum;
            // With no minimum configured, every total passes.
            if (CartUtils.minimumOrderAmount != null) {
                int totalPrice = CartUtils.getTotalPrice();
                Integer minimum = CartUtils.minimumOrderAmount;

                // The comparison is strict, so a total equal to the minimum passes. For example,
                // 5000 against 5000 proceeds, while 4000 against 5000 shows the dialog with 5000
                // in its message.
                if (totalPrice < minimum) {
                    meetsMinimum = false;
                } else {
                    meetsMinimum = true;
                }
            } else {
                meetsMinimum = true;
            }

            if (!meetsMinimum) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String message = activity.getString(R.string.not_exceeding_min_order) + " " + CartUtils.minimumOrderAmount
                        + " " + activity.getString(R.string.syrian_pound);
                builder.setMessage(message);
                builder.show();
            } else {
                // The requester id and name are written into the shared cart order before the
                // checkout screen opens.
                Order order = CartUtils.cartState;
                User user = activity.user;

                order.requesterId = user.identifier;
                CartUtils.cartState.requesterName = user.fullName;
                Intent intent = new Intent(activity, CheckOutActivity.class);
                // Started for a result so that a completed checkout finishes this activity as
                // well.
                activity.startActivityForResult(intent, activity.checkoutRequestCode);
            }
        }

    }

    /**
     * The dialog's one button, labelled with agree_word, opens SplashActivity for registration.
     * The cart stays underneath it, and its onResume picks up the new user on return.
     */
    public final void showRegisterFirstDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = this.getString(R.string.action_register_first);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.agree_word, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(CartActivity.this, SplashActivity.class);
                CartActivity.this.startActivity(intent);
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, or the lookups return null and
        // get cached as misses.
        this.setContentView(R.layout.activity_cart);
        this.setSupportActionBar((Toolbar) this.findCachedView(ResourceIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        // Shows the up arrow; its press arrives as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        this.updateTotals();
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ResourceIds.cartRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView = (RecyclerView) this.findCachedView(ResourceIds.cartRecycler);
        // The activity is passed as both constructor arguments.
        recyclerView.setAdapter(new CartAdapter(this, this));
        TextView voucherView = (TextView) this.findCachedView(ResourceIds.voucherTextView);
        // Index 0 opens the voucher flow; indexes 1 and 2 both start checkout, so either checkout
        // view works.
        voucherView.setOnClickListener(new CartClickListener(0, this));
        LinearLayout checkoutLinearLayout = (LinearLayout) this.findCachedView(ResourceIds.checkoutLinearLayout);
        checkoutLinearLayout.setOnClickListener(new CartClickListener(1, this));
        FrameLayout checkoutFrameLayout = (FrameLayout) this.findCachedView(ResourceIds.checkoutFrameLayout);
        checkoutFrameLayout.setOnClickListener(new CartClickListener(2, this));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the checkout request returning RESULT_OK closes the cart. Any other result
        // leaves it open.
        if (requestCode == this.checkoutRequestCode && resultCode == RESULT_OK) {
            this.finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the cart, and the item is still passed to super afterwards.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the user here means that registering from the dialog and coming back enables
        // checkout without restarting the cart.
        this.user = PreferenceUtils.getUserData(this);
        this.updateTotals();
    }

    /**
     * Same memoized lookup as in SplashActivity: one map per activity instance, filled lazily.
     */
    public View findCachedView(final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void refresh() {
        this.updateTotals();
    }
}
