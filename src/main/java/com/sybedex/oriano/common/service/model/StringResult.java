/*
 * Gson target for a response whose result is a single string.
 */
package com.sybedex.oriano.common.service.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class StringResult {

    @SerializedName("result")
    public String result;

    public final String getResult() {
        return this.result;
    }
}
