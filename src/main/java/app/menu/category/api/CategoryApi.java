/*
 * Declares the Retrofit endpoint that fetches a menu's enabled categories, sending caller-supplied
 * headers and the menuId as a query parameter.
 */
package app.menu.category.api;

import com.sybedex.oriano.shop.service.model.EnabledCategoryResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface CategoryApi {
    /**
     * Shared handle to the Companion singleton, which holds no members.
     */
    Companion COMPANION = Companion.INSTANCE;

    @GET("all/enable/available/category")
    Call<EnabledCategoryResult> getEnabledCategories(@HeaderMap Map<String, String> header, @Query("menuId") String menuId);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
