/*
 * Holds the order list that Gson fills from the "result" field of a response; @Keep stops
 * shrinking tools from removing or renaming it.
 */
package com.sybedex.oriano.order.service.model;

import androidx.annotation.Keep;

import app.order.model.Order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class OrderResult {

    @SerializedName("result") public List<Order> result;

    public final List<Order> getResult() {
        return result;
    }
}
