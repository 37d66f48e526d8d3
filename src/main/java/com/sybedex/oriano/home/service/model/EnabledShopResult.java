/*
 * Gson target for a response that carries a list of shops under result; a missing key leaves the
 * list null.
 */
package com.sybedex.oriano.home.service.model;

import androidx.annotation.Keep;

import app.shop.model.Shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public final class EnabledShopResult {

    @SerializedName("result")
    public ArrayList<Shop> result;

    public final ArrayList<Shop> getResult() {
        return this.result;
    }
}
