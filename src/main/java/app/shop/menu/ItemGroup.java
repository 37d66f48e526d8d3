/*
 * An expandable group of menu items under a title, both handed to ExpandableGroup. The checks
 * after super reject a null title or a null item list.
 */
package app.shop.menu;

import app.menu.item.Item;

import java.util.ArrayList;

public final class ItemGroup extends expandable.model.ExpandableGroup<Item> {

	public ItemGroup(String title, ArrayList<Item> items) {
		super(title, items);

		if (title == null) kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
		if (items == null) kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
	}

}
