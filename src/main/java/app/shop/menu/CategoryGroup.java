package app.shop.menu;

import android.content.Context;

import app.menu.item.MenuCategory;
import app.shop.model.Shop;

import java.util.ArrayList;
import java.util.List;

public final class CategoryGroup extends c.e.a.b<SectionHeaderViewHolder, ItemViewHolder> {

	public final Context context;
	public final Shop shop;
	public final ArrayList<MenuCategory> categories;

	/**
	 * groups goes straight to the superclass. Only shop is checked, and only after super, because
	 * Java requires the super call first.
	 */
	public CategoryGroup(Context context, Shop shop, ArrayList<MenuCategory> categories, List<? extends c.e.a.d.a<?>> groups) {
		super(groups);

		if (shop == null) g.i.a.b.e("shop");

		this.context = context;
		this.shop = shop;
		this.categories = categories;
	}

}
