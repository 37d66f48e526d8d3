/*
 * Verification screen that reads the mobile number and user id from its arguments, runs a
 * 40-second countdown display, and wires the submit and back clicks to VerificationClickListener.
 * The verification outcome arrives through onResult. On success, onResult encrypts the returned
 * message with a newly generated AES key, stores the result and the user data in preferences, and
 * finishes the activity. Before finishing, it starts MainActivity if this activity is the task
 * root. Views are looked up through findCachedView, whose cache is cleared when the view is
 * destroyed.
 */
package app.registration.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth.model.User;
import app.auth.util.ResultCallback;
import app.res.ResourceIds;
import app.util.PreferenceUtils;

import com.sybedex.oriano.R;
import com.sybedex.oriano.home.view.ui.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class VerificationFragment extends Fragment implements ResultCallback {

    /**
     * Created and started in onViewCreated, and cancelled in onPause.
     */
    public CountDownTimer timer;
    /**
     * Maps view ids to the views found for them; created lazily and emptied in onDestroyView.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * The empty defaults hold only when there are no arguments; a bundle missing a key sets the
     * field to null.
     */
    public String mobileNumber = "";
    public String userId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, otherwise attaching
        // throws.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mobileNumber = arguments.getString("mobileNumberARG");
            userId = arguments.getString("userIdARG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_verification, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown is not restarted on resume; a new timer starts only when the view is
        // created again.
        timer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the old view hierarchy so a recreated view is looked up afresh.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Counts down 40000 ms in 1000 ms ticks. Minutes always show as 00 and seconds as
        // millisUntilFinished / 1000 mod 60, so 39500 ms shows 00:39.
        timer = new CountDownTimer(40000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView timerTextView = (TextView) VerificationFragment.this.findCachedView(ResourceIds.timerTextView);
                timerTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", 0, millisUntilFinished / 1000 % 60));
            }

            @Override
            public void onFinish() {}
        };
        timer.start();
        TextView verificationSendToTextView = (TextView) findCachedView(ResourceIds.verificationSendToTextView);
        // The +963 prefix is placed before the stored number for display only.
        verificationSendToTextView.setText(getString(R.string.sent_to) + " +963 " + mobileNumber);
        ((Button) findCachedView(ResourceIds.verificationCodeButton)).setOnClickListener(new VerificationClickListener(0, this));
        ((ImageView) findCachedView(ResourceIds.verificationBackArrowImageView)).setOnClickListener(new VerificationClickListener(1, this));
    }

    /**
     * A status equal to the Successful_Tag string means the message holds the token to store. Any
     * other status shows the message as a short toast.
     */
    @Override
    public void onResult(String status, String message, User loggedInUser) {
        try {
            showProgress(false);
            if (Objects.equals(status, getString(R.string.Successful_Tag))) {
                Context context = getActivity();
                if (context == null) {
                    throw new NullPointerException();
                }
                // The token is encrypted with a fresh AES key; ciphertext, IV and key are stored separately.
                byte[] tokenByteArray = Base64.encode(message.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                // The IV is 16 random bytes, and the 256-bit key is generated from the same
                // SecureRandom.
                SecureRandom random = new SecureRandom();
                KeyGenerator keygen = KeyGenerator.getInstance("AES");
                byte[] iv = new byte[16];
                random.nextBytes(iv);
                keygen.init(256, random);
                SecretKey key = keygen.generateKey();
                // PKCS5 padding rounds the plaintext up to a multiple of 16 bytes, so 30 bytes
                // encrypt to 32.
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] cipherText = cipher.doFinal(tokenByteArray);
                // Each value is stored as Base64 text under a preference name read from string
                // resources.
                PreferenceUtils.savePreference(context, context.getString(R.string.cipher_data), Base64.encodeToString(cipherText, Base64.DEFAULT));
                PreferenceUtils.savePreference(context, context.getString(R.string.iv_data), Base64.encodeToString(cipher.getIV(), Base64.DEFAULT));
                PreferenceUtils.savePreference(context, context.getString(R.string.key_data), Base64.encodeToString(key.getEncoded(), Base64.DEFAULT));
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    throw new NullPointerException();
                }
                if (loggedInUser == null) {
                    throw new NullPointerException();
                }
                // A null loggedInUser throws here, after the encrypted values have already been
                // saved.
                PreferenceUtils.putUserData(activity, loggedInUser);
                Activity currentActivity = getActivity();
                if (currentActivity == null) {
                    throw new NullPointerException();
                }
                // When this activity is the only one in its task, MainActivity is started before
                // finishing so the app does not simply close.
                if (currentActivity.isTaskRoot()) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
                Activity finishingActivity = getActivity();
                if (finishingActivity == null) {
                    throw new NullPointerException();
                }
                // Finishing returns to the activity below in the task, or to the newly started
                // MainActivity.
                finishingActivity.finish();
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (GeneralSecurityException e) {
            // Security failures, such as an unavailable algorithm, are rethrown unchecked instead
            // of being handled.
            throw sneakyThrow(e);
        }
    }

    // Looks a view up once and caches it until the view is destroyed.
    public View findCachedView(int id) {
        // A lookup that finds nothing stores null, which the next call treats as a miss and
        // searches again.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cached = viewCache.get(id);
        if (cached == null) {
            View root = getView();
            // With no root view, null is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            cached = root.findViewById(id);
            viewCache.put(id, cached);
        }
        return cached;
    }

    /**
     * Shows or hides the progress header and makes the submit button unclickable while it is
     * shown; does nothing if the header view is absent.
     */
    public final void showProgress(final boolean show) {
        if (findCachedView(ResourceIds.linearHeaderProgress) != null) {
            long shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            Button verificationCodeButton = (Button) findCachedView(ResourceIds.verificationCodeButton);
            verificationCodeButton.setClickable(!show);
            LinearLayout linearHeaderProgress = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
            linearHeaderProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            // Fades alpha to 1 or 0 over the platform's short animation time.
            findCachedView(ResourceIds.linearHeaderProgress).animate().setDuration(shortAnimTime).alpha((float) (show ? 1 : 0))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Visibility is applied again when the animation ends, with a fresh
                            // check because the view may be gone by then.
                            if (VerificationFragment.this.findCachedView(ResourceIds.linearHeaderProgress) != null) {
                                LinearLayout progressLayout = (LinearLayout) VerificationFragment.this.findCachedView(ResourceIds.linearHeaderProgress);
                                progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                            }
                        }
                    });
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Marker interface checked in onAttach; it declares no methods.
     */
    public interface OnFragmentInteractionListener {}
}
