/*
 * Click handler that opens ItemDetailsActivity for one menu item, passing the item, its shop and
 * its category name as intent extras. The extra keys are the text of string resources, so the
 * receiving activity must look the values up under those same resource strings.
 */
package app.shop.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.menu.item.CategoryName;
import app.menu.item.Item;
import app.shop.model.Shop;

import com.sybedex.oriano.R;
import com.sybedex.oriano.shop.view.ui.ItemDetailsActivity;

public final class ItemClickListener implements View.OnClickListener {

	public final Context context;
	public final Item item;
	public final Shop shop;
	public final CategoryName category;

	public ItemClickListener(Context context, Item item, Shop shop, CategoryName category) {
		this.context = context;
		this.item = item;
		this.shop = shop;
		this.category = category;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(context, ItemDetailsActivity.class);
		intent.putExtra(context.getString(R.string.Tag_Item), item);
		intent.putExtra(context.getString(R.string.Tag_Shop), shop);
		intent.putExtra(context.getString(R.string.Tag_Category_Name), category);
		context.startActivity(intent);
	}

}
