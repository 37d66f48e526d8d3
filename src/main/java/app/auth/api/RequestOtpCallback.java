/*
 * Turns the outcome of a one-time-code request into a single tag-and-text message for a
 * MessageCallback. Both strings come from the Context's string resources. A transport failure and
 * each handled HTTP status class map to their own text, and success sends the user id from the
 * response body. Retrofit calls one of the two methods per call; with a Retrofit built by
 * RetrofitFactory, that happens on the main thread.
 */
package app.auth.api;

import android.content.Context;

import app.auth.model.RequestOtpResult;
import app.auth.util.MessageCallback;

import com.sybedex.oriano.R;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RequestOtpCallback implements Callback<RequestOtpResult> {
    public final MessageCallback listener;
    public final Context context;

    public RequestOtpCallback(MessageCallback messageCallback, Context context) {
        this.listener = messageCallback;
        this.context = context;
    }

    /**
     * Reached when no HTTP response arrived, such as a timeout or an unreachable host. The
     * listener gets the unsuccessful tag with the connection-error text. A null call or throwable
     * throws a NullPointerException instead of reporting.
     */
    public void onFailure(Call<RequestOtpResult> call, Throwable throwable) {
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (throwable != null) {
            System.out.println("Fail Here");
            MessageCallback messageCallback = this.listener;
            String tag = this.context.getString(R.string.Unsuccessful_Tag);
            Intrinsics.checkNotNullExpressionValue(tag, "context.getString(R.string.Unsuccessful_Tag)");
            String message = this.context.getString(R.string.err_msg_connection_error);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…err_msg_connection_error)");
            messageCallback.onMessage(tag, message);
        } else {
            Intrinsics.checkNotNullParameter(throwable, "t");
            throw null;
        }
    }

    /**
     * Picks the message by status class. For example, 201 lies in 200..299, so the body's userId
     * goes out with the successful tag. 404 lies in 400..499 and sends the mobile-number error.
     * 503 sends the server-error text. 302 matches no class, so the method returns without calling
     * the listener.
     */
    public void onResponse(Call<RequestOtpResult> call, Response<RequestOtpResult> response) {
        MessageCallback messageCallback;
        String tag;
        String message;
        String messageExpression;
        if (call == null) {
            Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        } else if (response != null) {
            int code = response.code();
            if (200 <= code && 299 >= code) {
                RequestOtpResult requestOtpResult = response.body();
                // A 2xx response with no body throws a NullPointerException here instead of
                // reaching the listener. The same happens below when the body has no userId.
                if (requestOtpResult != null) {
                    String userId = requestOtpResult.userId;
                    // Printed to standard output, not to the Android log.
                    System.out.println("200 Here");
                    MessageCallback successCallback = this.listener;
                    String successTag = this.context.getString(R.string.Successful_Tag);
                    Intrinsics.checkNotNullExpressionValue(successTag, "context.getString(R.string.Successful_Tag)");
                    if (userId == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // On success the message argument carries the user id rather than display
                    // text, so the listener must tell the cases apart by tag.
                    successCallback.onMessage(successTag, userId);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            int clientCode = response.code();
            if (400 <= clientCode && 499 >= clientCode) {
                messageCallback = this.listener;
                tag = this.context.getString(R.string.Unsuccessful_Tag);
                Intrinsics.checkNotNullExpressionValue(tag, "context.getString(R.string.Unsuccessful_Tag)");
                message = this.context.getString(R.string.err_meg_mobile_number_example);
                // This text is used only as the label of the null-check error below, never shown
                // to the listener.
                messageExpression = "context.getString(R.stri…eg_mobile_number_example)";
            } else {
                int serverCode = response.code();
                if (500 > serverCode || 599 < serverCode) {
                    return;
                }
                messageCallback = this.listener;
                tag = this.context.getString(R.string.Unsuccessful_Tag);
                Intrinsics.checkNotNullExpressionValue(tag, "context.getString(R.string.Unsuccessful_Tag)");
                message = this.context.getString(R.string.err_msg_server_error);
                messageExpression = "context.getString(R.string.err_msg_server_error)";
            }
            // One shared null check and listener call serve both error branches; each branch only
            // fills in tag, message and label.
            Intrinsics.checkNotNullExpressionValue(message, messageExpression);
            messageCallback.onMessage(tag, message);
        } else {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }
    }
}
