package app.res;

import app.registration.ui.RegistrationFragment;

import com.sybedex.oriano.R;
import com.sybedex.oriano.SplashActivity;

import f.l.a.a;
import f.l.a.k;

import g.i.a.b;

/**
 * Puts RegistrationFragment into splashFrame with the framework fade in and fade out animations.
 * Throws when the activity returns no manager.
 */
public final class ShowRegistrationRunnable implements Runnable {

    @Override
    public final void run() {
        k parentFragmentManager = (k) activity.t();
        if (parentFragmentManager == null) {
            throw null;
        }
        a childFragmentManager = new a(parentFragmentManager);
        b.b(childFragmentManager, "supportFragmentManager.beginTransaction()");
        int transit_I = android.R.anim.fade_in;
        childFragmentManager.b_3 = transit_I;
        int transit_O = android.R.anim.fade_out;
        childFragmentManager.c_4 = transit_O;
        childFragmentManager.d_3 = 0;
        childFragmentManager.e = 0;
        String REG_FRAG_TAG = "RegistrationFragment";
        int vg = R.id.splashFrame;
        // The tag RegistrationFragment names the fragment within this manager.
        childFragmentManager.e(vg, new RegistrationFragment(), REG_FRAG_TAG);
        childFragmentManager.h(false);
    }

    public final SplashActivity activity;

    public ShowRegistrationRunnable(SplashActivity activity) {
        super();
        this.activity = activity;
    }
}
