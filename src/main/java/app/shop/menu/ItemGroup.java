package app.shop.menu;

import app.menu.item.Item;

import java.util.ArrayList;

public final class ItemGroup extends c.e.a.d.a<Item> {

	/**
	 * The checks run after super because Java requires the super call first.
	 */
	public ItemGroup(String title, ArrayList<Item> items) {
		super(title, items);

		if (title == null) g.i.a.b.e("title");
		if (items == null) g.i.a.b.e("items");
	}

}
