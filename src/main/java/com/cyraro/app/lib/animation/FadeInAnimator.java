/*
 * Item animator built on BaseItemAnimator hooks that fades views out on removal and in on
 * addition. A removal animates alpha to 0. An addition is first made fully transparent in
 * preAnimateAdd and then animated to alpha 1. Each started holder is added to the matching list of
 * running animations.
 */
package com.cyraro.app.lib.animation;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

/**
 * An {@link android.support.v7.widget.RecyclerView.ItemAnimator} that fades items in when added
 * and out when removed.
 *
 */
public class FadeInAnimator extends BaseItemAnimator {

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setListener(new DefaultRemoveVpaListener(holder))
                .start();

        mRemoveAnimations.add(holder);
    }

    @Override
    protected void preAnimateAdd(final RecyclerView.ViewHolder holder) {
        // Starting at alpha 0 is what makes the later animation to 1 show as a fade; otherwise the
        // item would already be opaque.
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .alpha(1)
                .setDuration(getAddDuration())
                .setListener(new DefaultAddVpaListener(holder))
                .start();

        mAddAnimations.add(holder);
    }
}
