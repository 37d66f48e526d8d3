/*
 * Holds a Gson-parsed reply to an address request. It carries a message string and the user object
 * from the "user" key, which may be null.
 */
package com.sybedex.oriano.profile.service.model;

import androidx.annotation.Keep;

import app.auth.model.User;
import com.google.gson.annotations.SerializedName;

@Keep
public final class UserAddressResult {

    @SerializedName("user")
    public User user;
    @SerializedName("message")
    public String message;

    public final String getMessage() {
        return this.message;
    }

    public final User getUser() {
        return this.user;
    }
}
