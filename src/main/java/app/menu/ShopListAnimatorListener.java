/*
 * Runs when the header progress fade started by ShopListFragment finishes, and moves the fragment
 * from its loading state to its content. It hides the progress layout and shows either an
 * empty-state text or the shop list in the recycler view. When there is exactly one shop, it also
 * opens ShopDetailsActivity for that shop right away. Views come from the fragment's
 * findCachedViewById, so the work happens only while the fragment still has a view.
 */
package app.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sybedex.oriano.R;
import com.sybedex.oriano.shop.view.ui.ShopDetailsActivity;

import app.res.ResourceIds;
import app.shop.menu.ShopListAdapter;

import java.util.Collection;

public final class ShopListAnimatorListener extends AnimatorListenerAdapter {
    public final ShopListFragment shopListFragment;

    public ShopListAnimatorListener(ShopListFragment shopListFragment) {
        this.shopListFragment = shopListFragment;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // findCachedViewById returns null once the fragment has no view, for example if the
        // animation ends after the view was destroyed. In that case nothing is touched.
        if (((LinearLayout) this.shopListFragment.findCachedViewById(ResourceIds.linearHeaderProgress)) != null) {
            LinearLayout progressLayout = (LinearLayout) this.shopListFragment.findCachedViewById(ResourceIds.linearHeaderProgress);
            progressLayout.setVisibility(View.GONE);
            // A single shop is opened directly
            if (this.shopListFragment.shopList.size() == 1) {
                Context context = this.shopListFragment.getContext();
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                ShopListFragment shopListFragment2 = this.shopListFragment;
                intent.putExtra(shopListFragment2.getString(R.string.Tag_Shop), shopListFragment2.shopList.get(0));
                shopListFragment2.startActivity(intent);
            }
            Collection collection = this.shopListFragment.shopList;
            // A null or empty shopList gets the "No Shop Yet" message.
            if (collection == null || collection.isEmpty()) {
                TextView textView = (TextView) this.shopListFragment.findCachedViewById(ResourceIds.emptyCategoryTextView);
                textView.setText("No Shop Yet");
            }
            // The empty-state text is made visible for every list and then hidden again below when
            // there are shops. It therefore stays visible only for a null or empty list.
            TextView textView2 = (TextView) this.shopListFragment.findCachedViewById(ResourceIds.emptyCategoryTextView);
            textView2.setVisibility(View.VISIBLE);
            Collection collection2 = this.shopListFragment.shopList;
            if (collection2 != null && !collection2.isEmpty()) {
                TextView textView3 = (TextView) this.shopListFragment.findCachedViewById(ResourceIds.emptyCategoryTextView);
                textView3.setVisibility(View.GONE);
                androidx.fragment.app.FragmentActivity activity = this.shopListFragment.getActivity();
                // The adapter receives the fragment's current shopList and its activity as
                // context.
                ShopListAdapter shopListAdapter = new ShopListAdapter(activity, this.shopListFragment.shopList);
                RecyclerView recyclerView = (RecyclerView) this.shopListFragment.findCachedViewById(ResourceIds.shopRecyclerView);
                recyclerView.setVisibility(View.VISIBLE);
                RecyclerView recyclerView2 = (RecyclerView) this.shopListFragment.findCachedViewById(ResourceIds.shopRecyclerView);
                androidx.fragment.app.FragmentActivity activity2 = this.shopListFragment.getActivity();
                // The layout manager is set before the adapter. LinearLayoutManager's default
                // orientation gives a vertical list.
                recyclerView2.setLayoutManager(new LinearLayoutManager(activity2));
                RecyclerView recyclerView3 = (RecyclerView) this.shopListFragment.findCachedViewById(ResourceIds.shopRecyclerView);
                recyclerView3.setAdapter(shopListAdapter);
            }
        }
    }
}
