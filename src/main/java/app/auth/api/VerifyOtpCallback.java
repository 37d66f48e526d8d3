package app.auth.api;

import android.content.Context;

import app.auth.model.User;
import app.auth.model.VerifyOtpResult;
import app.auth.util.ResultCallback;

import com.sybedex.oriano.R;

import g.i.a.b;

import j.c0;
import j.d;

/**
 * Turns the OTP verification outcome into one ResultCallback call. Every unsuccessful path passes
 * a null user.
 */
public final class VerifyOtpCallback implements d<VerifyOtpResult> {
    public final ResultCallback listener;
    public final Context context;

    public VerifyOtpCallback(ResultCallback resultCallback, Context context) {
        this.listener = resultCallback;
        this.context = context;
    }

    /**
     * Any thrown error is reported as a connection error. A null call or throwable never returns
     * normally.
     */
    public void a(j.b<VerifyOtpResult> call, Throwable throwable) {
        if (call == null) {
            b.e("call");
            throw null;
        } else if (throwable != null) {
            ResultCallback resultCallback = this.listener;
            String tag = this.context.getString(R.string.Unsuccessful_Tag);
            b.b(tag, "context.getString(R.string.Unsuccessful_Tag)");
            String message = context.getString(R.string.err_msg_connection_error);
            b.b(message, "context.getString(R.stri…err_msg_connection_error)");
            resultCallback.onResult(tag, message, null);
        } else {
            b.e("t");
            throw null;
        }
    }

    /**
     * A null call or response never returns normally.
     */
    public void b(j.b<VerifyOtpResult> call, c0<VerifyOtpResult> response) {
        if (call == null) {
            b.e("call");
            throw null;
        } else if (response != null) {
            // Codes 200-299 pass the token as message plus the user, 400-499 an incorrect code
            // message and 500-599 a server error. Other codes, such as 302, call nothing.
            int code = response.a.d_3;
            ResultCallback resultCallback;
            String tag;
            String message;
            String messageExpression;
            if (200 <= code && 299 >= code) {
                VerifyOtpResult verifyOtpResult = (VerifyOtpResult) response.b;
                if (verifyOtpResult != null) {
                    String token = verifyOtpResult.token;
                    // The user is passed on even when null; only a missing body or token keeps the
                    // success call from the listener.
                    User user = verifyOtpResult.user;
                    ResultCallback successCallback = this.listener;
                    String successTag = this.context.getString(R.string.Successful_Tag);
                    b.b(successTag, "context.getString(R.string.Successful_Tag)");
                    if (token != null) {
                        successCallback.onResult(successTag, token, user);
                        return;
                    }
                    b.d();
                    throw null;
                }
                b.d();
                throw null;
            }
            int clientCode = response.a.d_3;
            if (400 <= clientCode && 499 >= clientCode) {
                resultCallback = this.listener;
                tag = this.context.getString(R.string.Unsuccessful_Tag);
                b.b(tag, "context.getString(R.string.Unsuccessful_Tag)");
                message = this.context.getString(R.string.err_meg_uncorrect_verification_code);
                messageExpression = "context.getString(R.stri…orrect_verification_code)";
            } else {
                int serverCode = response.a.d_3;
                if (500 > serverCode || 599 < serverCode) {
                    return;
                }
                resultCallback = this.listener;
                tag = this.context.getString(R.string.Unsuccessful_Tag);
                b.b(tag, "context.getString(R.string.Unsuccessful_Tag)");
                message = this.context.getString(R.string.err_msg_server_error);
                messageExpression = "context.getString(R.string.err_msg_server_error)";
            }
            b.b(message, messageExpression);
            resultCallback.onResult(tag, message, null);
        } else {
            b.e("response");
            throw null;
        }
    }
}
