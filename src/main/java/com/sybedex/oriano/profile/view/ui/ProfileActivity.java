/*
 * Shows the profile screen by inflating activity_profile, adding no behaviour beyond its AppCompat
 * base.
 */
package com.sybedex.oriano.profile.view.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sybedex.oriano.R;

public final class ProfileActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_profile);
    }
}
