/*
 * Declares a Retrofit GET endpoint for a user's orders on the relative path for/user, sending
 * caller-supplied headers and a userId query parameter.
 */
package app.order.api;

import com.sybedex.oriano.order.service.model.OrderResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

import java.util.Map;

public interface OrderApi {

    @GET("for/user")
    Call<OrderResult> getUserOrders(
            @HeaderMap Map<String, String> headers,
            @Query("userId") String userId);

    final class OrderApiHolder {
        public static final OrderApiHolder instance = new OrderApiHolder();
    }

    /**
     * Interface fields are implicitly static and final, so this always refers to the single
     * OrderApiHolder instance.
     */
    OrderApiHolder holder = OrderApiHolder.instance;
}
