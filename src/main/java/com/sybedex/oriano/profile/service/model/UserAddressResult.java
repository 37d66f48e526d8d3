package com.sybedex.oriano.profile.service.model;

import androidx.annotation.Keep;

import app.auth.model.User;
import c.d.b.b0.b;

@Keep
public final class UserAddressResult {

    @b("user")
    public User user;
    @b("message")
    public String message;

    public final String getMessage() {
        return this.message;
    }

    public final User getUser() {
        return this.user;
    }
}
