/*
 * Holds one titled group of shops with an icon resource id and the Context it was built with.
 */
package app.home.model;

import android.content.Context;

import app.shop.model.Shop;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShopSection {

    public final String title;
    public final ArrayList<Shop> shops;
    public final int iconResId;

    public final Context context;

    public ShopSection(Context context, String title, ArrayList<Shop> shops, int iconResId) {

        // Only context is checked here, so a null title or shops list is stored as given.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        this.context = context;
        this.title = title;
        this.shops = shops;
        this.iconResId = iconResId;
    }

}
