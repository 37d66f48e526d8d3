/*
 * Checks the cart flow end to end under Robolectric against the stub backend. It covers line
 * totals and removal, voucher answers and their discount, the sign-in and minimum order guards,
 * the address form, and sending the order. Activities the app starts are not launched on their
 * own, so helpers take each recorded intent from shadowOf and build that activity themselves.
 * fillCart writes CartUtils.cartState directly instead of adding items from a menu. Dialogs are
 * answered by clicking their buttons and then stepping the looper so that the click's work runs.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.address.model.UserAddress;
import app.auth.model.User;
import app.cart.AddressAdapter;
import app.callback.CartUtils;
import app.menu.item.CategoryName;
import app.menu.item.ItemName;
import app.menu.item.Price;
import app.order.model.CartItem;
import app.order.model.Order;
import app.res.ResourceIds;
import app.shop.model.Address;
import app.shop.model.ShopName;
import app.util.PreferenceUtils;

import com.google.gson.JsonObject;
import com.sybedex.oriano.R;
import com.sybedex.oriano.SplashActivity;
import com.sybedex.oriano.cart.view.ui.CartActivity;
import com.sybedex.oriano.cart.view.ui.CheckOutActivity;
import com.sybedex.oriano.profile.view.ui.AddAddressActivity;
import com.sybedex.oriano.voucher.view.ui.VoucherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stub.BackendStub;

/** Cart, voucher, checkout and add address. */
public class CartTest extends AppTestBase {

    @Test
    public void cartShowsLinesAndFollowsQuantityAndRemoval() {
        // Two lines of one shop: 7000 × 1 and 2500 × 2.
        fillCart(line("Kebab Halabi", 7000, 1), line("Fattoush", 2500, 2));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(ResourceIds.cartRecycler);
        assertEquals(2, layOut(list).getAdapter().getItemCount());
        // A row's total is price times quantity, here 7000 × 1 = 7000; the name joins the
        // category's English name and the item name.
        assertRow(row(list, 0), "Grills - Kebab Halabi", " * 7000 SYP", "1", "7000 SYP");
        assertRow(row(list, 1), "Grills - Fattoush", " * 2500 SYP", "2", "5000 SYP");
        // Subtotal 7000 + 5000 = 12000; the count sums the quantities, 1 + 2 = 3, not the number
        // of lines.
        assertTotals(cart, "12000 SYP", "3", "Total 12000 SYP");

        // Plus on the first row: 2 × 7000 = 14000, so the subtotal is 14000 + 5000 = 19000 and the
        // count is 4.
        row(list, 0).findViewById(R.id.cartItemQuantityPlus).performClick();
        assertRow(row(list, 0), "Grills - Kebab Halabi", " * 7000 SYP", "2", "14000 SYP");
        assertTotals(cart, "19000 SYP", "4", "Total 19000 SYP");
        row(list, 1).findViewById(R.id.cartItemQuantityMinus).performClick(); // 2 -> 1 without asking
        assertNull(ShadowDialog.getLatestDialog());
        // The second line now counts once: 14000 + 2500 = 16500, count 3.
        assertTotals(cart, "16500 SYP", "3", "Total 16500 SYP");

        // At quantity 1 the minus button asks first: cancel keeps the line, agree removes it.
        row(list, 1).findViewById(R.id.cartItemQuantityMinus).performClick();
        // null because no dialog has been shown in this test yet.
        Dialog ask = waitForDialog(null);
        assertEquals("Remove this item from the cart?", dialogMessage(ask));
        // Cancel leaves both lines in place.
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, layOut(list).getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.cartItemQuantityMinus).performClick();
        // The cancelled dialog is still the latest one, so it is passed as previous and the wait
        // takes only the new question.
        press(waitForDialog(ask), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, layOut(list).getAdapter().getItemCount());
        assertEquals(1, CartUtils.cartState.cartItems.size());
        // Only the kebab line remains: 2 × 7000 = 14000, count 2.
        assertTotals(cart, "14000 SYP", "2", "Total 14000 SYP");
    }

    @Test
    public void voucherAnswersAreMappedAndValidVoucherBecomesDiscount() {
        // Signed in first, so the cart opens the voucher screen instead of asking the user to
        // register.
        signIn("Voucher User", "911111111");
        // a cart without a shop: nothing is asked and the button works again
        VoucherActivity noShop = openVoucher(Robolectric.buildActivity(CartActivity.class).setup().get());
        ((EditText) noShop.findViewById(ResourceIds.voucherCodeEditText)).setText("WELCOME500");
        noShop.findViewById(ResourceIds.verifyVoucherButton).performClick();
        // The progress view hidden and the button clickable again show that the check stopped
        // before any request.
        assertEquals(View.GONE, noShop.findViewById(ResourceIds.linearHeaderProgress).getVisibility());
        assertTrue(noShop.findViewById(ResourceIds.verifyVoucherButton).isClickable());
        assertFalse(backend.requests().contains("GET /voucher/check"));
        // From here the cart holds shop-grill, and a new CartActivity shows it.
        fillCart(line("Kebab Halabi", 7000, 1));
        ActivityController<CartActivity> cartController = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = cartController.get();
        VoucherActivity screen = openVoucher(cart);

        // An empty code is refused on the form with a field error and no request.
        screen.findViewById(ResourceIds.verifyVoucherButton).performClick();
        assertEquals("This field is required", ((EditText) screen.findViewById(ResourceIds.voucherCodeEditText)).getError().toString());
        assertFalse(backend.requests().contains("GET /voucher/check"));

        // Each refused code paired with the message the app shows for the stub's answer.
        String[][] refused = {{"NOSUCH1", "This voucher is invalid"}, {"OLD1000", "This voucher has expired"},
                {"USED300", "This voucher has already been used"}};
        for (String[] answer : refused) {
            Dialog dialog = submitVoucher(screen, answer[0]);
            // The code is the assertion message, so a failure names which answer broke.
            assertEquals(answer[0], answer[1], dialogMessage(dialog));
            press(dialog, DialogInterface.BUTTON_NEGATIVE);
            // A refused voucher leaves the screen open and sets no voucher on the cart.
            assertFalse(screen.isFinishing());
            assertNull(CartUtils.cartState.voucher);
        }

        Dialog valid = submitVoucher(screen, "WELCOME500");
        assertEquals("The voucher is valid", dialogMessage(valid));
        press(valid, DialogInterface.BUTTON_NEGATIVE);
        // A valid voucher closes the screen after the dialog and stores the voucher in cartState.
        assertTrue(screen.isFinishing());
        assertEquals("WELCOME500", CartUtils.cartState.voucher.code);
        cartController.pause().resume(); // back on the cart
        assertEquals(View.VISIBLE, cart.findViewById(ResourceIds.voucherValueTextView).getVisibility());
        assertEquals("- 500 SYP", text(cart, ResourceIds.voucherValueTextView));
        // The subtotal stays 7000; the amount to pay is 7000 - 500 = 6500.
        assertTotals(cart, "7000 SYP", "1", "Total 6500 SYP");
    }

    @Test
    public void voucherNeedsSignedInUserAndATokenTheServerAccepts() throws Exception {
        fillCart(line("Kebab Halabi", 7000, 1));
        ActivityController<CartActivity> cartController = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = cartController.get();
        // No user is stored yet, so the voucher link asks for registration instead.
        cart.findViewById(ResourceIds.voucherTextView).performClick();
        Dialog ask = waitForDialog(null);
        assertEquals("Please register first to place your order.", dialogMessage(ask));
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        // The dialog's negative button leads to the splash screen for sign-in.
        assertEquals(SplashActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

        signIn("Voucher User", "922222222");
        // Pause and resume stand for returning to the cart after signing in.
        cartController.pause().resume();
        // The server forgets the session (it restarts): the stored token is refused.
        backend.close();
        backend = BackendStub.start();
        // The new stub listens on another port, so backend.url must follow it.
        System.setProperty("backend.url", backend.url());
        VoucherActivity screen = openVoucher(cart);
        Dialog denied = submitVoucher(screen, "WELCOME500");
        // The token stored at sign-in is unknown to the new stub, and the app shows the refusal as
        // a dialog.
        assertEquals("Access Denied", dialogMessage(denied));
        press(denied, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        assertNull(CartUtils.cartState.voucher);
    }

    @Test
    public void checkoutNeedsSignedInUserMinimumOrderAndAnAddress() {
        fillCart(line("Fattoush", 2500, 1)); // shop-grill's minimum order is 5000
        ActivityController<CartActivity> cartController = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = cartController.get();
        cart.findViewById(ResourceIds.checkoutLinearLayout).performClick();
        Dialog ask = waitForDialog(null);
        assertEquals("Please register first to place your order.", dialogMessage(ask));
        // Nothing is started while the user is not signed in.
        assertNull(shadowOf(cart).peekNextStartedActivity());
        // Dismissed rather than pressed, so no splash screen is started.
        ask.dismiss();

        signIn("Checkout User", "933333333");
        cartController.pause().resume();
        cart.findViewById(ResourceIds.checkoutLinearLayout).performClick();
        // 2500 is below 5000. ask is still the latest dialog, so passing it makes the wait take
        // only the new one.
        assertEquals("Your order is below the minimum order of 5000 SYP", dialogMessage(waitForDialog(ask)));
        assertNull(shadowOf(cart).peekNextStartedActivity());

        // Exactly the minimum passes.
        row((RecyclerView) cart.findViewById(ResourceIds.cartRecycler), 0).findViewById(R.id.cartItemQuantityPlus).performClick();
        // After plus the subtotal is 2 × 2500 = 5000, equal to the minimum, so checkoutIntent
        // finds CheckOutActivity started.
        CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class, checkoutIntent(cart)).setup().get();
        User user = PreferenceUtils.getUserData(RuntimeEnvironment.getApplication());
        // By the time checkout is open, cartState carries the signed-in user's identifier and
        // name.
        assertEquals(user.identifier, CartUtils.cartState.requesterId);
        assertEquals("Checkout User", CartUtils.cartState.requesterName);

        // The address fragment's views exist only after its transaction has run.
        waitUntil("address list", () -> checkout.findViewById(ResourceIds.userAddressRecyclerView) != null);
        checkout.findViewById(ResourceIds.checkoutAction).performClick();
        // One step lets the toast from next be shown.
        step();
        assertEquals("Choose a delivery address first", ShadowToast.getTextOfLatestToast());
        assertNotNull(checkout.findViewById(ResourceIds.userAddressRecyclerView));
        // Still on the address step: there is no bill view and the button still says Next.
        assertNull(checkout.findViewById(ResourceIds.billTotalAmount));
        assertEquals("Next", text(checkout, ResourceIds.checkoutActionText));
    }

    @Test
    public void addAddressIsCheckedPostedStoredAndListedForTheBill() {
        signIn("Address User", "944444444");
        fillCart(line("Kebab Halabi", 7000, 1));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ActivityController<CheckOutActivity> checkoutController = Robolectric.buildActivity(CheckOutActivity.class, checkoutIntent(cart)).setup();
        CheckOutActivity checkout = checkoutController.get();
        AddAddressActivity form = openAddAddress(checkout);

        String required = "This field is required";
        // Each call leaves the next field empty and reads the error on that field; the spinners
        // don't change the outcome.
        assertEquals(required, submitAddress(form, "", "", "", 1, 4, ResourceIds.addressTitleEditText));
        assertEquals(required, submitAddress(form, "Work", "", "", 1, 4, ResourceIds.addressStreetEditText));
        assertEquals(required, submitAddress(form, "Work", "Main Street", "", 1, 4, ResourceIds.addressMobileNumberEditText));
        // A number of only six digits is refused with an example of the expected form.
        assertEquals("Enter a valid mobile number, e.g. 912345678",
                submitAddress(form, "Work", "Main Street", "912345", 1, 4, ResourceIds.addressMobileNumberEditText));
        // None of the refused submits reached the backend.
        assertFalse(backend.requests().contains("POST /user/address"));

        submitAddress(form, "Work", "Main Street", "944444444", 1, 4, 0); // Rif Dimashq, Jaramana
        // The form finishes only after the backend has saved the address.
        waitUntil("address saved", form::isFinishing);
        // The saved address is added to the stored user with the record id the backend returned.
        UserAddress saved = PreferenceUtils.getUserData(RuntimeEnvironment.getApplication()).address.get(0);
        assertNotNull(saved.recordId);
        assertEquals(Arrays.asList("Work", "Rif Dimashq", "Jaramana", "Main Street", "944444444"),
                Arrays.asList(saved.name, saved.state, saved.city, saved.street, saved.mobileNumber));

        checkoutController.pause().resume(); // back on the address stage
        RecyclerView list = layOut((RecyclerView) checkout.findViewById(ResourceIds.userAddressRecyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
        AddressAdapter.AddressViewHolder row = (AddressAdapter.AddressViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Work", row.addressTitle.getText().toString());
        // The row shows the state and the city joined by ", ".
        assertEquals("Rif Dimashq, Jaramana", row.addressStateArea.getText().toString());

        // Another city than the shop's (Mazzeh): delivery costs 1400.
        showBill(checkout, 0);
        assertEquals("7000 SYP", text(checkout, ResourceIds.billSubTotal));
        assertEquals(View.GONE, checkout.findViewById(ResourceIds.billDiscountLayout).getVisibility());
        assertEquals("1400 SYP", text(checkout, ResourceIds.billDeliveryCharge));
        // No voucher this time, so the discount row is hidden and the total is 7000 + 1400 = 8400.
        assertEquals("8400 SYP", text(checkout, ResourceIds.billTotalAmount));
    }

    @Test
    public void checkoutSendsTheOrderWithItsBillAndClosesTheCart() {
        signIn("Order User", "955555555");
        fillCart(line("Kebab Halabi", 7000, 1));
        ActivityController<CartActivity> cartController = Robolectric.buildActivity(CartActivity.class).setup();
        CartActivity cart = cartController.get();
        // A valid voucher first, so the order carries it and the bill shows the discount.
        Dialog valid = submitVoucher(openVoucher(cart), "WELCOME500");
        press(valid, DialogInterface.BUTTON_NEGATIVE);
        cartController.pause().resume();

        Intent checkoutIntent = checkoutIntent(cart);
        ActivityController<CheckOutActivity> checkoutController = Robolectric.buildActivity(CheckOutActivity.class, checkoutIntent).setup();
        CheckOutActivity checkout = checkoutController.get();
        AddAddressActivity form = openAddAddress(checkout);
        // The same city as the shop's address, picked as state 0 and area 0.
        submitAddress(form, "Home", "Mazzeh Street", "955555555", 0, 0, 0); // Damascus, Mazzeh
        waitUntil("address saved", form::isFinishing);
        checkoutController.pause().resume();

        // The shop's own city: delivery costs 800; the voucher's 500 come off.
        showBill(checkout, 0);
        assertEquals("Damascus Grill", text(checkout, ResourceIds.billShopName));
        assertTrue(text(checkout, ResourceIds.billRequesterAddress).startsWith("Home: Damascus"));
        assertEquals("7000 SYP", text(checkout, ResourceIds.billSubTotal));
        assertEquals(View.VISIBLE, checkout.findViewById(ResourceIds.billDiscountLayout).getVisibility());
        assertEquals(" - 500 SYP", text(checkout, ResourceIds.billVoucherValueTextView));
        assertEquals("800 SYP", text(checkout, ResourceIds.billDeliveryCharge));
        // 7000 - 500 + 800 = 7300.
        assertEquals("7300 SYP", text(checkout, ResourceIds.billTotalAmount));
        assertEquals(1, layOut((RecyclerView) checkout.findViewById(ResourceIds.billItemRecyclerView)).getAdapter().getItemCount());

        // The second click on the action button sends the order.
        checkout.findViewById(ResourceIds.checkoutAction).performClick();
        // valid is passed so that the earlier voucher dialog isn't taken for the answer.
        Dialog answer = waitForDialog(valid);
        assertEquals("Your order has been sent", dialogMessage(answer));
        String userId = PreferenceUtils.getUserData(RuntimeEnvironment.getApplication()).identifier;
        // The stub recorded exactly one order for this user, with the shop, charge, voucher and
        // city checked below.
        assertEquals(1, backend.orders(userId).size());
        JsonObject order = backend.orders(userId).get(0).getAsJsonObject();
        assertEquals("shop-grill", order.get("shopId").getAsString());
        assertEquals(800, order.get("deliveryCharges").getAsInt());
        assertEquals("WELCOME500", order.getAsJsonObject("voucher").get("code").getAsString());
        assertEquals("Mazzeh", order.getAsJsonObject("requesterAddress").get("city").getAsString());

        press(answer, DialogInterface.BUTTON_POSITIVE);
        assertTrue(checkout.isFinishing());
        // OK finishes checkout with the result that showMessage set.
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        // Robolectric doesn't deliver the result by itself; handing it to the cart must make the
        // cart finish too.
        shadowOf(cart).receiveResult(checkoutIntent, Activity.RESULT_OK, null);
        assertTrue(cart.isFinishing());
    }

    // ---- small helpers ----

    private static CartItem line(String item, int amount, int quantity) {
        // Every line has the same category, so rows read "Grills - <item>"; the amount and
        // quantity give the row's price and total.
        return new CartItem(new CategoryName("مشاوي", "Grills"), new ItemName(item, item), new Price(amount, "SYP"), null, quantity, "", null);
    }

    /** Fills the cart as AddItemClickListener does for a first item of shop-grill (minimum order 5000). */
    private static void fillCart(CartItem... lines) {
        // The minimum order that AddItemClickListener would set for shop-grill.
        CartUtils.minimumOrderAmount = 5000;
        // Copied into an ArrayList because Arrays.asList has a fixed size, and removing a line
        // from the cart would fail on it.
        CartUtils.cartState.cartItems = new ArrayList<>(Arrays.asList(lines));
        Order order = CartUtils.cartState;
        order.shopId = "shop-grill";
        order.shopName = new ShopName("مشاوي دمشق", "Damascus Grill");
        // The shop's city is Mazzeh. The tests expect a delivery charge of 800 for addresses in
        // that city and 1400 for others.
        order.shopAddress = new Address("Syria", "Damascus", "Mazzeh", "Mazzeh Highway", "Near the park");
    }

    private static View row(RecyclerView list, int position) {
        // Laid out first, since a RecyclerView has no view holders until layout; a position
        // outside the list gives null here and fails.
        return layOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertRow(View row, String name, String price, String quantity, String total) {
        assertEquals(Arrays.asList(name, price, quantity, total), Arrays.asList(
                rowText(row, R.id.cartItemNameTextView), rowText(row, R.id.cartItemPrice),
                rowText(row, R.id.cartItemQuantity), rowText(row, R.id.cartItemTotalPrice)));
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertTotals(CartActivity cart, String subtotal, String count, String toPay) {
        assertEquals(Arrays.asList(subtotal, count, toPay), Arrays.asList(text(cart, ResourceIds.subTotalTextView),
                text(cart, ResourceIds.cartImageCountTextView), text(cart, ResourceIds.totalToPayTextView)));
    }

    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // The step lets the click's listener and any dialog work it posts run before the caller
        // checks.
        step();
    }

    private static VoucherActivity openVoucher(CartActivity cart) {
        cart.findViewById(ResourceIds.voucherTextView).performClick();
        // getNextStartedActivity takes the intent out, so a later check sees only activities
        // started after this one.
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(VoucherActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VoucherActivity.class, intent).setup().get();
    }

    private static Dialog submitVoucher(VoucherActivity screen, String code) {
        // The dialog on screen before the click, so that the wait returns only the answer to this
        // code.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(ResourceIds.voucherCodeEditText)).setText(code);
        screen.findViewById(ResourceIds.verifyVoucherButton).performClick();
        return waitForDialog(before);
    }

    private static Intent checkoutIntent(CartActivity cart) {
        // Fails the assertion below if the cart's guards stop checkout from opening.
        cart.findViewById(ResourceIds.checkoutFrameLayout).performClick();
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckOutActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static AddAddressActivity openAddAddress(CheckOutActivity checkout) {
        // The add-address link belongs to the address fragment, which appears only once its
        // transaction has run.
        waitUntil("add-address text", () -> checkout.findViewById(ResourceIds.addAddressTextView) != null);
        checkout.findViewById(ResourceIds.addAddressTextView).performClick();
        Intent intent = shadowOf(checkout).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), intent.getComponent().getClassName());
        // The form receives the signed-in user's identifier as the userId extra.
        assertEquals(PreferenceUtils.getUserData(checkout).identifier, intent.getStringExtra("userId"));
        return Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    }

    /** Fills and sends the form (state and area by list position); gives back the error shown on errorField. */
    private static String submitAddress(AddAddressActivity form, String title, String street, String mobile, int state, int area, int errorField) {
        ((Spinner) form.findViewById(ResourceIds.stateNameSpinner)).setSelection(state);
        ((Spinner) form.findViewById(ResourceIds.areaNameSpinner)).setSelection(area);
        ((EditText) form.findViewById(ResourceIds.addressTitleEditText)).setText(title);
        ((EditText) form.findViewById(ResourceIds.addressStreetEditText)).setText(street);
        ((EditText) form.findViewById(ResourceIds.addressMobileNumberEditText)).setText(mobile);
        form.findViewById(ResourceIds.addAddressButton).performClick();
        // 0 means no error is expected, as for submits that should succeed.
        if (errorField == 0) return null;
        CharSequence error = ((EditText) form.findViewById(errorField)).getError();
        // null when the field shows no error.
        return error == null ? null : error.toString();
    }

    /** Picks the address at position on the address stage and goes on to the bill. */
    private static void showBill(CheckOutActivity checkout, int position) {
        RecyclerView list = layOut((RecyclerView) checkout.findViewById(ResourceIds.userAddressRecyclerView));
        ((AddressAdapter.AddressViewHolder) list.findViewHolderForAdapterPosition(position)).addressRadioButton.performClick();
        assertNotNull(CartUtils.cartState.requesterAddress);
        checkout.findViewById(ResourceIds.checkoutAction).performClick();
        // The bill exists only after next has swapped in the confirmation fragment.
        waitUntil("bill", () -> checkout.findViewById(ResourceIds.billTotalAmount) != null);
        assertEquals("Confirm order", text(checkout, ResourceIds.checkoutActionText));
    }
}
