package app.cart;

import android.content.DialogInterface;

import g.i.a.b;

/**
 * Shared stateless cancel listener; it only rejects a null dialog.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog == null) {
            b.e("<anonymous parameter 0>");
            throw null;
        }
    }

    public static final CancelClickListener INSTANCE = new CancelClickListener();
}
