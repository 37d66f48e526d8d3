/*
 * Gson model for a JSON reply whose "result" key holds menu categories; getResult returns that
 * list, or null when absent.
 */
package com.sybedex.oriano.shop.service.model;

import androidx.annotation.Keep;

import app.menu.item.MenuCategory;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class EnabledCategoryResult {

    @SerializedName("result")
    public ArrayList<MenuCategory> result;

    public final ArrayList<MenuCategory> getResult() {
        return this.result;
    }
}
