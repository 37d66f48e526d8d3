/*
 * Turns the outcome of the enabled-shops request into one listener call carrying a message and a
 * shop list. Retrofit calls onFailure for transport errors and onResponse for any HTTP reply.
 * Every branch that reaches the listener passes the shared shopsRef element. That element is
 * replaced only when a 2xx body holds a result list, so error paths hand the listener whatever
 * list the caller stored beforehand.
 */
package app.shop.api;

import android.content.Context;

import app.shop.callback.ShopListener;
import app.shop.model.Shop;

import com.sybedex.oriano.R;
import com.sybedex.oriano.home.service.model.EnabledShopResult;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the enabled shops, or a message for a failed request, to the listener
 */
public final class ShopCallback implements Callback<EnabledShopResult> {
    /**
     * Shared with the code that built this callback. The success path writes the received list
     * into element, so that code and the listener end up holding the same list.
     */
    public final Ref.ObjectRef<ArrayList<Shop>> shopsRef;
    public final ShopListener listener;
    public final Context context;

    @Override
    public void onFailure(Call<EnabledShopResult> call, Throwable t) {
        System.out.println("Fail Here");
        listener.onShopsReceived(
            context.getString(R.string.err_msg_connection_error), shopsRef.element
        );
    }

    @Override
    public void onResponse(Call<EnabledShopResult> call, Response<EnabledShopResult> response) {

        // Codes in 300–399, and any outside 200–599, match no branch, so the listener gets no call
        // for them.
        int code = response.code();
        // Any 2xx status counts as success. A 2xx without a body or a result list reaches the
        // listener as a server error.
        if (code >= 200 && code <= 299) {
            System.out.println("200 Here");
            EnabledShopResult shopResult = response.body();
            ArrayList<Shop> result = shopResult != null ? shopResult.getResult() : null;
            if (result == null) {
                listener.onShopsReceived(context.getString(R.string.err_msg_server_error), shopsRef.element);
                return;
            }
            shopsRef.element = result;
            System.out.println("200 Here");
            listener.onShopsReceived("Successful", shopsRef.element);
        } else if (code >= 400 && code <= 499) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody == null) {
                throw new NullPointerException();
            }
            String msg;
            try {
                msg = errorBody.string();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            listener.onShopsReceived(msg, shopsRef.element);
        } else if (code >= 500 && code <= 599) {
            String msg = context.getString(R.string.err_msg_server_error);
            listener.onShopsReceived(msg, shopsRef.element);
        }
    }

    public ShopCallback(Ref.ObjectRef<ArrayList<Shop>> shopsRef, ShopListener listener, Context context) {
        this.shopsRef = shopsRef;
        this.listener = listener;
        this.context = context;
    }
}
