/*
 * One click listener class serves three cart views, and the index given at construction picks the
 * action. Index 0 checks the user, writes the requester into cartState and opens VoucherActivity.
 * If there is no user it shows the register-first dialog. Indexes 1 and 2 both call
 * CartActivity.startCheckout. The target is cast to CartActivity in every branch.
 */
package com.sybedex.oriano.cart.view.ui;

import android.content.Intent;
import android.view.View;

import app.auth.model.User;
import app.callback.CartUtils;

import com.sybedex.oriano.voucher.view.ui.VoucherActivity;

public final class CartClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View v) {
        int type = this.index;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    // Any other index ends here, and throwing null raises a NullPointerException.
                    throw null;
                } else {
                    CartActivity.startCheckout((CartActivity) this.target);
                }
            } else {
                CartActivity.startCheckout((CartActivity) this.target);
            }
        } else {
            CartActivity activity = (CartActivity) this.target;
            User user = activity.user;
            if (user == null) {
                activity.showRegisterFirstDialog();
            } else {
                // The requester is copied into the shared order here as well, so the voucher
                // screen sees the same requester that checkout would set.
                CartUtils.cartState.requesterId = user.identifier;
                CartUtils.cartState.requesterName = user.fullName;
                Intent intent = new Intent(activity, VoucherActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    public CartClickListener(final int index, final Object target) {
        this.index = index;
        this.target = target;
    }
}
