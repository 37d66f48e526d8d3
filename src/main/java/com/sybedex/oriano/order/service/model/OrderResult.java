package com.sybedex.oriano.order.service.model;

import androidx.annotation.Keep;

import app.order.model.Order;

import c.d.b.b0.b;

import java.util.List;

@Keep
public final class OrderResult {

    @b("result") public List<Order> result;

    /**
     * Returns the field as is, so it may be null.
     */
    public final List<Order> getResult() {
        return result;
    }
}
