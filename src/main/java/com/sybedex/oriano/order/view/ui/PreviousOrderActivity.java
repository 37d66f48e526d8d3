/*
 * Shows the stored user's previous orders. A fetch runs on every resume, on the refresh menu item
 * and on a tap of the header layout. fetchOrders shows the progress header and enqueues the
 * request with an OrderCallback built from this activity. onResult, the OrdersCallback method,
 * takes a status and a list and then fills the list or shows a status text. onCreate sets
 * currentUser before onResume runs the first fetch. findCachedView backs every view lookup with a
 * map from view id to view.
 */
package com.sybedex.oriano.order.view.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.auth.model.User;
import app.auth.util.CipherHelper;
import app.order.model.Order;
import app.net.retrofit.RetrofitFactory;
import app.order.callback.OrdersCallback;
import app.order.api.OrderApi;
import app.order.api.OrderCallback;
import app.order.adapter.OrderAdapter;

import com.sybedex.oriano.R;

import androidx.appcompat.app.AppCompatActivity;
import app.util.PreferenceUtils;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import java.util.HashMap;
import java.util.List;

public final class PreviousOrderActivity extends AppCompatActivity implements OrdersCallback {

    /**
     * Read once in onCreate from PreferenceUtils and never refreshed, so a user saved later is
     * only seen after the activity is recreated; null makes fetchOrders show the empty-state text.
     */
    public User currentUser;

    /**
     * Progress is shown before any check. A null user then hides it again through showNoOrders,
     * but a user with a null identifier throws while the progress header is still visible.
     */
    public final void fetchOrders(User user) {
        showProgress(true);

        if (user != null) {
            String userId = user.identifier;
            if (userId != null) {

                CipherHelper cipherHelper = new CipherHelper();
                // The value returned by CipherHelper.decrypt for this context is sent as the
                // authToken header.
                String authToken = cipherHelper.decrypt(this);

                // Starts with a null element and is handed to OrderCallback together with this
                // activity.
                Ref.ObjectRef callObjectReference = new Ref.ObjectRef<>();
                callObjectReference.element = null;

                OrderApi.OrderApiHolder companion = OrderApi.holder;
                Object service = RetrofitFactory.create(RetrofitFactory.instance,
                        "https://api.shop.example/order/", 0L, 0L, 6).create(OrderApi.class);

                // Request the user's orders; the result is delivered through OrderCallback
                ((OrderApi) service)
                        .getUserOrders(MapsKt.mapOf(new kotlin.Pair<>("Accept", "*/*"),
                                new kotlin.Pair<>("Content-Type", "application/json; charset=UTF-8"),
                                new kotlin.Pair<>("secretKey", "YOUR_SECRET_KEY"),
                                new kotlin.Pair<>("authToken", authToken)), userId)
                        .enqueue(new OrderCallback(callObjectReference, this, this));

            } else {
                throw new NullPointerException();
            }
        } else {
            // Only the text is changed here; the RecyclerView keeps whatever visibility it had
            // before.
            showNoOrders();
        }
    }

    /**
     * A null or empty list shows the status text in place of the list, and a non-null list shows
     * the orders in place of the text. Progress is hidden in both cases.
     */
    @Override public void onResult(String status, List<Order> orderList) {
        showProgress(false);

        if (orderList == null || orderList.isEmpty()) {
            findCachedView(ResourceIds.ordersRecyclerView).setVisibility(View.GONE);
            TextView noPreviousOrderYetTextView = (TextView)
                findCachedView(ResourceIds.noPreviousOrderYetTextView);
            noPreviousOrderYetTextView.setVisibility(View.VISIBLE);

            noPreviousOrderYetTextView = (TextView)
                findCachedView(ResourceIds.noPreviousOrderYetTextView);
            noPreviousOrderYetTextView.setText(status);

            // An empty, non-null list then calls showNoOrders, which replaces the status just set
            // with the no-previous-orders string, so only a null list leaves the status text
            // visible.
            if (orderList != null) {
                showNoOrders();
            }

        } else {

            RecyclerView ordersRecyclerView = (RecyclerView)
                findCachedView(ResourceIds.ordersRecyclerView);
            // The layout manager and a new OrderAdapter are set on every result, so a refresh
            // rebuilds the list from the latest response.
            ordersRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false));

            ordersRecyclerView = (RecyclerView) findCachedView(ResourceIds.ordersRecyclerView);
            ordersRecyclerView.setAdapter(new OrderAdapter(this, orderList));

            ordersRecyclerView = (RecyclerView) findCachedView(ResourceIds.ordersRecyclerView);
            ordersRecyclerView.setVisibility(View.VISIBLE);
            findCachedView(ResourceIds.noPreviousOrderYetTextView).setVisibility(View.GONE);
        }
    }

    /**
     * Returning true makes the inflated refresh item appear in the toolbar.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return true;
    }

    /**
     * The map is created on first use. A miss calls findViewById and stores the result even when
     * it is null, and a stored null reads as a miss again, so a missing view is looked up anew on
     * each call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {

            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Does nothing when the layout has no progress header. Visibility is set before the fade
     * starts, so hiding makes the header GONE at once. The alpha then animates to 1 or 0 over the
     * platform's short animation time.
     */
    public final void showProgress(final boolean show) {
        if (((LinearLayout) findCachedView(ResourceIds.linearHeaderProgress)) != null) {
            long shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            LinearLayout linearHeaderProgress = (LinearLayout)
                findCachedView(ResourceIds.linearHeaderProgress);
            linearHeaderProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            ((LinearLayout) findCachedView(ResourceIds.linearHeaderProgress)).animate()
                .setDuration(shortAnimTime).alpha(show ? 1.0f : 0.0f).setListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener runs when the animation ends, so it looks the header up
                            // again before re-applying the same visibility.
                            if ((LinearLayout) PreviousOrderActivity.this
                                .findCachedView(ResourceIds.linearHeaderProgress) != null) {
                                LinearLayout progressLayout = (LinearLayout) PreviousOrderActivity.this
                                    .findCachedView(ResourceIds.linearHeaderProgress);
                                progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                            }
                        }
                    });
        }

    }

    /**
     * Leaves the RecyclerView visibility untouched, so a list shown earlier can stay on screen
     * under the text.
     */
    public final void showNoOrders() {
        this.showProgress(false);

        TextView noPreviousOrderYetTextView = (TextView)
            findCachedView(ResourceIds.noPreviousOrderYetTextView);
        noPreviousOrderYetTextView.setVisibility(View.VISIBLE);

        noPreviousOrderYetTextView = (TextView)
            findCachedView(ResourceIds.noPreviousOrderYetTextView);
        noPreviousOrderYetTextView.setText(this.getString(R.string.you_have_no_previous_orders));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, or the lookups find no views.
        setContentView(R.layout.activity_previous_order);
        // The toolbar becomes the action bar; the first two settings throw if no action bar
        // results, while the title is set only when one exists.
        this.setSupportActionBar((Toolbar) findCachedView(ResourceIds.toolbar));
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            throw new NullPointerException();
        }

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar = this.getSupportActionBar();
        if (actionBar == null) {
            throw new NullPointerException();
        }
        actionBar.setDisplayShowHomeEnabled(true);

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(R.string.previous_order));
        }

        User user = PreferenceUtils.getUserData(this);
        currentUser = user;

        LinearLayout previousOrderLinearLayout =
            (LinearLayout) findCachedView(ResourceIds.previousOrderLinearLayout);
        // A tap on this layout repeats the fetch for the stored user.
        previousOrderLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PreviousOrderActivity activity = PreviousOrderActivity.this;
                activity.fetchOrders(activity.currentUser);
            }
        });
    }

    /**
     * A null item throws. Home closes the activity and refresh refetches; every item, handled or
     * not, still goes to the superclass, whose result is returned.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        if (item == null) {
            throw new NullPointerException();
        }

        if (item.getItemId() == android.R.id.home) {
            this.finish();
        } else if (item.getItemId() == R.id.action_refresh) {
            fetchOrders(currentUser);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        super.onResume();
        // Runs after onCreate on first start and each time the activity returns to the foreground,
        // so the list is reloaded on every return.
        fetchOrders(currentUser);
    }

    /**
     * Raw map from boxed view id to view; stays null until the first lookup.
     */
    public HashMap viewCache;
}
