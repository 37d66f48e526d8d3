package com.sybedex.oriano.shop.service.model;

import androidx.annotation.Keep;

import app.menu.item.MenuCategory;
import c.d.b.b0.b;

import java.util.ArrayList;

@Keep
public final class EnabledCategoryResult {

    @b("result")
    public ArrayList<MenuCategory> result;

    public final ArrayList<MenuCategory> getResult() {
        return this.result;
    }
}
