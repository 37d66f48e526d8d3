package app.menu.category.callback;

import app.menu.item.MenuCategory;

import java.util.ArrayList;

public interface OnEnabledCategoryListener {
    void onCategoriesLoaded(String result, ArrayList<MenuCategory> categoryList);
}
