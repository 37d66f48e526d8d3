/*
 * Turns the outcome of a one-time-code verification into one ResultCallback call carrying a tag, a
 * text and an optional user. On success the text is the session token from the body and the user
 * is passed along. Every failure path passes a null user with an error text from the Context's
 * resources. Status codes outside the 2xx, 4xx and 5xx classes produce no callback at all.
 */
package app.auth.api;

import android.content.Context;

import app.auth.model.User;
import app.auth.model.VerifyOtpResult;
import app.auth.util.ResultCallback;

import com.sybedex.oriano.R;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyOtpCallback implements Callback<VerifyOtpResult> {
    public final ResultCallback listener;
    public final Context context;

    public VerifyOtpCallback(ResultCallback resultCallback, Context context) {
        this.listener = resultCallback;
        this.context = context;
    }

    /**
     * Called when the request never produced an HTTP response. The listener gets the unsuccessful
     * tag, the connection-error text and no user. A null argument throws a NullPointerException.
     */
    public void onFailure(Call<VerifyOtpResult> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (throwable != null) {
            ResultCallback resultCallback = this.listener;
            String tag = this.context.getString(R.string.Unsuccessful_Tag);
            Intrinsics.checkNotNullExpressionValue(tag, "context.getString(R.string.Unsuccessful_Tag)");
            String message = context.getString(R.string.err_msg_connection_error);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…err_msg_connection_error)");
            resultCallback.onResult(tag, message, null);
        } else {
            Intrinsics.checkNotNullParameter(throwable, "t");
            throw null;
        }
    }

    /**
     * Example: 200 delivers the token and user. 401 lies in 400..499 and reports the
     * incorrect-code text. 500 reports the server error. 301 falls outside every range and returns
     * silently.
     */
    public void onResponse(Call<VerifyOtpResult> call, Response<VerifyOtpResult> response) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (response != null) {
            int code = response.code();
            ResultCallback resultCallback;
            String tag;
            String message;
            String messageExpression;
            if (200 <= code && 299 >= code) {
                VerifyOtpResult verifyOtpResult = response.body();
                // A missing body or missing token throws a NullPointerException. A missing user is
                // still passed on, so the listener may receive a null user on success.
                if (verifyOtpResult != null) {
                    String token = verifyOtpResult.token;
                    User user = verifyOtpResult.user;
                    ResultCallback successCallback = this.listener;
                    String successTag = this.context.getString(R.string.Successful_Tag);
                    Intrinsics.checkNotNullExpressionValue(successTag, "context.getString(R.string.Successful_Tag)");
                    if (token != null) {
                        // The token travels in the message slot, so listeners must check the
                        // successful tag before treating the text as a credential.
                        successCallback.onResult(successTag, token, user);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            int clientCode = response.code();
            if (400 <= clientCode && 499 >= clientCode) {
                resultCallback = this.listener;
                tag = this.context.getString(R.string.Unsuccessful_Tag);
                Intrinsics.checkNotNullExpressionValue(tag, "context.getString(R.string.Unsuccessful_Tag)");
                message = this.context.getString(R.string.err_meg_uncorrect_verification_code);
                // This text is only the label for the null check below.
                messageExpression = "context.getString(R.stri…orrect_verification_code)";
            } else {
                int serverCode = response.code();
                if (500 > serverCode || 599 < serverCode) {
                    return;
                }
                resultCallback = this.listener;
                tag = this.context.getString(R.string.Unsuccessful_Tag);
                Intrinsics.checkNotNullExpressionValue(tag, "context.getString(R.string.Unsuccessful_Tag)");
                message = this.context.getString(R.string.err_msg_server_error);
                messageExpression = "context.getString(R.string.err_msg_server_error)";
            }
            Intrinsics.checkNotNullExpressionValue(message, messageExpression);
            // Error results always carry a null user.
            resultCallback.onResult(tag, message, null);
        } else {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
    }
}
