package app.net.retrofit;

import c.d.b.j_2;

import g.i.a.b;

import h.j0.c_2;
import h.t;
import h.x;
import h.y;

import j.d0;
import j.h0;
import j.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class RetrofitFactory {

    public static final RetrofitFactory instance = new RetrofitFactory();

    /**
     * Create a new Retrofit instance with basic request logging, HTTP/1.1 and Gson for the given base URL and timeouts.
     * @param baseUrl Base URL, must end in /
     * @param connectTimeoutSeconds Connect timeout in seconds
     * @param readTimeoutSeconds Read timeout in seconds
     * @param flags Bit 2 and bit 4 replace the respective timeout with the default of 10 seconds
     */
    public static d0 create(RetrofitFactory retrofitFactory, String baseUrl, long connectTimeoutSeconds, long readTimeoutSeconds, int flags) {
        // Flags are masks, not bit indexes. 6 sets both, so create(..., 0, 0, 6) uses 10-second
        // connect and read timeouts.
        if ((flags & 2) != 0) {
            connectTimeoutSeconds = 10;
        }
        if ((flags & 4) != 0) {
            readTimeoutSeconds = 10;
        }

        y initialProtocol = y.HTTP_1_1;
        h.k0.a loggingInterceptor = new h.k0.a();
        h.k0.a.a_2 level = h.k0.a.a_2.BASIC;
        loggingInterceptor.b_3 = level;

        x.b httpClientBuilder = new x.b();
        httpClientBuilder.d_3.add(loggingInterceptor);
        httpClientBuilder.d_3.add(loggingInterceptor);
        httpClientBuilder.u = c_2.d("timeout", connectTimeoutSeconds, TimeUnit.SECONDS);
        httpClientBuilder.t = c_2.d("timeout", readTimeoutSeconds, TimeUnit.SECONDS);
        // The list holds only HTTP/1.1, so every check below passes. They throw
        // IllegalArgumentException only if the list is changed to lack both HTTP/1.1 and prior
        // knowledge, to mix prior knowledge with others, or to include HTTP/1.0 or null.
        List<y> protocolList = Arrays.asList(new y[]{initialProtocol});
        y priorKnowledge = y.H2_PRIOR_KNOWLEDGE;
        ArrayList protocols = new ArrayList(protocolList);
        if (protocols.contains(priorKnowledge) || protocols.contains(y.HTTP_1_1)) {
            if (!protocols.contains(priorKnowledge) || protocols.size() <= 1) {
                if (protocols.contains(y.HTTP_1_0)) {
                    throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols);
                } else if (!protocols.contains(null)) {
                    // SPDY_3 is dropped without an error rather than rejected.
                    protocols.remove(y.SPDY_3);
                    httpClientBuilder.b_3 = Collections.unmodifiableList(protocols);
                } else {
                    throw new IllegalArgumentException("protocols must not contain null");
                }
            } else {
                throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: " + protocols);
            }
        } else {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocols);
        }

        x httpClient;
        z platform = z.a;

        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();

        // Null is rejected before parsing.
        h0.b(baseUrl, "baseUrl == null");

        t.a urlBuilder = new t.a();
        urlBuilder.d(null, baseUrl);
        t urlParsed = urlBuilder.a();
        h0.b(urlParsed, "baseUrl == null");
        // A base URL without a trailing / fails here, for example one ending in /user instead of
        // /user/.
        if (!"".equals(urlParsed.f.get(urlParsed.f.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + urlParsed);
        } else {
            // Add converter
            j_2 gson = new j_2();
            j.i0.a.a gsonConverterFactory = new j.i0.a.a(gson);
            h0.b(gsonConverterFactory, "factory == null");
            converterFactories.add(gsonConverterFactory);

            httpClient = new x(httpClientBuilder);
            h0.b(httpClient, "client == null");
            h0.b(httpClient, "factory == null");

            // The same executor serves callbacks and the platform call adapters.
            Executor callbackExecutor = platform.b();
            ArrayList callAdapterFactories1 = new ArrayList(callAdapterFactories);
            callAdapterFactories1.addAll(platform.a(callbackExecutor));

            ArrayList factories = new ArrayList(converterFactories.size() + 1 + platform.d());
            // Order is fixed: j.a first, then the Gson factory, then the platform.c() entries.
            // Capacity is sized to hold all of them.
            factories.add(new j.a());
            factories.addAll(converterFactories);
            factories.addAll(platform.c());

            // Both factory lists are frozen before they are handed to the client.
            List unmodifiableConverterFactories = Collections.unmodifiableList(factories);
            List unmodifiableCallAdapterFactories = Collections.unmodifiableList(callAdapterFactories1);

            d0 retrofit = new d0(httpClient, urlParsed, unmodifiableConverterFactories, unmodifiableCallAdapterFactories, callbackExecutor, false);
            b.b(retrofit, "Retrofit.Builder()\n     \u2026d())\n            .build()");
            return retrofit;
        }
    }
}
