/*
 * Static helpers for view animation. fadeView changes a view's visibility with an alpha fade.
 * getShakeAnimationSet builds a rotation-and-scale shake that the caller must start itself.
 */
package com.cyraro.app.lib.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtil {

    /**
     * The duration used by the two-argument fadeView, in milliseconds.
     */
    private static final int DEFAULT_FADE_DURATION = 300;
    private static final int SHAKE_DURATION = 400;

    public static void fadeView(View view, int visibility) {
        fadeView(view, visibility, DEFAULT_FADE_DURATION);
    }

    /**
     * VISIBLE fades the view in from transparent; GONE or INVISIBLE fades it out and then sets
     * that visibility.
     */
    public static void fadeView(final View view, final int visibility, int duration) {
        // view.animate() returns the same animator every time, so this stops any fade still
        // running and the new fade starts from the current alpha.
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            // Alpha is reset to 0 only for a view that is not yet shown. A view that is already
            // visible, even half faded out, keeps its current alpha and fades up from there
            // instead of flashing.
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            // Clears any listener left by an earlier fade-out, so that it can't hide the view when
            // this fade-in ends.
            view.animate().alpha(1f).setDuration(duration).setListener(null);
        } else {
            view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener is dropped first so that later animations on the same animator
                    // don't run this hiding step again.
                    view.animate().setListener(null);
                    view.setVisibility(visibility);
                    // Alpha goes back to 1 once the view is hidden, so a later plain
                    // setVisibility(VISIBLE) shows it opaque.
                    view.setAlpha(1f);
                }
            });
        }
    }

    /**
     * A short left-right rotation shake of the view, not started.
     */
    public static AnimatorSet getShakeAnimationSet(View view) {
        // The rotation keyframes are spread evenly over the 400 ms: 8 values make 7 steps of about
        // 57 ms each, swinging from -15° to 15° and settling to 0°. The scale rises to 1.1 at
        // about 200 ms and returns to 1.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -15f, 15f, -10f, 10f, -5f, 5f, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f));
        set.setDuration(SHAKE_DURATION);
        return set;
    }
}
