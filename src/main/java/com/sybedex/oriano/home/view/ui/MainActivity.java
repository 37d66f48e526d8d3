/*
 * Main screen that shows one fragment at a time in mainFrame and switches between them from the
 * navigation drawer. HomeFragment hands back the shops, already split into four categories,
 * through onShopsCategorized. The activity keeps those lists and passes one to a new
 * ShopListFragment when its category is picked. The drawer header shows the user stored through
 * PreferenceUtils and opens the profile. Previous orders and About open as separate activities.
 */
package com.sybedex.oriano.home.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.auth.model.User;
import app.home.ui.HomeFragment;
import app.menu.ShopListFragment;
import app.res.ResourceIds;
import app.shop.model.Shop;
import app.util.PreferenceUtils;

import com.google.android.material.navigation.NavigationView;
import com.sybedex.oriano.R;
import com.sybedex.oriano.order.view.ui.PreviousOrderActivity;
import com.sybedex.oriano.profile.view.ui.ProfileActivity;
import com.sybedex.oriano.variety.view.ui.AboutActivity;

import java.util.ArrayList;

/**
 * Main screen. Hosts HomeFragment in mainFrame; the drawer opens the home page again, the shop
 * lists of each category that HomeFragment hands over, the previous orders, about and profile.
 */
public final class MainActivity extends AppCompatActivity implements HomeFragment.OnHomeInteractionListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * The lists start empty, so a category picked before onShopsCategorized has run gets an empty
     * list rather than null.
     */
    public ArrayList<Shop> restaurantShops = new ArrayList<>();
    public ArrayList<Shop> dessertShops = new ArrayList<>();
    public ArrayList<Shop> groceryShops = new ArrayList<>();
    public ArrayList<Shop> butcherShops = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(ResourceIds.mainToolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(ResourceIds.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toggle icon to match whether the drawer is open.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(ResourceIds.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        // The header shows the stored user, if any, and opens the profile.
        User user = PreferenceUtils.getUserData(this);
        // With no stored user, the header keeps the text from its layout.
        if (user != null) {
            ((TextView) header.findViewById(ResourceIds.userFullNameTextView)).setText(user.fullName);
            ((TextView) header.findViewById(ResourceIds.userMobileNumberTextView)).setText(user.mobileNumber);
        }
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, ProfileActivity.class));
            }
        });
        // After recreation the fragment manager brings back the shown fragment; HomeFragment is
        // added only on a first start.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public void onShopsCategorized(ArrayList<Shop> restaurantShops, ArrayList<Shop> dessertShops, ArrayList<Shop> groceryShops, ArrayList<Shop> butcherShops) {
        // The lists are kept by reference, not copied. They are not saved with the instance state,
        // so after recreation they are empty until this runs again.
        this.restaurantShops = restaurantShops;
        this.dessertShops = dessertShops;
        this.groceryShops = groceryShops;
        this.butcherShops = butcherShops;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == ResourceIds.navHome) {
            showFragment(new HomeFragment());
        } else if (id == ResourceIds.navRestaurant) {
            // Each pick wraps the list held at that moment in a new ShopListFragment.
            showFragment(ShopListFragment.Companion.newInstance(restaurantShops));
        } else if (id == ResourceIds.navDessertShop) {
            showFragment(ShopListFragment.Companion.newInstance(dessertShops));
        } else if (id == ResourceIds.navGroceryShop) {
            showFragment(ShopListFragment.Companion.newInstance(groceryShops));
        } else if (id == ResourceIds.navButcherShop) {
            showFragment(ShopListFragment.Companion.newInstance(butcherShops));
        } else if (id == ResourceIds.navPreviousOrder) {
            startActivity(new Intent(this, PreviousOrderActivity.class));
        } else if (id == ResourceIds.navAboutUs) {
            startActivity(new Intent(this, AboutActivity.class));
        }
        ((DrawerLayout) findViewById(ResourceIds.drawerLayout)).closeDrawers();
        // Returning true shows the item as selected in the drawer.
        return true;
    }

    public final void showFragment(Fragment fragment) {
        // replace removes whatever mainFrame held before; commit schedules the change on the main
        // thread rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.mainFrame, fragment).commit();
    }
}
