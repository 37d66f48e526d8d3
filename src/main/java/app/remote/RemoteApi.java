/*
 * Retrofit service that posts an Order as the request body to the relative path "send" with
 * headers chosen by the caller, returning a StringResult call.
 */
package app.remote;

import app.order.model.Order;

import com.sybedex.oriano.common.service.model.StringResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface RemoteApi {
    /**
     * Interface fields are implicitly static and final. This one holds the single ServiceHolder
     * instance.
     */
    static ServiceHolder serviceHolder = ServiceHolder.INSTANCE;

    @POST("send")
    Call<StringResult> sendRequest(
            @HeaderMap Map<String, String> headers,
            @Body Order order);

    final class ServiceHolder  {
        public static final ServiceHolder INSTANCE = new ServiceHolder();
    }
}
