/*
 * Turns one Retrofit reply for an order query into an OrdersCallback.onResult call with a message
 * and, on success, the order list. A 2xx reply stores the body's result in the shared resultHolder
 * and reports it as "successful". Replies with 4xx or 5xx codes, and network failures, report a
 * localized message with a null list. Some outcomes make no callback at all: a 2xx reply without a
 * result, or a code outside these ranges, such as a 3xx.
 */
package app.order.api;

import android.content.Context;

import app.order.callback.OrdersCallback;

import com.sybedex.oriano.R;
import com.sybedex.oriano.order.service.model.OrderResult;

import kotlin.jvm.internal.Ref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

public final class OrderCallback implements Callback<OrderResult> {

    public final Context context;
    public final OrdersCallback listener;
    public final Ref.ObjectRef resultHolder;

    /**
     * resultHolder is shared with the creator of this callback, and onResponse writes the parsed
     * result into it.
     */
    public OrderCallback(Ref.ObjectRef resultHolder, OrdersCallback listener, Context context) {
        this.resultHolder = resultHolder;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onFailure(Call<OrderResult> call, Throwable t) {

        if (call == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }

        if (t == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
            throw null;
        }

        // Any transport failure, whatever the Throwable, is reported as the connection error
        // string with no list.
        this.listener.onResult(this.context.getString(R.string.err_msg_connection_error), null);
    }

    @Override
    public void onResponse(Call<OrderResult> call, Response<OrderResult> response) {

        if (call == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
            throw null;
        }

        if (response == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        // Process successful HTTP calls
        if (response.code() >= 200 && response.code() <= 299) {
            System.out.println("Code : " + response.code());

            // A missing body stores null, replacing any earlier value, and then no callback is
            // made.
            this.resultHolder.element = response.body() == null ? null : response.body().getResult();

            if (this.resultHolder.element != null)
                this.listener.onResult("successful", (List) this.resultHolder.element);
        }

        // Process failed HTTP calls
        if (response.code() >= 400 && response.code() <= 499) {
            System.out.println("Code : " + response.code());

            String errorMessage = null;
            try {
                // If reading the error body throws, errorMessage stays null and the generic server
                // error message is used.
                errorMessage = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String message;
            OrdersCallback ordersCallback;

            // The whole body must equal "No Order Yet" exactly; any other 4xx body, such as a JSON
            // error object, maps to the server error message.
            if (kotlin.jvm.internal.Intrinsics.areEqual(errorMessage, "No Order Yet")) {
                message = this.context.getString(R.string.you_have_no_previous_orders);
                ordersCallback = this.listener;
            } else {
                message = this.context.getString(R.string.err_msg_server_error);
                ordersCallback = this.listener;
            }

            ordersCallback.onResult(message, null);
        }

        // Process server errors
        if (response.code() >= 500 && response.code() <= 599)
            this.listener.onResult(this.context.getString(R.string.err_msg_server_error), null);
    }
}
