/*
 * Starts one asynchronous request for a menu's enabled categories and returns at once; the
 * listener hears the outcome later through CategoryCallback.
 */
package app.menu.category.api;

import android.content.Context;

import app.menu.category.callback.OnEnabledCategoryListener;
import app.menu.item.MenuCategory;
import app.net.retrofit.RetrofitFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Ref;

public class CategoryLoader {
    public void loadEnabledCategories(Context context, String menuId, OnEnabledCategoryListener onEnabledCategoryListener) {
        // Seeded with an empty list so that error callbacks deliver an empty, non-null list
        // instead of null.
        Ref.ObjectRef<ArrayList<MenuCategory>> resultRef = new Ref.ObjectRef<>();
        resultRef.element = new ArrayList<>();
        CategoryApi.Companion companion = CategoryApi.COMPANION;
        // A new Retrofit client and API proxy are built on every call.
        CategoryApi categoryApi = RetrofitFactory.create(RetrofitFactory.instance, "https://api.shop.example/menu/", 0L, 0L, 6)
                .create(CategoryApi.class);
        // LinkedHashMap keeps the headers in insertion order.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Accept", "*/*");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        headers.put("secretKey", "YOUR_SECRET_KEY");
        categoryApi.getEnabledCategories(headers, menuId)
                .enqueue(new CategoryCallback(resultRef, onEnabledCategoryListener, context));
    }
}
