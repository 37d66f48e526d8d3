/*
 * Lets the user enter a voucher code and check it against a backend for the current cart. The
 * verify button calls submitVoucher. It requires a non-empty code, shows the progress header, and,
 * when CartUtils.cartState has a shop id, sends the code, requester id and decrypted auth token
 * through a Retrofit VoucherApi with a VoucherCallback. showResult hides the progress, shows the
 * message in a dialog and stores a returned voucher in the shared cart state. setProgressVisible
 * also blocks the verify button while the header shows.
 */
package com.sybedex.oriano.voucher.view.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.res.ResourceIds;
import app.auth.util.CipherHelper;
import app.callback.CartUtils;
import app.net.retrofit.RetrofitFactory;
import app.voucher.api.VoucherApi;
import app.voucher.api.VoucherCallback;
import app.voucher.model.Voucher;
import app.voucher.presenter.VoucherResultListener;
import app.voucher.view.listener.VoucherDialogClickListener;
import com.sybedex.oriano.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class VoucherActivity extends AppCompatActivity implements VoucherResultListener {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);

        final Toolbar voucherToolbar = (Toolbar) findCachedView(ResourceIds.toolbar);
        setSupportActionBar(voucherToolbar);
        final ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        final Button verifyVoucherButton = (Button) findCachedView(ResourceIds.verifyVoucherButton);
        verifyVoucherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // submitVoucher is static, so the activity is passed in explicitly.
                VoucherActivity.submitVoucher(VoucherActivity.this);
            }
        });
    }

    /**
     * Validates the entered voucher code and sends it with the requester id to the backend, but
     * only when the cart has a shop id.
     */
    public static final void submitVoucher(final VoucherActivity activity) {
        // Only one field is validated, so cancel becomes true exactly when the code is empty.
        boolean cancel = false;
        View focusView = null;

        final EditText voucherCodeEditText = (EditText) activity.findCachedView(ResourceIds.voucherCodeEditText);
        voucherCodeEditText.setError(null);

        Editable voucherEditable = voucherCodeEditText.getText();

        boolean isEditEmpty;
        // A null or zero-length Editable counts as empty. Whitespace such as "  " passes and is
        // sent as typed.
        if (voucherEditable != null && voucherEditable.length() != 0) {
            isEditEmpty = false;
        } else {
            isEditEmpty = true;
        }

        if (isEditEmpty) {
            // The error shows on the field, and focus moves there so the message is visible.
            voucherCodeEditText.setError(activity.getString(R.string.err_msg_field_required));
            focusView = activity.findCachedView(ResourceIds.voucherCodeEditText);
            cancel = true;
        }

        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else {
            // The header is shown, and the button blocked, before the shop id check. The else
            // branch below undoes this when no request is sent.
            activity.setProgressVisible(true);

            final String shopId = CartUtils.cartState.shopId;
            // The check needs the cart's shop id. Without one no request is made and the progress
            // header is hidden again.
            if (shopId != null) {
                String voucherCode = voucherEditable.toString();
                String authToken = new CipherHelper().decrypt(activity);

                final VoucherApi.InstanceHolder instance = VoucherApi.INSTANCE_HOLDER;
                final RetrofitFactory retrofitInstance = RetrofitFactory.instance;
                final Class<VoucherApi> serviceClass = VoucherApi.class;

                final String backendURL = "https://api.backend.example/voucher/";
                // A new Retrofit service is built on every submit.
                VoucherApi voucherApi = RetrofitFactory.create(retrofitInstance, backendURL, 0L, 0L, 6).create(serviceClass);

                // Four headers go with each call. Only authToken differs between users, coming
                // from the decryption above.
                final Pair<String, String>[] headerParams = new Pair[4];
                headerParams[0] = new Pair<>("Accept", "*/*");
                headerParams[1] = new Pair<>("Content-Type", "application/json; charset=UTF-8");
                headerParams[2] = new Pair<>("secretKey", "YOUR_SECRET_KEY");
                headerParams[3] = new Pair<>("authToken", authToken);

                // mapOf copies the pairs into a read-only map. On a repeated key the last pair
                // would win, though none repeats here.
                final Map<String, String> headers = MapsKt.mapOf(headerParams);
                // enqueue runs the call in the background. The activity is handed to
                // VoucherCallback twice.
                voucherApi.checkVoucher(headers, CartUtils.cartState.requesterId, voucherCode).enqueue(new VoucherCallback(activity, activity));
            } else {
                activity.setProgressVisible(false);
            }
        }
    }

    @Override
    public void showResult(final String message, final Voucher voucher) {
        // The progress is hidden first, so the verify button is clickable again whatever the
        // result.
        setProgressVisible(false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The dialog's only button is labelled ok_word, and its listener gets the voucher even
        // when it is null.
        builder.setNegativeButton(R.string.ok_word, new VoucherDialogClickListener(this, voucher));
        builder.show();

        // A null voucher leaves any voucher already in the cart state in place; only a non-null
        // one replaces it.
        if (voucher != null) {
            CartUtils.cartState.voucher = voucher;
        }
    }

    /**
     * Shows or hides the progress header and blocks the verify button while a request runs.
     */
    public final void setProgressVisible(final boolean isVisible) {
        final LinearLayout linearHeaderProgress = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
        // If the layout has no progress header, nothing changes, not even the button's
        // clickability.
        if (linearHeaderProgress == null) {
            return;
        }
        final long shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        final Button verifyVoucherButton = (Button) findCachedView(ResourceIds.verifyVoucherButton);
        // Stays unclickable while the header shows, so a second submit cannot start during a
        // request.
        verifyVoucherButton.setClickable(!isVisible);

        // Both branches set visibility at once, fade alpha to 1 or 0 over config_shortAnimTime,
        // then set the same visibility again at the end. Hiding goes GONE immediately. Showing
        // after a hide fades in from alpha 0; on the first show alpha is already 1.
        if (!isVisible) {
            linearHeaderProgress.setVisibility(View.GONE);
            findCachedView(ResourceIds.linearHeaderProgress)
                    .animate()
                    .setDuration(shortAnimTime)
                    .alpha(isVisible ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            // The cached lookup returns the same header view.
                            final LinearLayout progressHeader = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
                            if (progressHeader == null) {
                                return;
                            }
                            final LinearLayout viewProgress = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
                            viewProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            linearHeaderProgress.setVisibility(View.VISIBLE);
            findCachedView(ResourceIds.linearHeaderProgress)
                    .animate()
                    .setDuration(shortAnimTime)
                    .alpha(isVisible ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public final void onAnimationEnd(Animator animation) {
                            final LinearLayout progressHeader = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
                            if (progressHeader == null) {
                                return;
                            }
                            final LinearLayout viewProgress = (LinearLayout) findCachedView(ResourceIds.linearHeaderProgress);
                            viewProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                        }
                    });
        }
    }

    /**
     * Looks up a view once and caches it by its id.
     */
    public View findCachedView(final int resourceId) {
        // Lazily creates the cache. Each miss calls findViewById and stores the result, even null,
        // under the id.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(resourceId);
        if (view == null) {
            view = findViewById(resourceId);
            viewCache.put(resourceId, view);
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow finishes the screen without submitting anything.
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
