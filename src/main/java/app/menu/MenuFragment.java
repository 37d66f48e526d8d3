/*
 * Loads a shop's enabled menu categories and lists them, each with its items, in a RecyclerView.
 * onCreate takes the Shop from the host intent, and onViewCreated starts a CategoryLoader that
 * calls back onCategoriesLoaded with a message and a list. An empty list shows the message in the
 * error layout. Tapping that layout hides it, shows the progress header and loads again. A
 * non-empty list is sorted by index, each category's items are sorted too, and each category
 * becomes an ItemGroup named for the locale and handed to the CategoryGroup adapter.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.category.api.CategoryLoader;
import app.menu.category.callback.OnEnabledCategoryListener;
import app.menu.item.Item;
import app.menu.item.MenuCategory;
import app.res.ResourceIds;
import app.shop.menu.CategoryGroup;
import app.shop.menu.ItemGroup;
import app.shop.model.Shop;

import com.sybedex.oriano.R;

import app.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public final class MenuFragment extends Fragment implements OnEnabledCategoryListener {
    /**
     * Maps a view id to the view found for it. It is filled by getCachedView and cleared in
     * onDestroyView.
     */
    public HashMap viewCache;
    public Shop shop;

    /**
     * One class sorts both kinds by index. Mode 0 casts to Item, mode 1 to MenuCategory, and any
     * other mode throws on compare. Kotlin's compareValues orders a null index before a non-null
     * one.
     */
    class CategoryComparator<T> implements Comparator<T> {
        // 0 compares items, 1 compares categories, both by their index
        private final int mode;

        CategoryComparator(int mode) {
            this.mode = mode;
        }

        @Override
        public int compare(T a, T b) {
            if (mode != 0) {
                if (mode != 1) {
                    throw new NullPointerException();
                }
                // e.g. indexes 3 and 1 give a positive result, so index 1 sorts first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((MenuCategory)a).index, ((MenuCategory)b).index);
            }
            return kotlin.comparisons.ComparisonsKt.compareValues(((Item)a).index, ((Item)b).index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The same loader serves the first load and every retry from the error layout.
        final CategoryLoader loader = new CategoryLoader();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        // The load cannot be requested without a shop id.
        String shopId = shop.id;
        if (shopId == null) {
            throw new NullPointerException();
        }
        // Results come back to this fragment's onCategoriesLoaded.
        loader.loadEnabledCategories(activity, shopId, (OnEnabledCategoryListener)this);
        ((LinearLayout)getCachedView(ResourceIds.errorLinearLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // On retry the progress header is shown and the error layout is hidden before reloading.
                LinearLayout progressLayout = (LinearLayout)MenuFragment.this.getCachedView(ResourceIds.linearHeaderProgress);
                progressLayout.setVisibility(View.VISIBLE);
                LinearLayout errorLayout = (LinearLayout)MenuFragment.this.getCachedView(ResourceIds.errorLinearLayout);
                errorLayout.setVisibility(View.GONE);
                FragmentActivity clickActivity = getActivity();
                if (clickActivity == null) {
                    throw new NullPointerException();
                }
                // The id is read again at click time from the current shop field.
                String clickShopId = shop.id;
                if (clickShopId == null) {
                    throw new NullPointerException();
                }
                loader.loadEnabledCategories(clickActivity, clickShopId, MenuFragment.this);
            }
        });
    }

    @Override
    public void onCategoriesLoaded(String message, ArrayList<MenuCategory> categoryList) {
        // Null means there is no view hierarchy, or the header id is not found, so the result is
        // dropped and nothing else is touched.
        if (getCachedView(ResourceIds.linearHeaderProgress) == null) {
            return;
        }
        LinearLayout progressLayout = (LinearLayout)getCachedView(ResourceIds.linearHeaderProgress);
        progressLayout.setVisibility(View.GONE);
        // An empty list is shown as an error with the loader's message. categoryList itself must
        // be non-null.
        if (categoryList.isEmpty()) {
            TextView messageView = (TextView)getCachedView(ResourceIds.menuFragmentMessage);
            messageView.setText((CharSequence) message);
            LinearLayout errorLayout = (LinearLayout)getCachedView(ResourceIds.errorLinearLayout);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout errorLayout = (LinearLayout)getCachedView(ResourceIds.errorLinearLayout);
            errorLayout.setVisibility(View.GONE);
            RecyclerView menuRecyclerView = (RecyclerView)getCachedView(ResourceIds.menuRecyclerView);
            menuRecyclerView.setVisibility(View.VISIBLE);
            // Holds one ItemGroup per category, in the sorted category order.
            ArrayList dataSet = new ArrayList();
            // Sorting changes categoryList in place, and the adapter later receives that same
            // list. Lists of 0 or 1 entries are left as they are.
            if (categoryList.size() > 1) {
                CategoryComparator<MenuCategory> comparator = new CategoryComparator<>(1);
                if (categoryList.size() > 1) {
                    Collections.sort(categoryList, comparator);
                }
            }

            String categoryName = null;
            Iterator<MenuCategory> iterator = categoryList.iterator();

            MenuCategory category;
            while(iterator.hasNext()) {
                category = iterator.next();
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    throw new NullPointerException();
                }
                // When LocaleUtils.isEnglish(activity) is true the English name is used, otherwise
                // the Arabic one. A null chosen name throws.
                if (LocaleUtils.isEnglish(activity)) {
                    categoryName = category.categoryName.englishName;
                } else {
                    categoryName = category.categoryName.arabicName;
                }
                if (categoryName == null) {
                    throw new NullPointerException();
                }

                // Items are sorted in place inside each category, so the category and its
                // ItemGroup share that order. category.items must be non-null.
                if (category.items.size() > 1) {
                    CategoryComparator<Item> comparator = new CategoryComparator<>(0);
                    if (category.items.size() > 1) {
                        Collections.sort(category.items, comparator);
                    }
                }
                ArrayList<Item> items = category.items;
                ItemGroup itemGroup = new ItemGroup(categoryName, items);

                dataSet.add(itemGroup);
            }

            LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getActivity());
            FragmentActivity adapterActivity = getActivity();
            if (adapterActivity == null) {
                throw new NullPointerException();
            }
            // The adapter gets the sorted categories and the ItemGroup list, both built in the
            // same order.
            CategoryGroup rvAdapter = new CategoryGroup(adapterActivity, shop, categoryList, dataSet);
            RecyclerView recyclerView = (RecyclerView)getCachedView(ResourceIds.menuRecyclerView);
            recyclerView.setLayoutManager(rvLayoutManager);
            recyclerView = (RecyclerView)getCachedView(ResourceIds.menuRecyclerView);
            recyclerView.setAdapter(rvAdapter);
        }
    }

    /**
     * Results of findViewById on getView() are cached by id. When getView() is null, null is
     * returned and nothing is cached. A view not found is stored as null, so it is searched for again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        if (cached == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        Intent intent = activity.getIntent();
        // A missing extra leaves shop null, and onViewCreated then fails when it reads shop.id.
        Parcelable parcelableExtra = intent.getParcelableExtra(getString(R.string.Tag_Shop));
        shop = (Shop) parcelableExtra;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast listener is not kept. This check only requires the host to implement the
        // interface.
        if (context instanceof MenuInteractionListener) {
            MenuInteractionListener listener = (MenuInteractionListener)context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Interface with no methods that the host activity must implement.
     */
    public interface MenuInteractionListener {
    }
}
