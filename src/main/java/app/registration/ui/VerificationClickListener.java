/*
 * Handles clicks on the verification screen, with action choosing the behaviour. Action 0
 * validates the typed code; if it is five characters long, it shows progress and sends the code
 * with the fragment's userId to the OTP verification service, whose reply reaches
 * VerifyOtpCallback. Action 1 pops the fragment back stack. The fragment is held as an Object and
 * cast to VerificationFragment on each click.
 */
package app.registration.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.auth.api.AuthService;
import app.auth.api.VerifyOtpCallback;
import app.auth.model.VerifyOtpModel;
import app.res.ResourceIds;

import com.sybedex.oriano.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VerificationClickListener implements View.OnClickListener {
    public final int action;
    public final Object fragment;

    public VerificationClickListener(int action, Object fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 0 or 1 throws NullPointerException when clicked.
        if (action != 0) {
            if (action != 1) {
                throw new NullPointerException();
            }
            FragmentManager fragmentManager = ((VerificationFragment) fragment).getFragmentManager();
            if (fragmentManager == null) {
                throw new NullPointerException();
            }
            // Removes the top back-stack entry, returning to the previous screen; FragmentManager
            // carries this out asynchronously.
            fragmentManager.popBackStack();
            return;
        }
        VerificationFragment verificationFragment = (VerificationFragment) fragment;
        EditText verificationCodeEditText = (EditText) verificationFragment.findCachedView(ResourceIds.verificationCodeEditText);
        // Clears any earlier error so only the result of the current check is shown.
        verificationCodeEditText.setError(null);
        Editable code = ((EditText) verificationFragment.findCachedView(ResourceIds.verificationCodeEditText)).getText();
        boolean cancel;
        View focusView;
        // Empty input gets the required-field error, and exactly five characters passes. Any other
        // length, for example 4 or 6, gets the invalid-code error. Only the length is checked, not
        // the characters.
        if (code == null || code.length() == 0) {
            EditText codeEditText = (EditText) verificationFragment.findCachedView(ResourceIds.verificationCodeEditText);
            codeEditText.setError(verificationFragment.getString(R.string.err_msg_field_required));
            focusView = verificationFragment.findCachedView(ResourceIds.verificationCodeEditText);
            cancel = true;
        } else if (code.length() == 5) {
            focusView = null;
            cancel = false;
        } else {
            EditText codeEditText = (EditText) verificationFragment.findCachedView(ResourceIds.verificationCodeEditText);
            codeEditText.setError(verificationFragment.getString(R.string.err_msg_invaild_otp));
            focusView = verificationFragment.findCachedView(ResourceIds.verificationCodeEditText);
            cancel = true;
        }
        // On a failed check, focus moves to the code field and no request is sent.
        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // Progress is shown before the request goes out; VerificationFragment.onResult hides
            // it again.
            verificationFragment.showProgress(true);
            FragmentActivity activity = verificationFragment.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }
            // code.toString() captures the text as it was at click time.
            VerifyOtpModel verifyOtpModel = new VerifyOtpModel(verificationFragment.userId, code.toString());
            Map<String, String> headers = new LinkedHashMap<>();
            headers.put("Accept", "*/*");
            headers.put("Content-Type", "application/json; charset=UTF-8");
            headers.put("secretKey", "YOUR_SECRET_KEY");
            AuthService.provider.createService()
                    .verifyOtp(headers, verifyOtpModel)
                    .enqueue(new VerifyOtpCallback(verificationFragment, activity));
        }
    }
}
