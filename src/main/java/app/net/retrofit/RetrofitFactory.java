package app.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {

    public static final RetrofitFactory instance = new RetrofitFactory();

    /**
     * Create a new Retrofit instance with basic request logging, HTTP/1.1 and Gson for the given base URL and timeouts.
     * @param baseUrl Base URL, must end in /
     * @param connectTimeoutSeconds Connect timeout in seconds
     * @param readTimeoutSeconds Read timeout in seconds
     * @param flags Masks 2 and 4 replace the respective timeout with the default of 10 seconds
     */
    public static Retrofit create(RetrofitFactory retrofitFactory, String baseUrl, long connectTimeoutSeconds, long readTimeoutSeconds, int flags) {
        // Flags are masks, not bit indexes. 6 sets both, so create(..., 0, 0, 6) uses 10-second
        // connect and read timeouts.
        if ((flags & 2) != 0) {
            connectTimeoutSeconds = 10;
        }
        if ((flags & 4) != 0) {
            readTimeoutSeconds = 10;
        }

        // When the backend.url system property is set (e.g. http://127.0.0.1:8080), it replaces the
        // scheme, host and port of the base URL; the base URL's path is kept.
        String backendUrl = System.getProperty("backend.url");
        if (backendUrl != null) {
            HttpUrl backend = HttpUrl.get(backendUrl);
            baseUrl = HttpUrl.get(baseUrl).newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // The list holds only HTTP/1.1. protocols() throws IllegalArgumentException only if the
        // list is changed to lack both HTTP/1.1 and prior knowledge, to mix prior knowledge with
        // others, or to include HTTP/1.0 or null.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();

        // Null is rejected before parsing. A base URL without a trailing / fails in baseUrl, for
        // example one ending in /user instead of /user/.
        // Converter order is fixed: the built-in converters first, then the Gson factory.
        // Callbacks are delivered on the main thread.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
