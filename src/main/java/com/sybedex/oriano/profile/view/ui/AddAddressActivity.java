/*
 * Screen for adding a new address. onCreate sets up the toolbar with up navigation, fills the
 * country, state and area spinners from string arrays chosen by locale, and wires the add button
 * to a SubmitClickListener that receives this activity. The outcome arrives through onResult, the
 * AddressResultListener callback, which hides progress and shows the message. Only when the
 * message equals the success string and a user is given does it store that user and close.
 * showProgress fades a progress header and blocks the button meanwhile. findCachedView memoizes
 * view lookups in viewCache, which every method uses.
 */
package com.sybedex.oriano.profile.view.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.res.ResourceIds;
import app.address.callback.AddressResultListener;
import app.address.ui.SubmitClickListener;
import app.auth.model.User;
import app.util.LocaleUtils;
import app.util.PreferenceUtils;

import com.sybedex.oriano.R;

import java.util.HashMap;
import java.util.Objects;

public final class AddAddressActivity extends AppCompatActivity implements AddressResultListener {

    /**
     * Created lazily by findCachedView and keyed by boxed view id. It is shared by onCreate,
     * showProgress, its animation listener and no other state.
     */
    public HashMap viewCache;
    /**
     * Read from the launching intent in onCreate using the Tag_User_Id string resource as key; it
     * is null when that extra is absent.
     */
    public String userId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_address);
        setSupportActionBar((Toolbar) findCachedView(ResourceIds.toolbar));
        // Each step fetches the bar again; the first two dereference it directly, relying on the
        // toolbar set just above, and only the title step checks for null.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(R.string.add_new_address));
        }

        this.userId = this.getIntent().getStringExtra(this.getString(R.string.Tag_User_Id));
        ArrayAdapter adapter;
        // An English locale uses the database_country, database_state and database_area arrays,
        // and any other locale uses country, state and area. Both branches leave the area adapter
        // in adapter for the shared step after the if.
        if (LocaleUtils.isEnglish(this)) {
            adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.database_country));
            Spinner spinner = (Spinner) this.findCachedView(ResourceIds.countryNameSpinner);
            spinner.setAdapter(adapter);
            adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.database_state));
            spinner = (Spinner) this.findCachedView(ResourceIds.stateNameSpinner);
            spinner.setAdapter(adapter);
            adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.database_area));
        } else {
            adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.country));
            Spinner spinner = (Spinner) this.findCachedView(ResourceIds.countryNameSpinner);
            spinner.setAdapter(adapter);
            adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.state));
            spinner = (Spinner) this.findCachedView(ResourceIds.stateNameSpinner);
            spinner.setAdapter(adapter);
            adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.area));
        }


        // The area spinner is set after the branch so one line serves both locales. The submit
        // listener gets this activity, which is also the listener whose onResult reports the
        // outcome.
        Spinner areaSpinner = (Spinner) this.findCachedView(ResourceIds.areaNameSpinner);
        areaSpinner.setAdapter(adapter);
        ((Button) this.findCachedView(ResourceIds.addAddressButton)).setOnClickListener(new SubmitClickListener(this));
    }


    /**
     * Returns the cached view for id, or on a miss calls findViewById and stores the result. A
     * null result is stored too, but get then returns null, so that id is looked up again on every
     * call. Example: the first toolbar request hits findViewById, and the second returns the
     * cached Toolbar.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * With show true the header fades in and the add button becomes unclickable, so a second
     * submit cannot start while one is pending; with false the reverse. Nothing happens if the
     * layout has no progress header. Duration is the platform short animation time.
     */
    public final void showProgress(final boolean show) {
        if ((LinearLayout) this.findCachedView(ResourceIds.linearHeaderProgress) != null) {
            long duration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
            Button button = (Button) this.findCachedView(ResourceIds.addAddressButton);
            button.setClickable(!show);
            LinearLayout progressLayout = (LinearLayout) this.findCachedView(ResourceIds.linearHeaderProgress);
            // Visibility is set at once, and the end listener sets it again, so the final state
            // still holds after the fade.
            progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            // Kept as an int, but alpha() takes a float, so 1 means fully opaque and 0 fully
            // transparent.
            int alpha;
            if (show) {
                alpha = 1;

            } else {
                alpha = 0;
            }
            Animator.AnimatorListener listener;

            listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator anim) {
                    if ((LinearLayout) AddAddressActivity.this.findCachedView(ResourceIds.linearHeaderProgress) != null) {
                        LinearLayout layout = (LinearLayout) AddAddressActivity.this.findCachedView(ResourceIds.linearHeaderProgress);
                        layout.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                }
            };

            // The fade starts from the header's current alpha, so hiding a shown header runs from
            // 1 down to 0 over duration milliseconds.
            ViewPropertyAnimator animator = ((LinearLayout) this.findCachedView(ResourceIds.linearHeaderProgress)).animate().setDuration(duration).alpha(alpha);
            animator.setListener(listener);
        }
    }

    /**
     * Progress is hidden first, so the button becomes clickable again whatever the outcome.
     * Success is detected only by comparing the text to the localized address_has_been_added
     * string; a null message fails that check through Objects.equals. On success the user is saved
     * through PreferenceUtils and the screen closes; otherwise only the toast appears and the
     * screen stays open.
     */
    @Override
    public void onResult(String message, User user) {
        this.showProgress(false);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (Objects.equals(message, this.getString(R.string.address_has_been_added)) && user != null) {
            PreferenceUtils.putUserData(this, user);
            this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // item is non-null only for the toolbar up arrow, which closes the screen; the superclass
        // still receives every item.
        MenuItem item = menuItem.getItemId() == android.R.id.home ? menuItem : null;
        if (item != null) {
            this.finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

}
