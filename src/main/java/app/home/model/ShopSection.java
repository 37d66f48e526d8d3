package app.home.model;

import android.content.Context;

import app.shop.model.Shop;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShopSection {

    public final String title;
    public final ArrayList<Shop> shops;
    public final int sectionType;

    public final Context context;

    /**
     * If context is null, construction never completes; title and shops are stored as given, null
     * included.
     */
    public ShopSection(Context context, String title, ArrayList<Shop> shops, int sectionType) {

        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        this.context = context;
        this.title = title;
        this.shops = shops;
        this.sectionType = sectionType;
    }

}
