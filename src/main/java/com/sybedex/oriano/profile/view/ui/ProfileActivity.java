package com.sybedex.oriano.profile.view.ui;

import android.os.Bundle;

import com.sybedex.oriano.R;

import f.b.k.j_2;

/**
 * Only inflates the profile layout and does no other setup here.
 */
public final class ProfileActivity extends j_2 {


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_profile);
    }
}
