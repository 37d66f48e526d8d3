/*
 * Shows the home screen's shop lists. Once the view exists, it asks ShopRepository for enabled
 * shops, passing this fragment as the ShopListener and the stored user's full name or "Guest". The
 * answer arrives in onShopsReceived, which splits the shops into four category lists plus a gold
 * list, reorders them, hands the category lists to the host activity and binds adapters to two
 * recycler views. A result whose message is not "Successful" reveals a tappable error panel that
 * repeats the same request, while setLoading shows or hides the progress header. Views are looked
 * up through findCachedView, whose cache onDestroyView empties.
 */
package app.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.auth.model.User;
import app.shop.callback.ShopListener;
import app.shop.api.ShopRepository;
import app.shop.model.Shop;
import app.util.PreferenceUtils;
import app.ui.category.GoldShopAdapter;
import app.ui.category.ShopCategoryAdapter;

import com.sybedex.oriano.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Each successful result refills these field lists, and they are handed on as they are to the
 * adapters and the host listener.
 */
public final class HomeFragment extends Fragment implements ShopListener {

    /**
     * These list objects are reused on every load: they are cleared and refilled, never replaced.
     * This one takes Restaurant and Snack shops.
     */
    public final ArrayList<Shop> restaurantShops = new ArrayList<>();
    public final ArrayList<Shop> dessertShops = new ArrayList<>();
    public final ArrayList<Shop> groceryShops = new ArrayList<>();
    public final ArrayList<Shop> butcherShops = new ArrayList<>();
    /**
     * Shops whose tier is exactly "Gold", limited by the size check in onShopsReceived and shown
     * in the home recycler view.
     */
    public final ArrayList<Shop> goldShops = new ArrayList<>();
    /**
     * Set in onAttach from the host activity, and given the four category lists after each
     * successful load.
     */
    public OnHomeInteractionListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The host must implement OnHomeInteractionListener or attaching fails with a
     * RuntimeException; a null context fails the Kotlin null check instead.
     */
    @Override
    public void onAttach(Context context) {

        if (context != null) {
            super.onAttach(context);

            if (context instanceof OnHomeInteractionListener)
                this.listener = (OnHomeInteractionListener) context;
            else
                throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    /**
     * Inflates fragment_home without attaching it to container, because the fragment framework
     * adds the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (inflater != null)
            return inflater.inflate(R.layout.fragment_home, container, false);
        else {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed. Clearing the map makes
        // findCachedView search the next view instead of returning stale ones.
        if (this.viewCache != null)
            this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (view != null) {
            // Load the user data.
            Ref.ObjectRef<String> nameRef = new Ref.ObjectRef<>();
            // The name stays "Guest" unless stored user data exists. It is held in a Ref so the
            // retry listener below reuses the same value.
            nameRef.element = "Guest";

            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            User user = PreferenceUtils.getUserData(activity);
            if (user != null) {
                // A stored user whose fullName is null throws NullPointerException rather than
                // falling back to "Guest".
                if (user.fullName == null) {
                    throw new NullPointerException();
                }
                nameRef.element = user.fullName;
            }

            // Load the shops.
            ShopRepository repository = new ShopRepository();
            FragmentActivity shopActivity = getActivity();
            if (shopActivity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The result is delivered to onShopsReceived because this fragment is passed as the
            // ShopListener.
            repository.loadEnabledShops(shopActivity, this, nameRef.element);

            LinearLayout errorLinearLayout = (LinearLayout) findCachedView(ResourceIds.errorLinearLayout);

            // Tapping the error panel retries: it shows the progress header, repeats the request
            // with the same name, and hides the panel until another failure shows it again.
            errorLinearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    setLoading(true);

                    FragmentActivity currentActivity = getActivity();
                    if (currentActivity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    repository.loadEnabledShops(currentActivity, HomeFragment.this, nameRef.element);

                    LinearLayout errorLinearLayout = (LinearLayout) findCachedView(ResourceIds.errorLinearLayout);
                    errorLinearLayout.setVisibility(View.GONE);
                }
            });
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * A null list throws; otherwise the progress header is hidden first, whatever the message
     * says.
     */
    @Override
    public void onShopsReceived(String msg, ArrayList<Shop> shops) {

        if (shops != null) {
            setLoading(false);

            // The match is case-sensitive, so a message of "successful" in lower case does not
            // count as success.
            if (StringsKt.equals(msg, "Successful", false) && !shops.isEmpty()) {

                // A reload (the view created again) starts the lists afresh instead of adding the
                // same shops a second time.
                restaurantShops.clear();
                dessertShops.clear();
                groceryShops.clear();
                butcherShops.clear();
                goldShops.clear();

                for (Shop shop : shops) {

                    ArrayList<Shop> shopList;

                    // Categories must match exactly and case-sensitively. String.valueOf turns a
                    // null category into "null", which matches no branch, so that shop joins no
                    // category list but can still enter the gold list.
                    if (StringsKt.equals(String.valueOf(shop.category), "Restaurant", false) ||
                            StringsKt.equals(String.valueOf(shop.category), "Snack", false))
                        shopList = restaurantShops;
                    else if (StringsKt.equals(String.valueOf(shop.category), "Dessert Shop", false) ||
                            StringsKt.equals(String.valueOf(shop.category), "Coffee Shop", false))
                        shopList = dessertShops;
                    else if (StringsKt.equals(String.valueOf(shop.category), "Grocery Shop", false))
                        shopList = groceryShops;
                    else if (StringsKt.equals(String.valueOf(shop.category), "Butcher Shop", false))
                        shopList = butcherShops;
                    else
                        shopList = null;

                    if (shopList != null)
                        shopList.add(shop);

                    // The size is checked before adding, so sizes 0 through 10 each admit one more
                    // shop. At size 10 an eleventh shop is added, and from size 11 on, further
                    // gold shops are skipped.
                    if (shop.tier != null && StringsKt.equals(shop.tier, "Gold", false) && goldShops.size() <= 10) {
                        goldShops.add(shop);
                    }
                }

                // Shuffle the lists.
                Collections.shuffle(restaurantShops);
                Collections.shuffle(dessertShops);
                Collections.shuffle(groceryShops);
                Collections.shuffle(butcherShops);
                Collections.shuffle(goldShops);

                // Sort the lists.
                Collections.sort(restaurantShops, new ShopComparator<>(0));
                // Collections.sort is stable, so shops the comparator ranks equal keep the random
                // order from the shuffle, and that order changes between loads.
                Collections.sort(dessertShops, new ShopComparator<>(1));
                Collections.sort(groceryShops, new ShopComparator<>(2));
                Collections.sort(butcherShops, new ShopComparator<>(3));
                Collections.sort(goldShops, new ShopComparator<>(4));

                // The host receives the same list objects the adapters below display, and the gold
                // list is not passed on.
                if (listener != null)
                    listener.onShopsCategorized(restaurantShops, dessertShops, groceryShops, butcherShops);

                // Each recycler view is bound only if it is found, so a result that arrives while
                // the fragment has no view skips the binding.
                if (findCachedView(ResourceIds.shopCategoryRecyclerView) != null) {
                    RecyclerView shopCategoryRecyclerView = (RecyclerView) findCachedView(ResourceIds.shopCategoryRecyclerView);
                    shopCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // A new adapter is built for every successful result instead of reusing the
                    // previous one.
                    shopCategoryRecyclerView.setAdapter(new ShopCategoryAdapter(activity, restaurantShops, dessertShops, groceryShops, butcherShops));
                }

                if (findCachedView(ResourceIds.homeShopRecyclerView) != null) {
                    RecyclerView homeRecyclerView = (RecyclerView) findCachedView(ResourceIds.homeShopRecyclerView);
                    // The home layout becomes visible only after the gold adapter is set.
                    homeRecyclerView.setNestedScrollingEnabled(false);
                    homeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    homeRecyclerView.setAdapter(new GoldShopAdapter(activity, goldShops));

                    LinearLayout homeLinearLayout = (LinearLayout) findCachedView(ResourceIds.homeLinearLayout);
                    homeLinearLayout.setVisibility(View.VISIBLE);
                }
            } else if (!StringsKt.equals(msg, "Successful", false) || !shops.isEmpty()) {
                // Combined with the first test, this branch runs exactly when the message is not
                // "Successful". A "Successful" result with an empty list therefore shows neither
                // the home layout nor the error panel, and the panel shows the repository's
                // message text unchanged.
                if (findCachedView(ResourceIds.errorLinearLayout) != null) {
                    LinearLayout errorLinearLayout = (LinearLayout) findCachedView(ResourceIds.errorLinearLayout);
                    errorLinearLayout.setVisibility(View.VISIBLE);

                    TextView errorMessageTextView = (TextView) findCachedView(ResourceIds.homeFragmentMessage);
                    errorMessageTextView.setText(msg);
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(shops, "shopList");
            throw null;
        }
    }

    /**
     * Does nothing if the header view is absent. Otherwise it sets visibility at once, animates
     * alpha to 1 or 0 over the system short animation time, and applies the same visibility again
     * when the animation ends.
     */
    public final void setLoading(final boolean loading) {

        if (findCachedView(ResourceIds.homeFragmentLinearHeaderProgress) != null) {
            // Retrieve the system's default "short" animation time.
            long shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

            final LinearLayout homeFragmentLinearHeaderProgress = (LinearLayout) findCachedView(ResourceIds.homeFragmentLinearHeaderProgress);
            homeFragmentLinearHeaderProgress.setVisibility(loading ? View.VISIBLE : View.GONE);

            LinearLayout homeFragmentLinearHeaderProgress2 = (LinearLayout) findCachedView(ResourceIds.homeFragmentLinearHeaderProgress);
            homeFragmentLinearHeaderProgress2.animate().setDuration(shortAnimationDuration).alpha(
                    loading ? 1 : 0).setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The view is looked up again because the fragment's view may be gone by the
                    // time the animation ends.
                    if (animation != null) {

                        if (findCachedView(ResourceIds.homeFragmentLinearHeaderProgress) != null) {
                            LinearLayout homeFragmentLinearHeaderProgress = (LinearLayout) findCachedView(ResourceIds.homeFragmentLinearHeaderProgress);
                            homeFragmentLinearHeaderProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(animation, "animation");
                        throw null;
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host activity; it receives the restaurant, dessert, grocery and butcher
     * lists but not the gold list.
     */
    public interface OnHomeInteractionListener {

        void onShopsCategorized(ArrayList<Shop> restaurantShops, ArrayList<Shop> dessertShops, ArrayList<Shop> groceryShops, ArrayList<Shop> butcherShops);
    }

    /**
     * Views are cached by id, and the map is created on first use. A null lookup result is stored
     * but reads back as null, so the next call searches getView() again.
     */
    public View findCachedView(int id) {

        if (this.viewCache == null)
            this.viewCache = new HashMap();

        // Ids are boxed to Integer keys in the raw map, and a stored null counts as a miss.
        View view = (View) this.viewCache.get(id);
        // When the fragment has no view, nothing is stored and null is returned.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Maps a view id to the View found for it. It is null until the first lookup and is emptied in
     * onDestroyView.
     */
    public HashMap viewCache;
}
