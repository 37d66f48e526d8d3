/*
 * Retrofit interface that declares one GET request to the relative path "check". It sends the
 * caller's header map and the userId and voucherCode query parameters. The response body is
 * converted to VerifyVoucherResult.
 */
package app.voucher.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

import app.voucher.model.VerifyVoucherResult;

import java.util.Map;

// Defines the API interface for voucher operations.
public interface VoucherApi {

    InstanceHolder INSTANCE_HOLDER = InstanceHolder.INSTANCE;

    @GET("check")
    Call<VerifyVoucherResult>
    checkVoucher(
            @HeaderMap Map<String, String> headers, // Request headers
            @Query("userId") String userId,
            @Query("voucherCode") String voucherCode
    );

    // Singleton holder
    final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
    }
}
