/*
 * Robolectric tests that run the previous-orders screens against BackendStub and push HTTP errors
 * straight into the app's Retrofit callbacks. grillOrder builds the one order all tests use.
 * sendOrder posts it through RemoteApi with headers built from the stored token, and the first
 * test then checks that the list and the bill show what was sent. The Arabic test skips the
 * network and gives the same order to PreviousOrderDetailsActivity as an intent extra. The last
 * test calls onResponse and onFailure by hand with built Retrofit responses, so no request is ever
 * made there.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.address.model.UserAddress;
import app.auth.util.CipherHelper;
import app.menu.item.CategoryName;
import app.menu.item.ItemName;
import app.menu.item.Price;
import app.net.retrofit.RetrofitFactory;
import app.order.api.OrderApi;
import app.order.api.OrderCallback;
import app.order.model.CartItem;
import app.order.model.Order;
import app.remote.RemoteApi;
import app.remote.ResponseCallback;
import app.menu.category.api.CategoryCallback;
import app.shop.api.ShopCallback;
import app.res.ResourceIds;
import app.shop.model.Address;
import app.shop.model.ShopName;
import app.voucher.api.VoucherApi;
import app.voucher.api.VoucherCallback;

import com.google.android.material.navigation.NavigationView;
import com.sybedex.oriano.R;
import com.sybedex.oriano.home.view.ui.MainActivity;
import com.sybedex.oriano.order.view.ui.PreviousOrderActivity;
import com.sybedex.oriano.order.view.ui.PreviousOrderDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import kotlin.jvm.internal.Ref;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Response;
import stub.BackendStub;

/** Previous orders and their bill, their Arabic details, and the HTTP error branches of the callbacks. */
public class OrdersTest extends AppTestBase {
    /**
     * Base URL given to RetrofitFactory.create by both sendOrder and the callback test, so both
     * build their order APIs the same way.
     */
    private static final String BASE = "https://api.shop.example/order/";

    /** An order from Damascus Grill (Mazzeh): 2 x Kebab 7000, delivered to Malki for 1400. */
    private static Order grillOrder() {
        // A new Order on each call, so a test that sets a field such as createdAt changes only its
        // own copy. The bill numbers come from here: 2 x 7000 gives a subtotal of 14000, and 14000
        // + 1400 delivery gives the 15400 total that both tests assert.
        Order order = new Order();
        order.shopId = "shop-grill";
        order.shopName = new ShopName("مشاوي دمشق", "Damascus Grill");
        order.shopAddress = new Address("Syria", "Damascus", "Mazzeh", "Mazzeh Highway", "");
        order.requesterName = "Order User";
        // The phone number here is the one the first test signs in with, and the Arabic test
        // expects it on its own line under the requester address.
        order.requesterAddress = new UserAddress(null, "Home", "Syria", "Damascus", "Malki", "Malki Street", "", "", "", "", null, "933333333");
        order.cartItems = new ArrayList<>(Arrays.asList(new CartItem(new CategoryName("مشاوي", "Grills"),
                new ItemName("كباب حلبي", "Kebab Halabi"), new Price(7000, "SYP"), null, 2, "", null)));
        order.deliveryCharges = 1400;
        return order;
    }

    private static Map<String, String> headers(Context context) {
        // Map.of builds an immutable map and throws on a null value, so sendOrder needs a token
        // that CipherHelper can decrypt, which means a signed-in user.
        return Map.of("Accept", "*/*", "Content-Type", "application/json; charset=UTF-8", "secretKey", "YOUR_SECRET_KEY",
                "authToken", new CipherHelper().decrypt(context));
    }

    /** Sends an order as CheckOutActivity does: RemoteApi with the stored token, the answer through ResponseCallback. */
    private static void sendOrder(Context context) {
        // A one-slot array lets the callback lambda hand its message back to this method. It stays
        // null until the callback runs, which is what the wait below polls for.
        String[] answer = new String[1];
        RetrofitFactory.create(RetrofitFactory.instance, BASE, 0L, 0L, 6).create(RemoteApi.class)
                .sendRequest(headers(context), grillOrder()).enqueue(new ResponseCallback(msg -> answer[0] = msg, context));
        waitUntil("order answer", () -> answer[0] != null);
        // Only the stub's ORDER_SENT answer counts as success. Any other message means the order
        // was not stored, and the list in the first test would then stay empty.
        assertEquals(BackendStub.ORDER_SENT, answer[0]);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void previousOrdersShowNoOrdersThenRefreshListsTheOrderWhichOpensItsBill() {
        // Signing in first stores the token that headers() reads later, so the order below is sent
        // as this user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("Order User", "933333333")).setup().get();
        ((NavigationView) main.findViewById(ResourceIds.navigationView)).getMenu().performIdentifierAction(ResourceIds.navPreviousOrder, 0);
        PreviousOrderActivity orders = Robolectric.buildActivity(PreviousOrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The stub has no orders for this user yet, so the screen first shows its empty text.
        waitForText(orders, orders.getString(R.string.you_have_no_previous_orders));

        // The order is sent after the screen is already up, so it can only appear through the
        // toolbar refresh below. This tests that refresh reloads the list rather than relying on
        // onCreate.
        sendOrder(orders);
        ((Toolbar) orders.findViewById(ResourceIds.toolbar)).getMenu().performIdentifierAction(R.id.action_refresh, 0);
        RecyclerView list = orders.findViewById(ResourceIds.ordersRecyclerView);
        // The adapter can still be null until the first answer arrives. A count of exactly 1 also
        // shows that the refresh did not add the order twice.
        waitUntil("orders listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, orders.findViewById(ResourceIds.noPreviousOrderYetTextView).getVisibility());
        // layOut forces a layout pass so the RecyclerView has child views whose text can be read.
        View row = layOut(list).getChildAt(0);
        assertEquals("Order User", rowText(row, ResourceIds.orderListRequesterNameTextView));
        assertEquals(orders.getString(R.string.unread), rowText(row, ResourceIds.orderListStatusTextView));
        // The row total includes delivery: 14000 + 1400 = 15400.
        assertEquals("15400 SYP", rowText(row, ResourceIds.orderListTotalTextView));

        row.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(PreviousOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        PreviousOrderDetailsActivity details = Robolectric.buildActivity(PreviousOrderDetailsActivity.class, next).setup().get();
        assertEquals("Damascus Grill", text(details, ResourceIds.previousOrderShopName));
        // Only city, area and street are joined with ", ". The country and the trailing empty
        // field of the shop address are left out.
        assertEquals("Damascus, Mazzeh, Mazzeh Highway", text(details, ResourceIds.previousOrderShopAddress));
        assertEquals("14000 SYP", text(details, ResourceIds.previousOrderSubTotal));
        assertEquals("1400 SYP", text(details, ResourceIds.previousOrderDeliveryCharge));
        assertEquals("15400 SYP", text(details, ResourceIds.previousOrderTotalAmount));
        RecyclerView items = layOut(details.findViewById(ResourceIds.previousOrderItemRecyclerView));
        // Each bill line reads "category - item (quantity)" and uses the English names under the
        // default locale.
        assertEquals("Grills - Kebab Halabi (2)", rowText(items.getChildAt(0), ResourceIds.billItemName));
    }

    @Test
    @Config(qualifiers = "ar-w360dp-h640dp-xhdpi")
    public void previousOrderDetailsInArabicShowLocalizedNamesStatesAndAreas() {
        Context app = RuntimeEnvironment.getApplication();
        Order order = grillOrder();
        // This order is built locally and never sent, so it gets its createdAt here. In the first
        // test the orders come back from the stub instead.
        order.createdAt = new Date();
        Intent intent = new Intent(app, PreviousOrderDetailsActivity.class).putExtra(app.getString(R.string.Tag_Order), order);
        PreviousOrderDetailsActivity details = Robolectric.buildActivity(PreviousOrderDetailsActivity.class, intent).setup().get();
        assertEquals("مشاوي دمشق", text(details, ResourceIds.previousOrderShopName));
        // Under the Arabic locale the city and area appear in Arabic, while the street is shown
        // exactly as stored.
        assertEquals("دمشق, المزة, Mazzeh Highway", text(details, ResourceIds.previousOrderShopAddress));
        // The requester address reads label, city, area and street, then the phone number on a new
        // line. The double space before the area is part of the expected output.
        assertEquals("Home: دمشق,  المالكي, Malki Street\n933333333", text(details, ResourceIds.previousOrderRequesterAddress));
        // The same 15400 total, with the Arabic currency suffix instead of SYP.
        assertEquals("15400 ل.س", text(details, ResourceIds.previousOrderTotalAmount));
    }

    /**
     * Response.error needs a body, and a 4xx path reads its text, so every error below is built
     * with a plain-text body.
     */
    private static ResponseBody body(String text) {
        return ResponseBody.create(text, MediaType.get("text/plain; charset=utf-8"));
    }

    /** The 4xx, 5xx and failure branches the stub does not produce, each through the app's own callback. */
    @Test
    public void callbacksTurnHttpErrorsAndFailuresIntoMessages() {
        Context app = RuntimeEnvironment.getApplication();
        String serverError = app.getString(R.string.err_msg_server_error);
        String connectionError = app.getString(R.string.err_msg_connection_error);

        // Send order: a 4xx shows the server's text, 5xx and failure their messages.
        String[] message = new String[1];
        ResponseCallback send = new ResponseCallback(msg -> message[0] = msg, app);
        // For a 4xx, the body text becomes the message unchanged.
        send.onResponse(null, Response.error(400, body("The shop is closed")));
        assertEquals("The shop is closed", message[0]);
        // For a 5xx, the body is ignored and the generic server error is used.
        send.onResponse(null, Response.error(503, body("down")));
        assertEquals(serverError, message[0]);
        send.onFailure(null, new IOException("no route"));
        assertEquals(connectionError, message[0]);
        // A 2xx without a body is a server error for the order, the shops and the menu alike.
        send.onResponse(null, Response.success(null));
        assertEquals(serverError, message[0]);
        // Ref.ObjectRef is Kotlin's mutable holder and starts empty here. The lambda keeps only
        // the message and ignores the shop list.
        new ShopCallback(new Ref.ObjectRef<>(), (msg, shops) -> message[0] = msg, app).onResponse(null, Response.success(null));
        assertEquals(serverError, message[0]);
        // Reset so the CategoryCallback check cannot pass on the value ShopCallback left behind,
        // since both expect the same string.
        message[0] = null;
        new CategoryCallback(new Ref.ObjectRef<>(), (msg, categories) -> message[0] = msg, app).onResponse(null, Response.success(null));
        assertEquals(serverError, message[0]);

        // Previous orders: a 4xx other than "No Order Yet" and a 5xx are server errors on the screen.
        PreviousOrderActivity orders = Robolectric.buildActivity(PreviousOrderActivity.class).setup().get();
        // The activity is built without a signed-in user. Its empty-state text view is where this
        // callback writes its messages.
        OrderCallback list = new OrderCallback(new Ref.ObjectRef<>(), orders, orders);
        // The Call is only built, never enqueued. It just gives onResponse a real call object.
        retrofit2.Call<com.sybedex.oriano.order.service.model.OrderResult> ordersCall =
                RetrofitFactory.create(RetrofitFactory.instance, BASE, 0L, 0L, 6).create(OrderApi.class).getUserOrders(Map.of(), "u");
        // On this screen a 401 with the access-denied body becomes the generic server error,
        // unlike the voucher callback below.
        list.onResponse(ordersCall, Response.error(401, body(BackendStub.ACCESS_DENIED)));
        assertEquals(serverError, text(orders, ResourceIds.noPreviousOrderYetTextView));
        list.onResponse(ordersCall, Response.error(500, body("Server Error")));
        assertEquals(serverError, text(orders, ResourceIds.noPreviousOrderYetTextView));
        list.onFailure(ordersCall, new IOException("no route"));
        assertEquals(connectionError, text(orders, ResourceIds.noPreviousOrderYetTextView));

        // Voucher: the access-denied tag and an unknown text (shown raw), 5xx and failure; never a voucher.
        Object[] result = new Object[2];
        // Slot 0 holds the message and slot 1 holds the voucher. The callback fills both on every
        // call.
        VoucherCallback voucher = new VoucherCallback((msg, v) -> { result[0] = msg; result[1] = v; }, app);
        retrofit2.Call<app.voucher.model.VerifyVoucherResult> voucherCall = RetrofitFactory.create(RetrofitFactory.instance,
                "https://api.backend.example/voucher/", 0L, 0L, 6).create(VoucherApi.class).checkVoucher(Map.of(), "u", "X");
        // The access-denied body is mapped to the tag_access_denied string rather than shown raw.
        voucher.onResponse(voucherCall, Response.error(401, body(BackendStub.ACCESS_DENIED)));
        assertEquals(app.getString(R.string.tag_access_denied), result[0]);
        voucher.onResponse(voucherCall, Response.error(400, body("Bad request body")));
        assertEquals("Bad request body", result[0]);
        // An empty 502 body still gives the generic server error.
        voucher.onResponse(voucherCall, Response.error(502, body("")));
        assertEquals(serverError, result[0]);
        voucher.onFailure(voucherCall, new IOException("no route"));
        assertEquals(connectionError, result[0]);
        // result[1] is written on every call, so this checks the value left by the failure branch.
        assertNull(result[1]);
    }
}
