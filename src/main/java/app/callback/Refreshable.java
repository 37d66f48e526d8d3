/*
 * Single-method callback that asks its implementer to reload what it shows.
 */
package app.callback;

public interface Refreshable {
    void refresh();
}
