/*
 * Single result of a category load: a message plus the category list.
 */
package app.menu.category.callback;

import app.menu.item.MenuCategory;

import java.util.ArrayList;

public interface OnEnabledCategoryListener {
    void onCategoriesLoaded(String message, ArrayList<MenuCategory> categoryList);
}
