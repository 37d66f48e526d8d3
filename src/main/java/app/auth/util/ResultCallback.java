/*
 * Receives a tag, a text and an optional user for finished requests.
 */
package app.auth.util;

import app.auth.model.User;

public interface ResultCallback {
    void onResult(String tag, String message, User user);
}
