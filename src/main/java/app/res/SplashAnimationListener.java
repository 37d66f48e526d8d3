/*
 * Animation listener that rearranges the SplashActivity's views around an animation. On start it
 * makes frameLayout fill its parent's height and shows cardView. On end it hides splashMessage
 * with GONE, so it no longer takes up space, and repeats do nothing. Each view is fetched through
 * activity.findCachedView with an id from ResourceIds, and each lookup must return a view or the
 * Kotlin null check throws.
 */
package app.res;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sybedex.oriano.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == null) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            throw null;
        }
        TextView splashMessage = (TextView) activity.findCachedView(ResourceIds.splashMessage);
        Intrinsics.checkNotNullExpressionValue(splashMessage, "splashMessage");
        splashMessage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (animation == null) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            throw null;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == null) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            throw null;
        }
        FrameLayout frameLayout = (FrameLayout) activity.findCachedView(ResourceIds.frameLayout);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "frameLayout");

        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Setting the params back triggers a new layout; changing the height field alone would
        // not.
        frameLayout.setLayoutParams(layoutParams);
        CardView cardView = (CardView) activity.findCachedView(ResourceIds.cardView);
        Intrinsics.checkNotNullExpressionValue(cardView, "cardView");
        cardView.setVisibility(View.VISIBLE);
    }

    public final SplashActivity activity;

    public SplashAnimationListener(SplashActivity activity) {

        this.activity = activity;
    }
}
