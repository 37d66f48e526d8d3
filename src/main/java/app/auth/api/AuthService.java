/*
 * Declares the two POST endpoints of the one-time-code sign-in flow as a Retrofit interface and
 * builds their implementation. Each call takes per-request headers plus a body object that the
 * Gson converter serializes.
 */
package app.auth.api;

import app.auth.model.RequestOtpModel;
import app.auth.model.RequestOtpResult;
import app.auth.model.VerifyOtpModel;
import app.auth.model.VerifyOtpResult;
import app.net.retrofit.RetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface AuthService {

    /**
     * Callers reach the builder through this constant, for example provider.createService().
     */
    AuthServiceProvider provider = AuthServiceProvider.instance;

    @POST("request/otp")
    Call<RequestOtpResult> requestOtp(@HeaderMap Map<String, String> headers, @Body RequestOtpModel requestOtpModel);

    @POST("verify/otp")
    Call<VerifyOtpResult> verifyOtp(@HeaderMap Map<String, String> headers, @Body VerifyOtpModel verifyOtpModel);

    static final class AuthServiceProvider {

        public static final AuthServiceProvider instance = new AuthServiceProvider();

        public final AuthService createService() {
            // Flags 6 sets bits 2 and 4, so both zero timeouts become the 10-second default;
            // request/otp and verify/otp resolve under the base URL's path.
            AuthService service = RetrofitFactory.create(RetrofitFactory.instance, "https://api.backend.example/user/", 0, 0, 6).create(AuthService.class);
            Intrinsics.checkNotNullExpressionValue(service, "BackendServiceRetrofit\n …ckendService::class.java)");
            return service;
        }
    }
}
