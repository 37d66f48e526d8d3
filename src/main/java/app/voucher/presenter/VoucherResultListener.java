/*
 * Receives the voucher check's message, with a null voucher when the check failed.
 */
package app.voucher.presenter;

import app.voucher.model.Voucher;

public interface VoucherResultListener {
    void showResult(final String resultMessage, final Voucher voucher);
}
