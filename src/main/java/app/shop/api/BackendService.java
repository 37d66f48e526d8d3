/*
 * Declares the Retrofit call that fetches enabled shops as a GET with caller-supplied headers plus
 * deviceKind and fullName query parameters.
 */
package app.shop.api;

import com.sybedex.oriano.home.service.model.EnabledShopResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.HeaderMap;

public interface BackendService {

    /**
     * Interface fields are implicitly public static final, so this is one shared constant.
     */
    Holder holder = Holder.instance;

    @GET("find/enabled/v2")
    Call<EnabledShopResult> findEnabledShops(
        @HeaderMap Map<String, String> headers,
        @Query("deviceKind") String deviceKind,
        @Query("fullName") String fullName
    );

    final class Holder {
        public static final Holder instance = new Holder();
    }
}
