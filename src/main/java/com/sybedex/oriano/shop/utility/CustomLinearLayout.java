package com.sybedex.oriano.shop.utility;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Overrides f() to always return false. Everything else is inherited from LinearLayoutManager.
 */
public final class CustomLinearLayout extends LinearLayoutManager {

    @Override
    public boolean f() {
        return false;
    }

    protected CustomLinearLayout() {
        super(0, false);
    }


}
