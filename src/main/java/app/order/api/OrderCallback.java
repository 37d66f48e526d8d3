package app.order.api;

import android.content.Context;

import app.order.callback.OrdersCallback;

import com.sybedex.oriano.R;
import com.sybedex.oriano.order.service.model.OrderResult;

import g.i.a.e_2;

import j.c0;
import j.d;

import java.util.List;

/**
 * Each outcome gives at most one listener message; a list is passed only for a 2xx with a non-null
 * result, and every error path passes null.
 */
public final class OrderCallback implements d<OrderResult> {

    public final Context context;
    public final OrdersCallback listener;
    public final e_2 resultHolder;

    public OrderCallback(e_2 resultHolder, OrdersCallback listener, Context context) {
        this.resultHolder = resultHolder;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Any failure of the call itself is reported as a connection error, whatever the Throwable.
     */
    @Override
    public void a(j.b<OrderResult> call, Throwable t) {

        if (call == null) {
            g.i.a.b.e("call");
            throw null;
        }

        if (t == null) {
            g.i.a.b.e("t");
            throw null;
        }

        this.listener.onResult(this.context.getString(R.string.err_msg_connection_error), null);
    }

    /**
     * Values outside 200–299, 400–499 and 500–599 reach no listener call.
     */
    @Override
    public void b(j.b<OrderResult> call, c0<OrderResult> response) {

        if (call == null) {
            g.i.a.b.e("call");
            throw null;
        }

        if (response == null) {
            g.i.a.b.e("response");
            throw null;
        }

        // Process successful HTTP calls
        if (response.a.d_3 >= 200 && response.a.d_3 <= 299) {
            System.out.println("Code : " + response.a.d_3);

            // resultHolder is shared with the caller; a 2xx without a body or result leaves it
            // null and calls no listener.
            this.resultHolder.b = response.b == null ? null : ((OrderResult) response.b).getResult();

            if (this.resultHolder.b != null)
                this.listener.onResult("successful", (List) this.resultHolder.b);
        }

        // Process failed HTTP calls
        if (response.a.d_3 >= 400 && response.a.d_3 <= 499) {
            System.out.println("Code : " + response.a.d_3);

            String errorMessage = response.c.t();

            String message;
            OrdersCallback ordersCallback;

            // Only a 4xx whose text matches "No Order Yet" becomes the no-previous-orders message;
            // any other text is a server error.
            if (g.i.a.b.a(errorMessage, "No Order Yet")) {
                message = this.context.getString(R.string.you_have_no_previous_orders);
                ordersCallback = this.listener;
            } else {
                message = this.context.getString(R.string.err_msg_server_error);
                ordersCallback = this.listener;
            }

            ordersCallback.onResult(message, null);
        }

        // Process server errors
        if (response.a.d_3 >= 500 && response.a.d_3 <= 599)
            this.listener.onResult(this.context.getString(R.string.err_msg_server_error), null);
    }
}
