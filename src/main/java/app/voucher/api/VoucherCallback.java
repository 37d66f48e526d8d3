package app.voucher.api;

import android.content.Context;

import app.voucher.model.Voucher;
import app.voucher.model.VerifyVoucherResult;
import app.voucher.presenter.VoucherResultListener;

import com.sybedex.oriano.R;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback class that receives updates on the result of a voucher validation operation.
 */
public final class VoucherCallback implements Callback<VerifyVoucherResult> {

    public final VoucherResultListener presenter;
    public final Context context;

    public VoucherCallback(VoucherResultListener presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Each handled outcome calls showResult exactly once, and only the 2xx branch passes a
     * voucher.
     */
    @Override
    public void onResponse(Call<VerifyVoucherResult> call, Response<VerifyVoucherResult> response) {
        if (call == null) {Intrinsics.checkNotNullParameter(call, "call"); throw null;}
        if (response == null) {Intrinsics.checkNotNullParameter(response, "response"); throw null;}

        // Codes in no handled range, such as 1xx or 3xx, match no branch, so the listener is never
        // called for them.
        int code = response.code();
        // Handle successful responses (2xx)
        if (code >= 200 && code <= 299) {
            // Get the voucher from the successful response body
            String message;
            VerifyVoucherResult body = response.body();
            // A 2xx response with no body never reaches the listener, because this branch throws
            // NullPointerException.
            if (body == null) {throw new NullPointerException();}
            Voucher voucher = body.result;
            message = context.getString(R.string.voucher_is_valid);

            // Update UI on success with the valid voucher details
            presenter.showResult(message, voucher);

        } else if (code >= 400 && code <= 499) {
            // Handle client errors (4xx)
            ResponseBody errorResponseBody = response.errorBody();
            // The same applies to a 4xx with no error body.
            if (errorResponseBody == null) {throw new NullPointerException();}
            String errorBody = null;
            try {errorBody = errorResponseBody.string();} catch (IOException e) {e.printStackTrace();}
            System.out.println("Error voucher: " + errorBody);

            // Map specific error tags to localized messages
            String message;
            // The body must equal a tag exactly. Any other text, including the same tag with extra
            // whitespace, falls through to the raw-message branch.
            if (errorBody.equals(context.getString(R.string.tag_access_denied).toString())) {
                message = context.getString(R.string.tag_access_denied);
            } else if (errorBody.equals(context.getString(R.string.tag_voucher_invalid).toString())) {
                message = context.getString(R.string.msg_voucher_invalid);
            } else if (errorBody.equals(context.getString(R.string.tag_voucher_expired).toString())) {
                message = context.getString(R.string.msg_voucher_expired);
            } else if (errorBody.equals(context.getString(R.string.tag_voucher_has_been_used).toString())) {
                message = context.getString(R.string.msg_voucher_has_been_used);
            } else {
                // Fallback for unhandled server-specific errors:
                // handle general errors with the raw error message
                presenter.showResult(errorBody, null);
                // Returning here keeps the raw body from being replaced by the mapped-message call
                // below.
                return;
            }

            // Update UI with the mapped, localized error message
            presenter.showResult(message, null);

        } else if (code >= 500 && code <= 599) {
            // Handle internal server errors (5xx)
            String message = context.getString(R.string.err_msg_server_error);
            presenter.showResult(message, null);
        }
    }

    @Override
    public void onFailure(Call<VerifyVoucherResult> call, Throwable t) {
        if (call == null) {Intrinsics.checkNotNullParameter(call, "call"); throw null;}
        if (t == null) {Intrinsics.checkNotNullParameter(t, "t"); throw null;}

        // Handle network or unexpected failures
        // Update UI to show a generic connection error
        presenter.showResult(context.getString(R.string.err_msg_connection_error), null);
    }
}
