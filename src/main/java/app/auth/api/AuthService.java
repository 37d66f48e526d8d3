package app.auth.api;

import app.auth.model.RequestOtpModel;
import app.auth.model.RequestOtpResult;
import app.auth.model.VerifyOtpModel;
import app.auth.model.VerifyOtpResult;
import app.net.retrofit.RetrofitFactory;

import g.i.a.b;

import j.j0.i_2;
import j.j0.m;

import java.util.Map;

public interface AuthService {

    /**
     * Shared provider; createService builds a new Retrofit client on every call.
     */
    AuthServiceProvider provider = AuthServiceProvider.instance;

    @m("request/otp")
    j.b<RequestOtpResult> requestOtp(@i_2 Map<String, String> headers, @j.j0.a RequestOtpModel requestOtpModel);

    @m("verify/otp")
    j.b<VerifyOtpResult> verifyOtp(@i_2 Map<String, String> headers, @j.j0.a VerifyOtpModel verifyOtpModel);

    static final class AuthServiceProvider {

        public static final AuthServiceProvider instance = new AuthServiceProvider();

        public final AuthService createService() {
            // Flags 6 set both timeout bits, so the 0, 0 timeouts become 10 seconds each. The base
            // URL ends in / as RetrofitFactory requires.
            Object service = RetrofitFactory.create(RetrofitFactory.instance, "https://api.backend.example/user/", 0, 0, 6).b(AuthService.class);
            b.b(service, "BackendServiceRetrofit\n …ckendService::class.java)");
            return (AuthService) service;
        }
    }
}
