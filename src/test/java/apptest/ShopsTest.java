/*
 * Robolectric tests of the shopping flow against BackendStub: the home cards and gold list,
 * category lists, shop details with its tabs, item details and the cart rules in CartUtils. home
 * waits for the loaded home content. openGold and row tap rows and return what was started.
 * openItem goes from a shop intent through the menu to ItemDetailsActivity. Cart state lives in
 * static CartUtils fields, so the order of adds inside a test matters: the first add decides which
 * shop owns the cart. Tests build each started activity by hand from the recorded intent.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.callback.CartUtils;
import app.menu.item.Item;
import app.order.model.CartItem;
import app.res.ResourceIds;
import app.shop.menu.CategoryGroup;
import app.shop.menu.ItemGroup;
import app.shop.model.Shop;

import com.sybedex.oriano.R;
import com.sybedex.oriano.home.view.ui.MainActivity;
import com.sybedex.oriano.shop.view.ui.ItemDetailsActivity;
import com.sybedex.oriano.shop.view.ui.ShopDetailsActivity;

import expandable.model.ExpandableGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import stub.BackendStub;

/** Home, category lists, shop details with its menu and info tabs, item details and the cart rules. */
public class ShopsTest extends AppTestBase {

    @Test
    public void homeSortsEnabledShopsIntoCategoryCardsAndGoldList() {
        MainActivity main = home();
        RecyclerView cards = main.findViewById(ResourceIds.shopCategoryRecyclerView);
        // Each card shows its shop count. One shop still reads "1 Shops", so the text is not made
        // singular.
        assertNotNull(findText(row(cards, "Restaurants & Snacks"), "2 Restaurants"));
        assertNotNull(findText(row(cards, "Dessert Shops"), "2 Shops"));
        assertNotNull(findText(row(cards, "Grocery Shops"), "0 Shops"));
        assertNotNull(findText(row(cards, "Butcher Shops"), "1 Shops"));
        // the host got the same lists for its drawer entries (Snack with restaurants, Coffee Shop with desserts)
        assertEquals("[shop-grill, shop-shawarma]", ids(main.restaurantShops));
        assertEquals("[shop-coffee, shop-sweets]", ids(main.dessertShops));
        assertEquals("[shop-butcher]", ids(main.butcherShops));
        assertTrue(main.groceryShops.isEmpty());
        // gold list: open shops first, the closed one with its notice
        RecyclerView gold = main.findViewById(ResourceIds.homeShopRecyclerView);
        // The gold list holds 2 of the stub's enabled shops.
        assertEquals(2, gold.getAdapter().getItemCount());
        assertEquals(View.GONE, row(gold, "Damascus Grill").findViewById(R.id.closedNoticeImageView).getVisibility());
        assertEquals(View.VISIBLE, row(gold, "Old Town Sweets").findViewById(R.id.closedNoticeImageView).getVisibility());
        // Adapter positions show the open shop ranked before the closed one.
        assertTrue(gold.getChildAdapterPosition(row(gold, "Damascus Grill")) < gold.getChildAdapterPosition(row(gold, "Old Town Sweets")));
        // the closed shop's row rebound to the open shop hides its notice
        View sweetsRow = row(gold, "Old Town Sweets");
        // The closed shop's row is bound to the open shop's position. The notice must go back to
        // GONE, which shows the adapter sets both states rather than only VISIBLE.
        gold.getAdapter().bindViewHolder(gold.getChildViewHolder(sweetsRow), gold.getChildAdapterPosition(row(gold, "Damascus Grill")));
        assertEquals(View.GONE, sweetsRow.findViewById(R.id.closedNoticeImageView).getVisibility());

        // the home view made again loads the shops again without doubling them
        Fragment home = main.getSupportFragmentManager().findFragmentById(ResourceIds.mainFrame);
        // Detaching and attaching destroys and rebuilds the fragment's view, which runs the shop
        // load again.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        waitUntil("home content again", () -> main.findViewById(ResourceIds.homeLinearLayout).isShown());
        assertNotNull(findText(row(main.findViewById(ResourceIds.shopCategoryRecyclerView), "Restaurants & Snacks"), "2 Restaurants"));
        // The lists still hold two restaurants and the gold list two rows, so the second load
        // replaced the lists instead of adding to them.
        assertEquals("[shop-grill, shop-shawarma]", ids(main.restaurantShops));
        assertEquals(2, ((RecyclerView) main.findViewById(ResourceIds.homeShopRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void failedHomeLoadShowsErrorAndRetryLoadsShops() throws Exception {
        // With the stub closed, the first home request fails with a connection error.
        backend.close();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, main.getString(R.string.err_msg_connection_error));
        assertFalse(main.findViewById(ResourceIds.homeLinearLayout).isShown());

        // A new stub is started and its URL put in the backend.url property before the retry, so
        // the next request can reach it.
        backend = BackendStub.start();
        System.setProperty("backend.url", backend.url());
        // Tapping the error layout retries. It hides the error at once, before the new answer
        // arrives.
        main.findViewById(ResourceIds.errorLinearLayout).performClick();
        assertEquals(View.GONE, main.findViewById(ResourceIds.errorLinearLayout).getVisibility());
        waitUntil("home content", () -> main.findViewById(ResourceIds.homeLinearLayout).isShown());
        assertEquals(2, ((RecyclerView) main.findViewById(ResourceIds.homeShopRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void categoryCardOpensListOrTheOnlyShopOrEmptyText() {
        // several shops: the list in mainFrame, a row opens that shop
        MainActivity main = home();
        // Restaurants has two shops, so the card opens a list in mainFrame instead of a shop.
        row(main.findViewById(ResourceIds.shopCategoryRecyclerView), "Restaurants & Snacks").performClick();
        RecyclerView list = shopList(main);
        assertNotNull(row(list, "Damascus Grill"));
        row(list, "Shawarma Corner").performClick();
        assertEquals("shop-shawarma", startedShop(shadowOf(main).getNextStartedActivity()).id);

        // one shop: its details open directly
        MainActivity butcher = home();
        // Each case uses a new MainActivity, so intents started in an earlier case are not read
        // here.
        row(butcher.findViewById(ResourceIds.shopCategoryRecyclerView), "Butcher Shops").performClick();
        waitUntil("shop details", () -> shadowOf(butcher).peekNextStartedActivity() != null);
        assertEquals("shop-butcher", startedShop(shadowOf(butcher).getNextStartedActivity()).id);

        // none: the empty text
        MainActivity grocery = home();
        row(grocery.findViewById(ResourceIds.shopCategoryRecyclerView), "Grocery Shops").performClick();
        waitForText(grocery, "No Shop Yet");
        // An empty category starts nothing and only shows the text.
        assertNull(shadowOf(grocery).getNextStartedActivity());
    }

    @Test
    public void shopDetailsShowTheShopTabsAndInfoOrClosedNotice() {
        MainActivity main = home();
        ShopDetailsActivity grill = Robolectric.buildActivity(ShopDetailsActivity.class, openGold(main, "Damascus Grill")).setup().get();
        assertEquals("Damascus Grill", text(grill, ResourceIds.shopDetailsName));
        assertEquals("Charcoal grills and fresh salads", text(grill, ResourceIds.shopDetailsDesc));
        assertEquals("Mazzeh", text(grill, ResourceIds.shopDetailsLocation));
        // The header shows the stub's delivery time and minimum order as formatted text.
        assertEquals("30-45 min", text(grill, ResourceIds.shopDetailsDeliveryTime));
        assertEquals("5000 SYP", text(grill, ResourceIds.shopDetailsMinOrderPrice));
        assertEquals(View.GONE, grill.findViewById(ResourceIds.shopDetailsClosedNoticeImageView).getVisibility());
        assertEquals(View.GONE, grill.findViewById(ResourceIds.viewCartLinearLayout).getVisibility());
        TabLayout tabs = grill.findViewById(ResourceIds.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Menu", tabs.getTabAt(0).getText().toString());
        assertEquals("Review", tabs.getTabAt(1).getText().toString());
        assertEquals("Info", tabs.getTabAt(2).getText().toString());
        // Info tab
        waitUntil("info tab", () -> grill.findViewById(ResourceIds.infoStatusTextView) != null);
        assertEquals("Mazzeh", text(grill, ResourceIds.infoAreaTextView));
        assertEquals("30-45 min", text(grill, ResourceIds.infoDeliveryTimeTextView));
        assertEquals("Open", text(grill, ResourceIds.infoStatusTextView));
        assertEquals("5000 SYP", text(grill, ResourceIds.infoMinOrderTextView));
        // The info tab shows the delivery fee as a low to high range in SYP.
        assertEquals("800 - 1600 SYP", text(grill, ResourceIds.infoDeliveryFeeTextView));

        ShopDetailsActivity sweets = Robolectric.buildActivity(ShopDetailsActivity.class, openGold(main, "Old Town Sweets")).setup().get();
        assertEquals(View.VISIBLE, sweets.findViewById(ResourceIds.shopDetailsClosedNoticeImageView).getVisibility());
        waitUntil("info tab", () -> sweets.findViewById(ResourceIds.infoStatusTextView) != null);
        // The closed shop shows its notice on the header and Closed on the info tab.
        assertEquals("Closed", text(sweets, ResourceIds.infoStatusTextView));
    }

    @Test
    public void menuExpandsAndItemWithOptionGoesToCart() {
        MainActivity main = home();
        ActivityController<ShopDetailsActivity> controller = Robolectric.buildActivity(ShopDetailsActivity.class, openGold(main, "Damascus Grill")).setup();
        ShopDetailsActivity details = controller.get();
        RecyclerView menu = details.findViewById(ResourceIds.menuRecyclerView);
        assertNotNull(row(menu, "Salads"));
        // The menu starts collapsed, with only the 2 category rows.
        assertEquals(2, menu.getAdapter().getItemCount());
        row(menu, "Grills").performClick();
        assertNotNull(row(menu, "Kebab Halabi"));
        // Expanding Grills adds its 2 items: 2 + 2 = 4 rows.
        assertEquals(4, menu.getAdapter().getItemCount());
        row(menu, "Grills").performClick();
        // Collapsing can finish after the click returns, so the test waits for both the count and
        // the laid-out rows.
        waitUntil("collapsed", () -> menu.getAdapter().getItemCount() == 2 && findText(layOut(menu), "Kebab Halabi") == null);
        row(menu, "Grills").performClick();
        row(menu, "Shish Tawook").performClick();
        // The item intent is taken before the adapter data is changed below, so it still carries
        // the item as loaded.
        Intent itemIntent = shadowOf(details).getNextStartedActivity();
        // a row rebound to an unavailable item keeps nothing of the item before, while another item has no price
        CategoryGroup group = (CategoryGroup) menu.getAdapter();
        // Changes the adapter's own lists in place: the second category's first item loses its
        // price.
        group.categories.get(1).items.get(0).price = null;
        View tawook = row(menu, "Shish Tawook");
        group.categories.get(0).items.get(1).availability = false;
        // The Shish Tawook view holder is rebound to the Kebab Halabi position, whose item was
        // just made unavailable. Its name must be empty and it must have no click listener, so
        // nothing is kept from the item shown before.
        group.onBindViewHolder(menu.getChildViewHolder(tawook), menu.getChildAdapterPosition(row(menu, "Kebab Halabi")));
        assertEquals("", ((TextView) tawook.findViewById(R.id.menuItemName)).getText().toString());
        assertFalse(tawook.hasOnClickListeners());
        // a category without items still goes into a parcel
        Parcel parcel = Parcel.obtain();
        new ItemGroup("Soups", new ArrayList<>()).writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or CREATOR would start after the
        // written data.
        parcel.setDataPosition(0);
        assertEquals(0, ExpandableGroup.CREATOR.createFromParcel(parcel).getItemCount());

        assertEquals("item-tawook", ((Item) itemIntent.getParcelableExtra(details.getString(R.string.Tag_Item))).id);

        ItemDetailsActivity item = Robolectric.buildActivity(ItemDetailsActivity.class, itemIntent).setup().get();
        assertEquals("Shish Tawook", text(item, ResourceIds.itemNameTextView));
        RadioGroup options = item.findViewById(ResourceIds.optionsRadioGroup);
        options.getChildAt(1).performClick();
        // Picking option 1 gives 6000 and option 0 gives 3500, which is the option stored as Half
        // below. The shown price follows the checked option.
        assertEquals("6000 SYP", text(item, ResourceIds.foodPriceTextView));
        options.getChildAt(0).performClick();
        assertEquals("3500 SYP", text(item, ResourceIds.foodPriceTextView));
        item.findViewById(ResourceIds.itemQuantityPlus).performClick();
        item.findViewById(ResourceIds.itemQuantityPlus).performClick();
        item.findViewById(ResourceIds.itemQuantityMinus).performClick();
        // Plus, plus, minus ends at 2, so the quantity starts at 1.
        assertEquals("2", text(item, ResourceIds.itemQuantityTextView));
        item.findViewById(ResourceIds.addToCartButton).performClick();

        assertEquals("Item added to the cart", ShadowToast.getTextOfLatestToast());
        // A successful add shows the toast and finishes the item screen.
        assertTrue(item.isFinishing());
        assertEquals("shop-grill", CartUtils.cartState.shopId);
        // The cart copies the shop's minimum order of 5000 when it takes its first item.
        assertEquals(Integer.valueOf(5000), CartUtils.minimumOrderAmount);
        assertEquals(1, CartUtils.cartState.cartItems.size());
        CartItem line = CartUtils.cartState.cartItems.get(0);
        assertEquals("Half", line.option.english);
        // The line keeps the unit price of 3500 with quantity 2, not a total of 7000.
        assertEquals(Integer.valueOf(3500), line.price.amount);
        assertEquals(Integer.valueOf(2), line.quantity);
        // back on the shop: the cart bar with the item count
        controller.pause().resume();
        assertEquals(View.VISIBLE, details.findViewById(ResourceIds.viewCartLinearLayout).getVisibility());
        assertEquals("2", text(details, ResourceIds.viewCartImageCountTextView));
    }

    @Test
    public void itemOfClosedShopOrOfAnotherShopIsRefused() {
        MainActivity main = home();
        // The grill intent is taken first and used only at the end, once the cart belongs to the
        // coffee shop.
        Intent grill = openGold(main, "Damascus Grill");
        row(main.findViewById(ResourceIds.shopCategoryRecyclerView), "Dessert Shops").performClick();
        RecyclerView list = shopList(main);
        // In the category list, the closed sweets shop shows its closed note and the open coffee
        // shop does not.
        assertEquals(View.VISIBLE, row(list, "Old Town Sweets").findViewById(R.id.shopClosedNote).getVisibility());
        assertEquals(View.GONE, row(list, "Bean Coffee").findViewById(R.id.shopClosedNote).getVisibility());
        row(list, "Bean Coffee").performClick();
        Intent coffee = shadowOf(main).getNextStartedActivity();
        // The minimum order is cleared on the shop in the coffee intent. The cart's minimum is
        // expected to be null after adding from that shop.
        startedShop(coffee).minimumOrder = null; // a shop without a minimum order
        row(list, "Old Town Sweets").performClick();
        Intent sweets = shadowOf(main).getNextStartedActivity();

        // an item without options at its own price: the cart now belongs to the coffee shop
        ItemDetailsActivity arabicCoffee = openItem(coffee, "Hot Drinks", "Arabic Coffee");
        arabicCoffee.findViewById(ResourceIds.addToCartButton).performClick();
        assertTrue(arabicCoffee.isFinishing());
        // This add sets the cart's owner to the coffee shop, which decides the refusal at the end.
        assertEquals("shop-coffee", CartUtils.cartState.shopId);
        assertNull(CartUtils.minimumOrderAmount);
        // An item without options goes in at its own price of 1500.
        assertEquals(Integer.valueOf(1500), CartUtils.cartState.cartItems.get(0).price.amount);

        ItemDetailsActivity kunafa = openItem(sweets, "Sweets", "Kunafa");
        kunafa.findViewById(ResourceIds.addToCartButton).performClick();
        assertEquals(main.getString(R.string.sorry_shop_is_closed), ShadowToast.getTextOfLatestToast());
        // A closed shop's item is refused with a toast, and the item screen stays open.
        assertFalse(kunafa.isFinishing());

        ItemDetailsActivity kebab = openItem(grill, "Grills", "Kebab Halabi");
        kebab.findViewById(ResourceIds.addToCartButton).performClick();
        // A grill item is refused because the cart belongs to another shop, and the cart keeps its
        // one coffee line.
        assertEquals(main.getString(R.string.different_shop), ShadowToast.getTextOfLatestToast());
        assertFalse(kebab.isFinishing());
        assertEquals(1, CartUtils.cartState.cartItems.size());
        assertEquals("shop-coffee", CartUtils.cartState.shopId);
    }

    /** The main screen with its shops loaded. */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view can be missing until the home fragment is in place, so the id is checked for
        // null before isShown.
        waitUntil("home content", () -> main.findViewById(ResourceIds.homeLinearLayout) != null
                && main.findViewById(ResourceIds.homeLinearLayout).isShown());
        return main;
    }

    /** Taps a gold shop on the home screen and gives back the intent it starts. */
    private static Intent openGold(MainActivity main, String name) {
        row(main.findViewById(ResourceIds.homeShopRecyclerView), name).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens a shop's details, expands a menu category and taps an item: the item details screen. */
    private static ItemDetailsActivity openItem(Intent shopIntent, String category, String itemName) {
        // Each call builds a new shop screen, so the menu starts collapsed and the category tap
        // always expands it.
        ShopDetailsActivity details = Robolectric.buildActivity(ShopDetailsActivity.class, shopIntent).setup().get();
        RecyclerView menu = details.findViewById(ResourceIds.menuRecyclerView);
        row(menu, category).performClick();
        row(menu, itemName).performClick();
        return Robolectric.buildActivity(ItemDetailsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
    }

    /** The shop list a category card put in mainFrame, once shown. */
    private static RecyclerView shopList(MainActivity main) {
        waitUntil("shop list", () -> main.findViewById(ResourceIds.shopRecyclerView) != null
                && main.findViewById(ResourceIds.shopRecyclerView).isShown());
        return main.findViewById(ResourceIds.shopRecyclerView);
    }

    private static Shop startedShop(Intent intent) {
        assertEquals(ShopDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Reads the Shop stored under the "shop" extra. Tests change fields on it before the shop
        // screen is built.
        return intent.getParcelableExtra("shop");
    }

    private static String ids(ArrayList<Shop> shops) {
        ArrayList<String> ids = new ArrayList<>();
        for (Shop shop : shops) ids.add(shop.id);
        Collections.sort(ids);
        return ids.toString();
    }

    /**
     * Waits until a row of list shows text and gives back that row. Lays the list out wider than
     * the screen so that a horizontal list (the category cards) has all its rows.
     */
    private static View row(View view, String text) {
        // The view must be a RecyclerView, or the cast throws.
        RecyclerView list = (RecyclerView) view;
        View[] found = new View[1];
        waitUntil("row \"" + text + "\"", () -> {
            // Measuring and laying out with exact sizes on every poll makes the list create views
            // for rows that have arrived since the last check.
            list.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1600, 4000);
            // The loop stops at the first child whose views contain the text. Later rows with the
            // same text are not returned.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (findText(list.getChildAt(i), text) != null) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }
}
