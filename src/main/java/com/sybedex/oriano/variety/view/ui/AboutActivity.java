/*
 * Shows the about screen, with a toolbar titled from R.string.about_us and an up arrow that
 * finishes the activity. A tap on the phone number view opens the dialer prefilled with a number.
 * Views are fetched through findCachedView, which caches them in viewCache by id.
 */
package com.sybedex.oriano.variety.view.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.res.ResourceIds;
import com.sybedex.oriano.R;

import java.util.HashMap;

/**
 * Provides for about functionality to the user.
 */
public final class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        final Toolbar toolbar = (Toolbar) findCachedView(ResourceIds.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        final ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setTitle(getString(R.string.about_us));
        }

        // Tapping the phone number opens the dialer with the company number.
        final TextView textView = (TextView) findCachedView(ResourceIds.companyPhoneNumberTextView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // ACTION_DIAL only fills the dialer, and the user still has to place the call.
                // Uri.fromParts builds the tel: URI from the scheme and the number.
                final Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+15550100100", null));
                startActivity(phoneIntent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home is the up arrow enabled in onCreate. Other items go only to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up a view once and caches it by its id.
     */
    public View findCachedView(final int resourceId) {
        // Lazily creates the cache. Misses fall back to findViewById, and the result, even null,
        // is stored under its id.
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

    public HashMap viewCache;
}
