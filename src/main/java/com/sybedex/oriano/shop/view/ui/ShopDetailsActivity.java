/*
 * Shows one shop's details from a Shop parcelable in the launching intent. It fills name,
 * description, location and delivery time in the language LocaleUtils.isEnglish selects, adds the
 * minimum order, loads cover and profile images with Glide, and shows a closed notice unless the
 * shop's open flag is true. Menu, review and info fragments go into a ViewPager bound to a
 * TabLayout. onResume refreshes the cart bar from CartUtils each time the screen comes back to the
 * foreground. Views are fetched through findCachedView, which keeps them in viewCache by resource
 * id.
 */
package com.sybedex.oriano.shop.view.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.res.ResourceIds;
import app.callback.CartUtils;
import app.shop.model.Address;
import app.shop.model.Description;
import app.shop.model.MinimumOrder;
import app.shop.model.Shop;
import app.shop.model.ShopName;
import app.shop.menu.TabPagerAdapter;
import app.menu.AppBarOffsetListener;
import app.menu.InfoFragment;
import app.menu.MenuFragment;
import app.menu.ReviewFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sybedex.oriano.R;
import com.sybedex.oriano.cart.view.ui.CartActivity;

import app.util.LocaleUtils;

import java.util.HashMap;

/**
 * Provides for shop details functionality to the customer.
 */
public final class ShopDetailsActivity extends AppCompatActivity implements MenuFragment.MenuInteractionListener, ReviewFragment.OnFragmentInteractionListener, InfoFragment.InfoInteractionListener {

    /**
     * Instantiate activity containing shop details presentation.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);

        final Toolbar toolbar = (Toolbar) findCachedView(ResourceIds.shopDetailsToolbar);

        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // called, because the returned bar is used without a null check.
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        final Intent intent = getIntent();
        final String shopTag = getString(R.string.Tag_Shop);
        // The launcher must store the shop under the key read from R.string.Tag_Shop. Every field
        // access below assumes the extra is present.
        final Shop shop = intent.getParcelableExtra(shopTag);

        // Both cart views open the cart.
        final LinearLayout linearLayout = (LinearLayout) findCachedView(ResourceIds.viewCartLinearLayout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final Intent cart = new Intent(ShopDetailsActivity.this, CartActivity.class);
                startActivity(cart);
            }
        });

        final FrameLayout frameView = (FrameLayout) findCachedView(ResourceIds.viewCartImageCountFrame);
        frameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final Intent cart = new Intent(ShopDetailsActivity.this, CartActivity.class);
                startActivity(cart);
            }
        });

        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findCachedView(ResourceIds.collapsingToolbar);
        // An empty title keeps the collapsing toolbar from drawing title text of its own; the shop
        // name goes into shopDetailsName instead.
        collapsingToolbar.setTitle("");

        final AppBarLayout appBarLayout = (AppBarLayout) findCachedView(ResourceIds.appBarLayout);
        // The listener is built with this activity and the shop, and the app bar calls it on every
        // change of its vertical offset.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, shop));

        // Both branches fill the same views. The true branch uses the english* fields as they are;
        // the false branch uses the arabic* fields and passes city and delivery time through
        // LocaleUtils.localizeArea and LocaleUtils.localizeDeliveryTime.
        if (LocaleUtils.isEnglish(this)) {

            final TextView shopDetailsName = (TextView) findCachedView(ResourceIds.shopDetailsName);
            // shopName and address are read without null checks, so both must be set on the Shop.
            // A null description only clears the text view.
            final ShopName shopName = shop.shopName;
            shopDetailsName.setText(shopName.englishName);

            final TextView shopDetailsDesc = (TextView) findCachedView(ResourceIds.shopDetailsDesc);
            final Description description = shop.description;
            shopDetailsDesc.setText(description != null ? description.englishText : null);

            // With no delivery time, the view keeps whatever text the layout gives it.
            if (shop.deliveryTime != null) {
                final TextView shopDetailsDeliveryTime = (TextView) findCachedView(ResourceIds.shopDetailsDeliveryTime);
                shopDetailsDeliveryTime.setText(String.valueOf(shop.deliveryTime));
            }

            final TextView shopDetailsLocation = (TextView) findCachedView(ResourceIds.shopDetailsLocation);
            final Address shopAddress = shop.address;
            // TextView.setText(null) shows empty text, so a missing city leaves the location
            // blank.
            shopDetailsLocation.setText(shopAddress.city);

        } else {

            final TextView shopDetailsName = (TextView) findCachedView(ResourceIds.shopDetailsName);
            final ShopName shopName = shop.shopName;
            shopDetailsName.setText(shopName.arabicName);

            final TextView shopDetailsDesc = (TextView) findCachedView(ResourceIds.shopDetailsDesc);
            final Description description = shop.description;
            shopDetailsDesc.setText(description != null ? description.arabicText : null);

            final TextView shopDetailsLocation = (TextView) findCachedView(ResourceIds.shopDetailsLocation);
            final Address address = shop.address;
            final String city = address.city;
            // A shop without a city shows no location, as in the English branch.
            if (city != null) {
                String localizedCity = LocaleUtils.localizeArea(city, this);
                shopDetailsLocation.setText(localizedCity);
            } else {
                shopDetailsLocation.setText(null);
            }

            if (shop.deliveryTime != null) {
                final TextView shopDetailsDeliveryTime = (TextView) findCachedView(ResourceIds.shopDetailsDeliveryTime);
                final String deliveryTime = shop.deliveryTime;
                String deliveryTimeText = String.valueOf(deliveryTime != null ? LocaleUtils.localizeDeliveryTime(deliveryTime, this) : null);
                shopDetailsDeliveryTime.setText(deliveryTimeText);
            }
        }

        if (shop.minimumOrder != null) {
            final TextView minOrderPrice = (TextView) findCachedView(ResourceIds.shopDetailsMinOrderPrice);
            final StringBuilder stringBuilder = new StringBuilder();
            final MinimumOrder minimumOrder = shop.minimumOrder;
            // Builds the amount, a space, then the currency string. For example, an amount of 2500
            // shows as "2500 " followed by the R.string.syrian_pound text. With no minimum order,
            // the layout text stays.
            minOrderPrice.setText(stringBuilder.append(String.valueOf(minimumOrder.amount)).append(' ').append(getString(R.string.syrian_pound)).toString());
        }

        // The cover and profile requests differ only in the drawable passed to placeholder and
        // error.
        final RequestOptions coverImageRequest = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.shop_background)
                .error(R.drawable.shop_background);

        final RequestOptions profileImageRequest = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_logo_foreground)
                .error(R.mipmap.ic_logo_foreground);

        // open is a boxed Boolean, so null counts as closed. Only an explicit true skips the
        // notice; otherwise the layout's visibility is left as is.
        final Boolean isOpen = shop.open;
        if (isOpen == null || !isOpen) {
            // The closed-notice image is replaced only when LocaleUtils.isEnglish is false;
            // otherwise the layout's own image stays.
            if (!LocaleUtils.isEnglish(this)) {
                final ImageView noticeImageView = (ImageView) findCachedView(ResourceIds.shopDetailsClosedNoticeImageView);
                noticeImageView.setImageResource(R.drawable.sorry_we_are_closed_ar);
            }
            final ImageView noticeImageView = (ImageView) findCachedView(ResourceIds.shopDetailsClosedNoticeImageView);
            noticeImageView.setVisibility(View.VISIBLE);
        }

        // Glide.with(this) ties the load to this activity's lifecycle. The options must be applied
        // before into, because into starts the request.
        final RequestBuilder<Drawable> coverImage = Glide.with(this).load(shop.coverPhoto);
        coverImage.apply(coverImageRequest);
        final ImageView coverImageView = (ImageView) findCachedView(ResourceIds.coverImageView);
        coverImage.into(coverImageView);

        final RequestBuilder<Drawable> profileImage = Glide.with(this).load(shop.profileImageUrl);
        profileImage.apply(profileImageRequest);
        final ImageView profileImageView = (ImageView) findCachedView(ResourceIds.profileImageView);
        profileImage.into(profileImageView);

        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Fragments and titles are added in pairs so that their list positions line up: menu at 0,
        // review at 1, info at 2.
        final TabPagerAdapter adapter = new TabPagerAdapter(supportFragmentManager);

        final MenuFragment menuFragment = new MenuFragment();
        final String menuTitle = getString(R.string.menu);

        adapter.fragments.add(menuFragment);
        adapter.titles.add(menuTitle);

        final ReviewFragment reviewFragment = new ReviewFragment();
        final String reviewTitle = getString(R.string.review);

        adapter.fragments.add(reviewFragment);
        adapter.titles.add(reviewTitle);

        final InfoFragment infoFragment = new InfoFragment();
        final String infoTitle = getString(R.string.info);

        adapter.fragments.add(infoFragment);
        adapter.titles.add(infoTitle);

        final ViewPager viewPager = (ViewPager) findCachedView(ResourceIds.viewPager);
        viewPager.setAdapter(adapter);

        // ViewPager keeps this many pages on each side of the current one. With three pages the
        // farthest is two away, so all pages stay alive while swiping.
        viewPager.setOffscreenPageLimit(3);

        final TabLayout tabLayout = (TabLayout) findCachedView(ResourceIds.tabLayout);
        // setupWithViewPager builds one tab per adapter page from the adapter's page titles, so
        // the adapter has to be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        // Runs on first display and on each return, for example back from CartActivity, so the
        // count reflects any cart changes made there.
        super.onResume();

        final int itemCount = CartUtils.getItemCount();

        // A count of zero or less hides the bar entirely, which also removes its click target.
        if (itemCount <= 0) {
            final LinearLayout linearLayout = (LinearLayout) findCachedView(ResourceIds.viewCartLinearLayout);
            linearLayout.setVisibility(View.GONE);
        } else {
            // Pulse the cart bar a few times to draw attention to it.
            AlphaAnimation alpha = new AlphaAnimation(0.6F, 1.0F);

            // The 20 ms offset is followed by four 200 ms passes: 0.6 to 1.0, back, forward, back,
            // about 820 ms in total. fillAfter is not set, so the view returns to its own alpha
            // afterwards.
            alpha.setDuration(200L);
            alpha.setStartOffset(20L);
            alpha.setRepeatMode(Animation.REVERSE);
            alpha.setRepeatCount(3);

            LinearLayout linearLayout = (LinearLayout) findCachedView(ResourceIds.viewCartLinearLayout);
            linearLayout.startAnimation(alpha);

            // The second lookup returns the same cached view.
            linearLayout = (LinearLayout) findCachedView(ResourceIds.viewCartLinearLayout);
            linearLayout.setVisibility(View.VISIBLE);

            final TextView cartCountTextView = (TextView) findCachedView(ResourceIds.viewCartImageCountTextView);
            cartCountTextView.setText(String.valueOf(itemCount));
        }
    }

    /**
     * Looks up a view once and caches it by its id.
     */
    public View findCachedView(final int resourceId) {
        // The map is created on first use. The content view must already be set, or findViewById
        // finds nothing.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resourceId);
        // A null result is stored as well, but get then returns null again. An id missing from the
        // layout is therefore looked up anew on every call.
        if (view == null) {
            view = findViewById(resourceId);
            viewCache.put(resourceId, view);
        }
        return view;
    }

    /**
     * Handles the home button press.
     *
     * @param item Menu item selected.
     * @return The result of the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow enabled in onCreate finishes this screen and returns to the previous one.
        // The superclass result is still returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Raw map from boxed view id to View. It stays null until the first findCachedView call.
     */
    public HashMap viewCache;
}
