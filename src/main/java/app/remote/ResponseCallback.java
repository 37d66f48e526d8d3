package app.remote;

import android.content.Context;

import app.callback.MessageListener;

import com.sybedex.oriano.R;
import com.sybedex.oriano.common.service.model.StringResult;

import j.c0;
import j.d;

/**
 * Reports every outcome as text through the listener. Only three ranges of response.a.d_3 are
 * handled: 200–299, 400–499 and 500–599. Any other value shows nothing.
 */
public final class ResponseCallback implements d<StringResult> {
    public final MessageListener listener;
    public final Context context;

    public ResponseCallback(MessageListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void b(j.b<StringResult> call, c0<StringResult> response) {
        if(200 <= response.a.d_3 && 299 >= response.a.d_3){
            String msg = response.b != null ? response.b.getResult() : null;
            // A 200–299 reply without a result throws here, so no message is shown.
            if (msg == null) {
                throw new NullPointerException();
            }
            listener.showMessage(msg);
        } else if(400 <= response.a.d_3 && 499 >= response.a.d_3){
            String msg = response.c.t();
            listener.showMessage(msg);
        } else if(500 <= response.a.d_3 && 599 >= response.a.d_3){
            String msg = context.getString(R.string.err_msg_server_error);
            listener.showMessage(msg);
        }
    }

    @Override
    public void a(j.b<StringResult> call, Throwable t) {
        String msg = context.getString(R.string.err_msg_connection_error);
        listener.showMessage(msg);
    }
}
