/*
 * Runnable that swaps the splash screen's content for a RegistrationFragment. When run, it starts
 * a transaction on the SplashActivity's support FragmentManager and sets fade-in and fade-out as
 * the enter and exit animations. It then replaces whatever is in splashFrame under the tag
 * RegistrationFragment and commits. commit is asynchronous and must be called before the activity
 * saves its state, or FragmentManager throws.
 */
package app.res;

import app.registration.ui.RegistrationFragment;

import com.sybedex.oriano.R;
import com.sybedex.oriano.SplashActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class ShowRegistrationRunnable implements Runnable {

    @Override
    public final void run() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            throw null;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        int enterAnim = android.R.anim.fade_in;
        int exitAnim = android.R.anim.fade_out;
        // The two zeros mean no animation when the back stack is popped.
        transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
        String REG_FRAG_TAG = "RegistrationFragment";
        int containerId = R.id.splashFrame;
        transaction.replace(containerId, new RegistrationFragment(), REG_FRAG_TAG);
        transaction.commit();
    }

    public final SplashActivity activity;

    public ShowRegistrationRunnable(SplashActivity activity) {
        super();
        this.activity = activity;
    }
}
