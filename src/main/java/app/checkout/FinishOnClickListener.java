/*
 * Ends the checkout activity when any button of the dialog it is attached to is pressed.
 */
package app.checkout;

import android.content.DialogInterface;

import com.sybedex.oriano.cart.view.ui.CheckOutActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final CheckOutActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    public FinishOnClickListener(CheckOutActivity activity) {
        super();
        this.activity = activity;
    }
}
