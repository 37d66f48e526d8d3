/*
 * Robolectric tests that open the secondary screens from MainActivity's drawer and check what each
 * one shows. select fires a drawer item as a tap would, and nextStarted reads the intent
 * MainActivity recorded. Tests build that intent into the target activity by hand. startMain waits
 * for the stub's shops so later drawer choices find their lists filled. The last test checks that
 * ResourceIds holds the same values as the generated R ids and finds views in an inflated layout.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;
import app.shop.model.Address;
import app.shop.model.Shop;

import com.google.android.material.navigation.NavigationView;
import com.sybedex.oriano.R;
import com.sybedex.oriano.home.view.ui.MainActivity;
import com.sybedex.oriano.order.view.ui.PreviousOrderActivity;
import com.sybedex.oriano.profile.view.ui.ProfileActivity;
import com.sybedex.oriano.shop.view.ui.ShopDetailsActivity;
import com.sybedex.oriano.variety.view.ui.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Profile, About with its dialer, Arabic screens, the main drawer, and the numeric view ids. */
public class ScreensTest extends AppTestBase {

    /**
     * The home load is asynchronous. The drawer's category entries read restaurantShops and the
     * other lists, so the tests wait until they are filled.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("home shops", () -> !main.restaurantShops.isEmpty());
        return main;
    }

    private static void select(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(ResourceIds.navigationView)).getMenu().performIdentifierAction(itemId, 0);
    }

    private static String nextStarted(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one. If
        // nothing was started, getComponent is called on null and the test fails.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileAndAboutOpenAndAboutPhoneNumberOpensTheDialer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(ResourceIds.navigationView)).getHeaderView(0).performClick();
        Intent profileIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profileIntent.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup().get();
        assertNotNull(findText(profile.getWindow().getDecorView(), profile.getString(R.string.profile)));

        select(main, ResourceIds.navAboutUs);
        Intent aboutIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals(about.getString(R.string.about_us), about.getSupportActionBar().getTitle().toString());
        // Tapping the number starts an ACTION_DIAL intent. Only the tel scheme is checked, so the
        // number itself is not fixed by this test.
        about.findViewById(ResourceIds.companyPhoneNumberTextView).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void drawerReachesEachScreen() {
        MainActivity main = startMain();
        select(main, ResourceIds.navRestaurant);
        waitForText(main, "Shawarma Corner");
        // Each category entry replaces the list with that category's shops, so the wait looks for
        // a shop that only the new list contains.
        select(main, ResourceIds.navDessertShop);
        waitForText(main, "Bean Coffee");
        select(main, ResourceIds.navGroceryShop);
        // The stub has no grocery shops, so this entry shows the empty text instead of a list.
        waitForText(main, "No Shop Yet");
        select(main, ResourceIds.navButcherShop);
        // The stub has exactly one butcher shop, and its details open directly. The start can come
        // late, so peek waits without removing the intent, and nextStarted then takes it.
        waitUntil("butcher shop opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ShopDetailsActivity.class.getName(), nextStarted(main));
        select(main, ResourceIds.navHome);
        waitForText(main, "Old Town Sweets");
        // Previous orders and About start their activities at once, so they are read without
        // waiting.
        select(main, ResourceIds.navPreviousOrder);
        assertEquals(PreviousOrderActivity.class.getName(), nextStarted(main));
        select(main, ResourceIds.navAboutUs);
        assertEquals(AboutActivity.class.getName(), nextStarted(main));
    }

    @Test
    @Config(qualifiers = "ar-w360dp-h640dp-xhdpi")
    public void arabicHomeAndShopListShowArabicNamesAndAreas() {
        MainActivity main = startMain();
        // The home list shows the Arabic shop names from the stub once the shops have loaded.
        waitForText(main, "حلويات المدينة القديمة");
        select(main, ResourceIds.navRestaurant);
        waitForText(main, "زاوية الشاورما");
        View decor = main.getWindow().getDecorView();
        assertNotNull(findText(decor, "مشاوي دمشق"));
        assertNotNull(findText(decor, "المالكي"));
        assertNotNull(findText(decor, "المزة"));

        // a shop without a description and a city: the list, its details and the info tab leave them empty
        Shop grill = main.restaurantShops.get(main.restaurantShops.get(0).id.equals("shop-grill") ? 0 : 1);
        // The loaded Shop is changed in place. Selecting the entry again rebuilds the list from
        // the changed object.
        grill.description = null;
        grill.address = new Address("Syria", "Damascus", null, "Mazzeh Highway", "");
        select(main, ResourceIds.navRestaurant);
        // Runs the fragment swap now so the shop list view exists before the wait.
        main.getSupportFragmentManager().executePendingTransactions();
        waitUntil("shop list", () -> ((RecyclerView) main.findViewById(ResourceIds.shopRecyclerView)).getAdapter() != null);
        RecyclerView list = layOut(main.findViewById(ResourceIds.shopRecyclerView));
        // Only the row showing the grill's Arabic name is tapped, so the single started intent
        // belongs to that shop.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), "مشاوي دمشق") != null) list.getChildAt(i).performClick();
        }
        waitUntil("shop details", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, open).setup().get();
        // A null description and a null area show as empty text, not as the word null, on the
        // header and on the info tab.
        assertEquals("", text(details, ResourceIds.shopDetailsDesc));
        assertEquals("", text(details, ResourceIds.shopDetailsLocation));
        waitUntil("info tab", () -> details.findViewById(ResourceIds.infoAreaTextView) != null);
        assertEquals("", text(details, ResourceIds.infoAreaTextView));
    }

    @Test
    public void layoutIdsAreTheResourceIdsConstants() {
        // ResourceIds constants must equal the R ids, or views looked up through them would not be
        // found.
        assertEquals(R.id.companyPhoneNumberTextView, ResourceIds.companyPhoneNumberTextView);
        assertEquals(R.id.ordersRecyclerView, ResourceIds.ordersRecyclerView);
        assertEquals(R.id.navPreviousOrder, ResourceIds.navPreviousOrder);
        assertEquals(R.id.action_refresh, ResourceIds.action_refresh);
        // Inflating with a null parent is enough to check that these ids exist in the details
        // layout.
        View details = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_previous_order_details, null);
        assertNotNull(details.findViewById(ResourceIds.previousOrderTotalAmount));
        assertNotNull(details.findViewById(ResourceIds.previousOrderShopName));
    }
}
