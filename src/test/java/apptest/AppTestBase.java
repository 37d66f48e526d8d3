/*
 * Base for the app's Robolectric tests. Each test gets its own stub backend and a fresh cart in
 * CartUtils, and the backend is closed after the test. The helpers advance the main looper while
 * giving OkHttp's threads real time, and they wait for text, dialogs or screens for up to ten
 * seconds. They also drive the splash screen through registration and code entry. signIn leaves a
 * user stored in preferences, which later screens read.
 */
package apptest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.model.User;
import app.callback.CartUtils;
import app.order.model.Order;
import app.res.ResourceIds;
import app.util.PreferenceUtils;

import com.sybedex.oriano.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.BackendStub;

/**
 * Shared set-up for the app's tests: the stub backend in-process on a free loopback port, the
 * backend.url setting pointing at it, a fresh cart, and the few waits and look-ups the tests use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /**
     * A new instance per test; a test may swap in a fresh one, and stopBackend closes whichever is
     * current.
     */
    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStub.start();
        // Set here, before the test builds any activity, so the app's requests can find the stub's
        // port.
        System.setProperty("backend.url", backend.url());
        // The CartUtils fields are static and outlive a test, so each test starts from an empty
        // Order and no minimum order.
        CartUtils.cartState = new Order();
        CartUtils.minimumOrderAmount = null;
    }

    @After
    public void stopBackend() {
        // Cleared first, so nothing later in the JVM points at the closed stub.
        System.clearProperty("backend.url");
        backend.close();
    }

    /** Runs 16 ms of main-looper time and lets background threads (OkHttp) work for 20 ms. */
    protected static void step() {
        // idleFor moves the paused main looper's clock forward and runs what falls due in that
        // time, such as posted UI work and delayed callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        try {
            // A real pause in which background threads can finish requests and post their results;
            // the next step then runs those results.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time. Each round sleeps at least 20 ms, so at most 500 rounds
        // fit in the 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            step();
        }
    }

    /** The first shown TextView under root whose text is text, or null. */
    protected static TextView findText(View root, String text) {
        // isShown also needs every ancestor to be visible, so text inside a hidden view doesn't
        // match; contentEquals compares the characters of styled text too.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // The search goes depth-first in child order, and the first match in that order is
            // returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void waitForText(Activity activity, String text) {
        waitUntil("text \"" + text + "\"", () -> findText(activity.getWindow().getDecorView(), text) != null);
    }

    /** Waits for a shown dialog other than previous and gives it back. */
    protected static Dialog waitForDialog(Dialog previous) {
        // Passing the dialog already on screen as previous makes the wait ignore it until a newer
        // one shows; null accepts any dialog.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogMessage(Dialog dialog) {
        // android.R.id.message is the view that holds an AlertDialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Lays a list out on a phone-sized area so that its rows exist. */
    protected static RecyclerView layOut(RecyclerView list) {
        // 720 px at xhdpi is the 360 dp width of the test configuration; 4000 px of height lets
        // the list create a row for every item the tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The splash screen with its registration form shown. */
    protected static SplashActivity startSplash() {
        // setup runs create, start and resume and makes the activity visible.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The form can appear some time after the splash starts, so the wait checks that the
        // button is shown and not only present.
        waitUntil("registration form", () -> splash.findViewById(ResourceIds.registerButton) != null
                && splash.findViewById(ResourceIds.registerButton).isShown());
        return splash;
    }

    /** Fills the registration form and sends it; the code screen opens on success. */
    protected static void register(SplashActivity splash, String fullName, String mobileNumber) {
        ((EditText) splash.findViewById(ResourceIds.fullNameEditText)).setText(fullName);
        ((EditText) splash.findViewById(ResourceIds.mobileNumberEditText)).setText(mobileNumber);
        splash.findViewById(ResourceIds.registerButton).performClick();
    }

    protected static void enterCode(SplashActivity splash, String code) {
        ((EditText) splash.findViewById(ResourceIds.verificationCodeEditText)).setText(code);
        splash.findViewById(ResourceIds.verificationCodeButton).performClick();
    }

    /** Registers and verifies through the app's own screens; returns the intent that opens the main screen. */
    protected Intent signIn(String fullName, String mobileNumber) {
        SplashActivity splash = startSplash();
        register(splash, fullName, mobileNumber);
        waitUntil("code screen", () -> splash.findViewById(ResourceIds.verificationCodeEditText) != null);
        // lastOtp reads the code the stub issued for this mobile number.
        enterCode(splash, BackendStub.lastOtp(mobileNumber));
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity then takes it
        // out.
        waitUntil("main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        User user = PreferenceUtils.getUserData(RuntimeEnvironment.getApplication());
        assertNotNull(user);
        // identifier is the user id that later requests and the address form carry.
        assertTrue(user.identifier != null);
        return next;
    }
}
