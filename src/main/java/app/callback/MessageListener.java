/*
 * Callback through which a result is shown to the user as text.
 */
package app.callback;

public interface MessageListener {
    void showMessage(String msg);
}
