/*
 * Opens the shop details screen for the shop tapped on a gold shop card. The Shop is passed as an
 * intent extra keyed by a string resource. The context used to build the intent, resolve the key
 * and start the activity comes from the adapter, reached through the holder.
 */
package app.ui.category;

import android.content.Intent;
import android.view.View;

import app.shop.model.Shop;

import com.sybedex.oriano.R;
import com.sybedex.oriano.shop.view.ui.ShopDetailsActivity;

public final class ShopClickListener implements View.OnClickListener {
    public final GoldShopAdapter.GoldShopViewHolder holder;
    public final Shop shop;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(holder.getAdapter().context, ShopDetailsActivity.class);
        intent.putExtra(holder.getAdapter().context.getString(R.string.Tag_Shop), shop);
        holder.getAdapter().context.startActivity(intent);
    }

    public ShopClickListener(GoldShopAdapter.GoldShopViewHolder holder, Shop shop) {
        this.holder = holder;
        this.shop = shop;
    }
}
