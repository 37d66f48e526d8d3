/*
 * Starts an asynchronous fetch of enabled shops for a given name and reports the result through a
 * ShopListener. Each call builds a fresh Retrofit service, a fixed header map and a new list
 * holder, then enqueues the request. The method returns at once, and ShopCallback runs later with
 * the outcome.
 */
package app.shop.api;

import android.content.Context;

import app.net.retrofit.RetrofitFactory;
import app.shop.callback.ShopListener;
import app.shop.model.Shop;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

public class ShopRepository {

    public void loadEnabledShops(Context context, ShopListener listener, String fullName) {
        // Starts as an empty list, so a failure callback hands the listener an empty list rather
        // than null.
        Ref.ObjectRef<ArrayList<Shop>> shopsRef = new Ref.ObjectRef<>();
        shopsRef.element = new ArrayList<>();

        // mask 6: both timeouts keep their default values
        BackendService backendService = RetrofitFactory
            .create(RetrofitFactory.instance, "https://api.shop-service.example/shop/", 0L, 0L, 6)
            .create(BackendService.class);

        Map<String, String> headers = MapsKt.mapOf(
            new Pair<>("Accept", "*/*"),
            new Pair<>("Content-Type", "application/json; charset=UTF-8"),
            new Pair<>("secretKey", "YOUR_SECRET_KEY")
        );

        backendService
            .findEnabledShops(headers, "Android", fullName)
            .enqueue(new ShopCallback(shopsRef, listener, context));
    }
}
