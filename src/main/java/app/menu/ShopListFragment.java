/*
 * Fragment that lists the shops passed in through its arguments. Companion.newInstance stores the
 * list under "ShopList", and onCreate reads it back into shopList. onViewCreated fades the header
 * progress layout out over the platform's short animation time, and ShopListAnimatorListener
 * builds the rest of the screen when the fade ends. Views are looked up once per id and kept in
 * viewCache, which onDestroyView clears so that a recreated view is looked up fresh.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.sybedex.oriano.R;

import app.res.ResourceIds;
import app.shop.model.Shop;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShopListFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    /**
     * Starts empty. onCreate replaces it with the argument list whenever arguments are set, and
     * that list is null if the "ShopList" key is absent.
     */
    public ArrayList<Shop> shopList = new ArrayList<>();

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final ShopListFragment newInstance(ArrayList<Shop> shops) {
            ShopListFragment shopListFragment = new ShopListFragment();
            Bundle bundle = new Bundle();
            // This key must match the one read in onCreate.
            bundle.putParcelableArrayList("ShopList", shops);
            shopListFragment.setArguments(bundle);
            return shopListFragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = this.getArguments();
        if (args != null) {
            ArrayList<Shop> shops = args.getParcelableArrayList("ShopList");
            this.shopList = shops;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_shop_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The fade and its listener start only when the inflated layout contains the progress
        // layout.
        if (((LinearLayout) findCachedViewById(ResourceIds.linearHeaderProgress)) != null) {
            long animationDuration = (long) getResources().getInteger(android.R.integer.config_shortAnimTime);
            ((LinearLayout) findCachedViewById(ResourceIds.linearHeaderProgress)).animate().setDuration(animationDuration).alpha(0.0f).setListener(new ShopListAnimatorListener(this));
        }
    }

    /**
     * Returns null without caching anything when the fragment has no view yet. An id that finds no
     * view stores null, which counts as a miss, so the lookup is retried on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
