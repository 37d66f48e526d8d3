package app.shop.api;

import com.sybedex.oriano.home.service.model.EnabledShopResult;

import j.j0.e_2;
import j.j0.r;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.HeaderMap;

public interface BackendService {

    /**
     * Single shared instance; an interface field is implicitly public, static and final.
     */
    Holder holder = Holder.instance;

    /**
     * Each Call made here can run only once; ShopRepository runs it asynchronously with enqueue.
     */
    @e_2("find/enabled/v2")
    Call<EnabledShopResult> findEnabledShops(
        @HeaderMap Map<String, String> map,
        @r("deviceKind") String deviceKind,
        @r("fullName") String fullName
    );

    final class Holder {
        public static final Holder instance = new Holder();
    }
}
