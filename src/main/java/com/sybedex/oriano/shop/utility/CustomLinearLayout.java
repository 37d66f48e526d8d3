package com.sybedex.oriano.shop.utility;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Overrides canScrollVertically() to always return false. Everything else is inherited from
 * LinearLayoutManager.
 */
public final class CustomLinearLayout extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    protected CustomLinearLayout(android.content.Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
    }


}
