/*
 * Runs the sign-in screens end to end under Robolectric, against the stub backend held in the
 * inherited backend field, and checks three things after each step: what the views show, which
 * requests the stub recorded, and what landed in preferences. Registration leads to the code
 * screen, and the stub's static SMS inbox supplies the one-time code. A correct code stores the
 * user and an encrypted token and opens MainActivity. A wrong code, or skipping, stores nothing.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import app.auth.model.User;
import app.auth.util.CipherHelper;
import app.res.ResourceIds;
import app.util.PreferenceUtils;

import com.sybedex.oriano.R;
import com.sybedex.oriano.SplashActivity;
import com.sybedex.oriano.home.view.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import stub.BackendStub;

/** Start, register, verify, skip. */
public class SignInTest extends AppTestBase {
    /**
     * MOBILE is nine digits starting with 9, the only form the stub's requestOtp accepts; a
     * non-blank NAME is the stub's other requirement.
     */
    private static final String NAME = "Sam Tester";
    private static final String MOBILE = "912345678";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startFetchesRegionsAndShowsFormAndSignedInUserGoesStraightToMain() {
        SplashActivity splash = startSplash();
        // The region download runs off the main thread, so the assertions below only hold once the
        // preference has appeared.
        waitUntil("regions stored", () -> PreferenceUtils.getPreference(context, "RegionEn") != null);
        assertTrue(backend.requests().contains("GET /region/all"));
        assertTrue(PreferenceUtils.getPreference(context, "RegionEn").contains("Mazzeh"));
        assertTrue(splash.findViewById(ResourceIds.fullNameEditText).isShown());
        assertTrue(splash.findViewById(ResourceIds.mobileNumberEditText).isShown());
        // While the form is shown, the splash neither navigates nor finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        signIn(NAME, MOBILE);
        // A fresh splash built after signIn finds the stored user and routes straight to
        // MainActivity, finishing itself.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void registerChecksNameAndNumberThenOpensCodeScreen() {
        SplashActivity splash = startSplash();
        String required = context.getString(R.string.err_msg_field_required);
        // The empty name is flagged first; the next attempt with a name then clears that error and
        // flags the empty number instead.
        register(splash, "", MOBILE);
        assertEquals(required, error(splash, ResourceIds.fullNameEditText));
        register(splash, NAME, "");
        assertNull(error(splash, ResourceIds.fullNameEditText));
        assertEquals(required, error(splash, ResourceIds.mobileNumberEditText));
        register(splash, NAME, "12345");
        assertEquals(context.getString(R.string.err_meg_mobile_number_example), error(splash, ResourceIds.mobileNumberEditText));
        // Gives any background call a chance to run, so that the missing OTP request really means
        // the invalid input sent nothing.
        step();
        assertFalse(backend.requests().contains("POST /user/request/otp"));

        register(splash, NAME, MOBILE);
        waitUntil("code screen", () -> splash.findViewById(ResourceIds.verificationCodeEditText) != null);
        assertTrue(backend.requests().contains("POST /user/request/otp"));
        // The stub keeps the last code per number in a static map, so a code present here shows
        // the stub issued one for MOBILE.
        assertNotNull(BackendStub.lastOtp(MOBILE));
        assertTrue(text(splash, ResourceIds.verificationSendToTextView).endsWith(MOBILE));
    }

    @Test
    public void verifyChecksCodeAndRefusesWrongCodeAndBackArrowReturnsToForm() {
        SplashActivity splash = startSplash();
        register(splash, NAME, MOBILE);
        waitUntil("code screen", () -> splash.findViewById(ResourceIds.verificationCodeEditText) != null);
        enterCode(splash, "");
        assertEquals(context.getString(R.string.err_msg_field_required), error(splash, ResourceIds.verificationCodeEditText));
        enterCode(splash, "123");
        assertEquals(context.getString(R.string.err_msg_invaild_otp), error(splash, ResourceIds.verificationCodeEditText));

        // Picks a five-digit code that surely differs from the issued one: if the stub sent 11111
        // this uses 22222, otherwise 11111.
        String wrong = "11111".equals(BackendStub.lastOtp(MOBILE)) ? "22222" : "11111";
        enterCode(splash, wrong);
        String message = context.getString(R.string.err_meg_uncorrect_verification_code);
        waitUntil("wrong-code toast", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave no stored user and start no activity.
        assertNull(PreferenceUtils.getUserData(context));
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(ResourceIds.verificationBackArrowImageView).performClick();
        // Going back must both remove the code field and show the register button again.
        waitUntil("registration form", () -> splash.findViewById(ResourceIds.verificationCodeEditText) == null
                && splash.findViewById(ResourceIds.registerButton) != null
                && splash.findViewById(ResourceIds.registerButton).isShown());
    }

    @Test
    public void verifyStoresEncryptedTokenAndUserAndOpensMain() throws IOException {
        Intent next = signIn(NAME, MOBILE);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        User user = PreferenceUtils.getUserData(context);
        assertEquals(NAME, user.fullName);
        assertEquals(MOBILE, user.mobileNumber);

        // Reads the token back through CipherHelper; the stored preference must hold something
        // other than the plain token.
        String token = new CipherHelper().decrypt(context);
        String stored = PreferenceUtils.getPreference(context, context.getString(R.string.cipher_data));
        assertNotNull(stored);
        // Rejects the literal "null", which would mean a null token was turned into text.
        assertNotEquals("null", token);
        assertFalse(stored.contains(token));
        // The stub accepts the decrypted token as the signed-in user's authToken, and refuses another.
        assertEquals(200, voucherCheck(token));
        // Any string not in the stub's token map is refused with 401, so one extra character is
        // enough.
        assertEquals(401, voucherCheck(token + "x"));
    }

    @Test
    public void skipOpensMainWithoutSigningIn() {
        SplashActivity splash = startSplash();
        splash.findViewById(ResourceIds.skipButton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Skipping must leave both the user data and the cipher preference unset.
        assertNull(PreferenceUtils.getUserData(context));
        assertNull(PreferenceUtils.getPreference(context, context.getString(R.string.cipher_data)));
    }

    /**
     * Gives the field's error as a String, or null when no error is set, so assertEquals can
     * compare it with resource strings.
     */
    private static String error(SplashActivity splash, int id) {
        CharSequence error = ((EditText) splash.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** A signed-in call straight to the stub (voucher/check) with this authToken; gives the status code. */
    private int voucherCheck(String token) throws IOException {
        // The stub ignores userId and checks the voucher for the token's user. The expected 200
        // therefore also needs WELCOME500 in the stub's seed, unexpired and unused by this user;
        // without the secretKey header every call gets 403 instead.
        HttpURLConnection call = (HttpURLConnection) new URL(backend.url() + "/voucher/check?userId=x&voucherCode=WELCOME500").openConnection();
        call.setRequestProperty("secretKey", BackendStub.SECRET_KEY);
        call.setRequestProperty("authToken", token);
        try {
            return call.getResponseCode();
        } finally {
            // Disconnecting in finally releases the connection even when reading the status
            // throws.
            call.disconnect();
        }
    }
}
