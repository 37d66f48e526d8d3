/*
 * Receives a tag and a text describing a finished request.
 */
package app.auth.util;

public interface MessageCallback {
    void onMessage(String tag, String message);
}
