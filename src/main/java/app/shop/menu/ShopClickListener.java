/*
 * Opens ShopDetailsActivity for the shop bound to a card and puts the shop in the intent under the
 * Tag_Shop resource string. It reaches the context through the holder's owning adapter instead of
 * storing one itself.
 */
package app.shop.menu;

import android.content.Intent;
import android.view.View;

import app.shop.model.Shop;

import com.sybedex.oriano.R;
import com.sybedex.oriano.shop.view.ui.ShopDetailsActivity;

public final class ShopClickListener implements View.OnClickListener {

	public final ShopListAdapter.ShopViewHolder holder;
	public final Shop shop;

	public ShopClickListener(ShopListAdapter.ShopViewHolder holder, Shop shop) {
		this.holder = holder;
		this.shop = shop;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(holder.adapter.context, ShopDetailsActivity.class);
		intent.putExtra(holder.adapter.context.getString(R.string.Tag_Shop), shop);
		holder.adapter.context.startActivity(intent);
	}

}
