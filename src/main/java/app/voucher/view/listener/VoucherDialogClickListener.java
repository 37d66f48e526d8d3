/*
 * Dialog button handler holding an activity and a voucher. Clicking closes the activity only when
 * a voucher was supplied. A dialog built with a null voucher, as after a failed check, leaves the
 * activity open.
 */
package app.voucher.view.listener;

import android.content.DialogInterface;

import app.voucher.model.Voucher;

import com.sybedex.oriano.voucher.view.ui.VoucherActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VoucherDialogClickListener implements DialogInterface.OnClickListener {

    public final VoucherActivity activity;
    public final Voucher         voucher;

    public VoucherDialogClickListener(
            VoucherActivity activity,
            Voucher voucher
    ) {
        this.activity = activity;
        this.voucher = voucher;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This Kotlin check throws on a null dialog. which is ignored, so every button acts the
        // same.
        if (dialog == null) { Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>"); throw null; }
        if (this.voucher != null) {
            this.activity.finish();
        }
    }
}
