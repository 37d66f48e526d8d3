/*
 * Adapter for a grouped, expandable list whose group headers use SectionHeaderViewHolder and whose
 * children use ItemViewHolder. The groups go to the GroupedRecyclerAdapter base, and the adapter
 * also stores the context, the shop and the MenuCategory list.
 */
package app.shop.menu;

import android.content.Context;

import app.menu.item.MenuCategory;
import app.shop.model.Shop;

import java.util.ArrayList;
import java.util.List;

public final class CategoryGroup extends expandable.state.GroupedRecyclerAdapter<SectionHeaderViewHolder, ItemViewHolder> {

	public final Context context;
	public final Shop shop;
	public final ArrayList<MenuCategory> categories;

	public CategoryGroup(Context context, Shop shop, ArrayList<MenuCategory> categories, List<? extends expandable.model.ExpandableGroup<?>> groups) {
		super(groups);

		// Runs only when shop is null, and checkNotNullParameter then throws naming "shop";
		// super(groups) has already run by that point.
		if (shop == null) kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shop, "shop");

		this.context = context;
		this.shop = shop;
		this.categories = categories;
	}

}
