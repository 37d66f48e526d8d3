/*
 * Turns the outcome of a StringResult request into one message passed to a MessageListener. A
 * success shows the server's result text, and a client error shows the raw error body. A server
 * error or a failed call shows a string resource from the given Context.
 */
package app.remote;

import android.content.Context;

import app.callback.MessageListener;

import com.sybedex.oriano.R;
import com.sybedex.oriano.common.service.model.StringResult;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports every outcome as text through the listener. Only three ranges of response.code() are
 * handled: 200–299, 400–499 and 500–599. Any other value shows nothing.
 */
public final class ResponseCallback implements Callback<StringResult> {
    public final MessageListener listener;
    public final Context context;

    public ResponseCallback(MessageListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onResponse(Call<StringResult> call, Response<StringResult> response) {
        // Each bound is checked against response.code(), so 201 or 204 also takes this branch.
        if(200 <= response.code() && 299 >= response.code()){
            String msg = response.body() != null ? response.body().getResult() : null;
            // A 200–299 reply without a result shows the server error message.
            if (msg == null) {
                msg = context.getString(R.string.err_msg_server_error);
            }
            listener.showMessage(msg);
        } else if(400 <= response.code() && 499 >= response.code()){
            String msg = null;
            // Reads the error body as text. If reading fails, the exception is printed and a null
            // message is passed on.
            try {msg = response.errorBody().string();} catch (IOException e) {e.printStackTrace();}
            listener.showMessage(msg);
        } else if(500 <= response.code() && 599 >= response.code()){
            String msg = context.getString(R.string.err_msg_server_error);
            listener.showMessage(msg);
        }
    }

    @Override
    public void onFailure(Call<StringResult> call, Throwable t) {
        // Retrofit calls onFailure when no HTTP response was processed, such as a network error,
        // so the connection error string is shown.
        String msg = context.getString(R.string.err_msg_connection_error);
        listener.showMessage(msg);
    }
}
