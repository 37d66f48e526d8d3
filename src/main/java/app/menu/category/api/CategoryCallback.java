/*
 * Turns the asynchronous Retrofit reply for enabled categories into a single onCategoriesLoaded
 * call carrying a message and a category list. The list lives in a Ref.ObjectRef shared with the
 * caller. It is replaced only when a successful body has a non-null result. Every error path hands
 * back whatever list the holder already had, which is an empty list when CategoryLoader creates
 * it.
 */
package app.menu.category.api;

import android.content.Context;

import app.menu.category.callback.OnEnabledCategoryListener;
import app.menu.item.MenuCategory;

import com.sybedex.oriano.R;
import com.sybedex.oriano.shop.service.model.EnabledCategoryResult;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryCallback implements Callback<EnabledCategoryResult> {
    public final Ref.ObjectRef<ArrayList<MenuCategory>> resultRef;
    public final OnEnabledCategoryListener onEnabledCategoryListener;
    public final Context context;

    public CategoryCallback(Ref.ObjectRef<ArrayList<MenuCategory>> resultRef, OnEnabledCategoryListener onEnabledCategoryListener, Context context) {
        this.resultRef = resultRef;
        this.onEnabledCategoryListener = onEnabledCategoryListener;
        this.context = context;
    }

    @Override
    public void onResponse(Call<EnabledCategoryResult> call, Response<EnabledCategoryResult> response) {
        int code = response.code();
        // Status ranges are checked in the order 2xx, 4xx, 5xx. Any other code, such as a 3xx,
        // matches no branch, so the listener is never called.
        if (code >= 200 && code <= 299) {
            EnabledCategoryResult body = response.body();
            ArrayList<MenuCategory> result = body != null ? body.getResult() : null;
            // A 2xx with no body or a null result is reported as a server error, and the list is
            // left unchanged.
            if (result == null) {
                onEnabledCategoryListener.onCategoriesLoaded(context.getString(R.string.err_msg_server_error), resultRef.element);
                return;
            }
            resultRef.element = result;
            onEnabledCategoryListener.onCategoriesLoaded("Successful", resultRef.element);
        } else if (code >= 400 && code <= 499) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody == null) {
                throw new NullPointerException();
            }
            String message;
            try {
                // For a 4xx, the raw error body text becomes the message. A missing body throws
                // NullPointerException, and a read failure is rethrown unchecked.
                message = errorBody.string();
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
            onEnabledCategoryListener.onCategoriesLoaded(message, resultRef.element);
        } else if (code >= 500 && code <= 599) {
            onEnabledCategoryListener.onCategoriesLoaded(context.getString(R.string.err_msg_server_error), resultRef.element);
        }
    }

    @Override
    public void onFailure(Call<EnabledCategoryResult> call, Throwable t) {
        // Transport failures report the connection error string; the throwable itself is not
        // inspected.
        onEnabledCategoryListener.onCategoriesLoaded(context.getString(R.string.err_msg_connection_error), resultRef.element);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
