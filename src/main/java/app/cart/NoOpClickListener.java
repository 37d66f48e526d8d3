/*
 * Click listener that ignores every click, shared through its single INSTANCE.
 */
package app.cart;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
}
