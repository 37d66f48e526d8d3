/*
 * Runs a two-step checkout with one action button. The address fragment comes first; next then
 * swaps in the confirmation fragment, and on the second step it sends CartUtils.cartState as the
 * order. stage records which step the button is on, and only next changes it. The activity is the
 * MessageListener of ResponseCallback, and showMessage ends the flow.
 */
package com.sybedex.oriano.cart.view.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.auth.util.CipherHelper;
import app.callback.CartUtils;
import app.callback.MessageListener;
import app.checkout.CheckOutAddressFragment;
import app.checkout.CheckOutConfirmationFragment;
import app.checkout.FinishOnClickListener;
import app.net.retrofit.RetrofitFactory;
import app.remote.RemoteApi;
import app.remote.ResponseCallback;
import app.res.ResourceIds;

import com.sybedex.oriano.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Checkout in two stages in checkoutFrame: pick the delivery address, then confirm the bill and
 * send the cart's order. The answer is shown in a dialog that closes this screen; the result tells
 * CartActivity to close too.
 */
public final class CheckOutActivity extends AppCompatActivity implements MessageListener {
    /**
     * 1 is the address step and 2 the confirmation step; next only moves from 1 to 2 and never
     * back.
     */
    public int stage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        setSupportActionBar((Toolbar) findViewById(ResourceIds.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // replace drops whatever fragment checkoutFrame held, so each onCreate starts on the
        // address step.
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.checkoutFrame, new CheckOutAddressFragment()).commit();
        findViewById(ResourceIds.checkoutAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CheckOutActivity.this.next();
            }
        });
    }

    public final void next() {
        if (stage == 1) {
            // The address stage stores the chosen address in the cart state.
            if (CartUtils.cartState.requesterAddress == null) {
                // Returning here keeps stage at 1, so the confirmation fragment never opens
                // without an address.
                Toast.makeText(this, R.string.choose_delivery_address, Toast.LENGTH_SHORT).show();
                return;
            }
            // stage changes before the fragment swap, so the next click takes the sending branch.
            stage = 2;
            getSupportFragmentManager().beginTransaction().replace(ResourceIds.checkoutFrame, new CheckOutConfirmationFragment()).commit();
            // Marks the second step's heading as the current one.
            findViewById(ResourceIds.checkoutStageHeading2).setEnabled(true);
            ((TextView) findViewById(ResourceIds.checkoutActionText)).setText(R.string.confirm_order);
        } else {
            // The progress view shows and the button is disabled so that the order is not sent
            // twice while the answer is pending.
            findViewById(ResourceIds.checkoutProgressContainer).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.checkoutAction).setEnabled(false);
            // The request carries the stored token as CipherHelper decrypts it.
            String authToken = new CipherHelper().decrypt(this);
            RemoteApi remoteApi = RetrofitFactory.create(RetrofitFactory.instance, "https://api.shop.example/order/", 0L, 0L, 6).create(RemoteApi.class);
            // The whole cartState is the request body: items, shop, requester, address and
            // voucher.
            remoteApi.sendRequest(MapsKt.mapOf(
                    new Pair<>("Accept", "*/*"),
                    new Pair<>("Content-Type", "application/json; charset=UTF-8"),
                    new Pair<>("secretKey", "YOUR_SECRET_KEY"),
                    new Pair<>("authToken", authToken)), CartUtils.cartState)
                    .enqueue(new ResponseCallback(this, this));
        }
    }

    @Override
    public void showMessage(String msg) {
        findViewById(ResourceIds.checkoutProgressContainer).setVisibility(View.GONE);
        // The result is set before the dialog opens, so whenever the screen finishes after an
        // answer it returns RESULT_OK, and CartActivity closes on that.
        setResult(RESULT_OK);
        // The dialog can't be cancelled, so the only way on is OK, whose listener finishes this
        // activity.
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_word, new FinishOnClickListener(this))
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Unless showMessage has run, finishing here leaves the default cancelled result, and
            // the cart stays open.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
