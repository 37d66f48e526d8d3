/*
 * Dialog button listener with no action of its own, shared through INSTANCE. A null dialog
 * argument throws via the Kotlin parameter check.
 */
package app.cart;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
            throw null;
        }
    }

    public static final CancelClickListener INSTANCE = new CancelClickListener();
}
