package app.res;

import app.registration.ui.RegistrationFragment;

import com.sybedex.oriano.R;
import com.sybedex.oriano.SplashActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts RegistrationFragment into splashFrame with the framework fade in and fade out animations.
 * Throws when the activity returns no manager.
 */
public final class ShowRegistrationRunnable implements Runnable {

    @Override
    public final void run() {
        FragmentManager parentFragmentManager = activity.getSupportFragmentManager();
        if (parentFragmentManager == null) {
            throw null;
        }
        FragmentTransaction childFragmentManager = parentFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "supportFragmentManager.beginTransaction()");
        int transit_I = android.R.anim.fade_in;
        int transit_O = android.R.anim.fade_out;
        childFragmentManager.setCustomAnimations(transit_I, transit_O, 0, 0);
        String REG_FRAG_TAG = "RegistrationFragment";
        int vg = R.id.splashFrame;
        // The tag RegistrationFragment names the fragment within this manager.
        childFragmentManager.replace(vg, new RegistrationFragment(), REG_FRAG_TAG);
        childFragmentManager.commit();
    }

    public final SplashActivity activity;

    public ShowRegistrationRunnable(SplashActivity activity) {
        super();
        this.activity = activity;
    }
}
