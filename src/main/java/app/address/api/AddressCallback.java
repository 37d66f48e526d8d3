/*
 * Turns the outcome of the add-address request into one call on AddressResultListener, which
 * carries a message and, only on success, the user from the response body. onFailure handles
 * requests that got no response. onResponse sorts the status code into success, client-error,
 * server-error or unhandled ranges. Messages come from string resources through the stored
 * Context. Client errors are the exception: they pass the server's error body text through as it
 * is.
 */
package app.address.api;

import android.content.Context;

import app.address.callback.AddressResultListener;

import com.sybedex.oriano.R;
import com.sybedex.oriano.profile.service.model.UserAddressResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class AddressCallback implements Callback<UserAddressResult> {
	/**
	 * The listener gets each handled outcome; the context is used only to resolve message strings.
	 */
	public final AddressResultListener listener;
	public final Context context;

	// The request failed before any response arrived
	@Override public void onFailure(Call<UserAddressResult> call, Throwable t) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (t == null) {
			Intrinsics.checkNotNullParameter(t, "t");
			throw null;
		}
		AddressResultListener addressResultListener = this.listener;
		// No response exists, so a generic connection-error text is sent with a null user.
		String message = this.context.getString(R.string.err_msg_connection_error);
		Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri…err_msg_connection_error)");
		addressResultListener.onResult(message, null);
	}

	// Maps the HTTP status code to the message passed on to the listener
	@Override public void onResponse(Call<UserAddressResult> call, Response<UserAddressResult> response) {
		if (call == null) {
			Intrinsics.checkNotNullParameter(call, "call");
			throw null;
		}
		if (response == null) {
			Intrinsics.checkNotNullParameter(response, "response");
			throw null;
		}
		int code = response.code();
		// Statuses outside 200..299 are split further. For example, 404 takes the client branch
		// and 503 the server branch. 302 matches neither and returns without calling the listener.
		if (!(200 <= code && 299 >= code)) {
			int clientCode = response.code();
			if ((400 <= clientCode && 499 >= clientCode)) {
				AddressResultListener addressResultListener = this.listener;
				ResponseBody errorBody = response.errorBody();
				if (errorBody != null) {
					String message = null;
					try {
						// A response body can be consumed only once. Its raw text becomes the
						// message for the 4xx status, and the user stays null.
						message = errorBody.string();
					} catch (IOException e) {
						e.printStackTrace();
					}
					Intrinsics.checkExpressionValueIsNotNull(message, "response.errorBody()!!.string()");
					addressResultListener.onResult(message, null);
					return;
				}
				Intrinsics.throwNpe();
				throw null;
			}
			int serverCode = response.code();
			if (500 <= serverCode && 599 >= serverCode) {
				AddressResultListener serverErrorListener = this.listener;
				String serverErrorMessage = this.context.getString(R.string.err_msg_server_error);
				Intrinsics.checkExpressionValueIsNotNull(serverErrorMessage, "context.getString(R.string.err_msg_server_error)");
				serverErrorListener.onResult(serverErrorMessage, null);
				return;
			}
			return;
		}
		AddressResultListener successListener = this.listener;
		String successMessage = this.context.getString(R.string.address_has_been_added);
		Intrinsics.checkExpressionValueIsNotNull(successMessage, "context.getString(R.string.address_has_been_added)");
		// On success the user comes from the parsed body. A 2xx reply without a body makes
		// throwNpe fail instead of reaching the listener.
		UserAddressResult userAddressResult = response.body();
		if (userAddressResult != null) {
			successListener.onResult(successMessage, userAddressResult.getUser());
		} else {
			Intrinsics.throwNpe();
			throw null;
		}
	}

	public AddressCallback(AddressResultListener addressResultListener, Context context) {
		this.listener = addressResultListener;
		this.context = context;
	}
}
