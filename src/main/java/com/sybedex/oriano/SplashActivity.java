/*
 * Shows the splash layout and, while it is on screen, sends an asynchronous request for all
 * regions whose response goes to a RegionCallback, and prints the device locale. It posts a
 * ShowRegistrationRunnable in every case. If stored user data exists it then opens MainActivity
 * and finishes at once. Otherwise it starts animateSplash after 1200 ms. Every view lookup goes
 * through findCachedView, which keeps each view found by id in viewCache. The activity also acts
 * as the interaction listener for the registration and verification fragments.
 */
package com.sybedex.oriano;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.res.ResourceIds;
import app.res.ShowRegistrationRunnable;
import app.res.SplashAnimationListener;
import app.locations.api.RegionApi;
import app.locations.api.RegionCallback;
import app.net.retrofit.RetrofitFactory;
import app.registration.ui.RegistrationFragment;
import app.registration.ui.VerificationFragment;
import app.util.PreferenceUtils;

import com.sybedex.oriano.home.view.ui.MainActivity;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SplashActivity extends AppCompatActivity implements RegistrationFragment.OnFragmentInteractionListener, VerificationFragment.OnFragmentInteractionListener {
    public HashMap viewCache;

    /**
     * Three animations start together. The logo moves up by splashLogoMarginTop over 500 ms. The
     * message fades out over 600 ms. The card fades in over 800 ms.
     */
    public static final void animateSplash(SplashActivity splashActivity) {
        ((ImageView) splashActivity.findCachedView(ResourceIds.splashLogo)).animate()
                .translationY(splashActivity.getResources().getDimension(R.dimen.splashLogoMarginTop) * -1)
                .setDuration(500L)
                .start();

        AlphaAnimation messageFadeOut = new AlphaAnimation(1f, 0f);
        messageFadeOut.setDuration(600);
        // Fill-after keeps the message at alpha 0 once the fade ends; without it the view would
        // become visible again.
        messageFadeOut.setFillAfter(true);

        AlphaAnimation cardFadeIn = new AlphaAnimation(0.0f, 1.0f);
        cardFadeIn.setDuration(800);
        cardFadeIn.setFillAfter(true);
        // The listener is attached to the card fade-in, the longest of the three animations, so
        // its callbacks come from that animation.
        cardFadeIn.setAnimationListener(new SplashAnimationListener(splashActivity));
        ((TextView) splashActivity.findCachedView(ResourceIds.splashMessage)).startAnimation(messageFadeOut);
        ((CardView) splashActivity.findCachedView(ResourceIds.cardView)).startAnimation(cardFadeIn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        RegionApi.Holder regionApiHolder = RegionApi.holder;
        RegionApi regionApi = RetrofitFactory.create(RetrofitFactory.instance, "https://api.backend.example/", 0L, 0L, 6)
                .create(RegionApi.class);
        regionApi.fetchAllRegions(MapsKt.mapOf(
                new Pair<>("Accept", "*/*"),
                new Pair<>("Content-Type", "application/json; charset=UTF-8"),
                new Pair<>("secretKey", "YOUR_SECRET_KEY")))
                .enqueue(new RegionCallback(this));
        Locale  locale;
        // Configuration.getLocales exists only from API 24; older devices fall back to the single
        // locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            Resources res = this.getResources();
            Configuration conf = res.getConfiguration();
            // Index 0 is the user's highest-priority locale.
            locale = conf.getLocales().get(0);
        } else {
            Resources res = this.getResources();
            locale = res.getConfiguration().locale;
        }
        System.out.println(new StringBuilder("Local : language: ").append(locale.getDisplayLanguage()).append(" + name: ").append(locale.getDisplayName()).toString());
        (new Handler()).post(new ShowRegistrationRunnable(this));
        if (PreferenceUtils.getUserData(this) != null) {
            Intent intent = new Intent(this, MainActivity.class);
            this.startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        } else {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SplashActivity.animateSplash(SplashActivity.this);
                }
            }, 1200L);
        }
    }

    /**
     * The map is created on first use, and ids are boxed as keys. A null result from findViewById
     * is stored but reads back as a miss, so that id is looked up again on each call.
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
}
