/*
 * Animates RecyclerView item changes for BaseItemAnimator. Removed items fade out while sliding
 * right by twice their measured width. Added items start transparent, one item height lower, and
 * rise into place. Each started holder is recorded in mRemoveAnimations or mAddAnimations and
 * handed to its listener.
 */
package com.cyraro.app.lib.animation;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * 列表项从底部滑入、向右滑出的动画
 */
public class SlidInBottomAnimator extends BaseItemAnimator {
	public SlidInBottomAnimator() {
	}

	@Override
	protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
		ViewCompat
				.animate(holder.itemView)
				.alpha(0)
				.translationX(holder.itemView.getMeasuredWidth() * 2)
				.setDuration(getRemoveDuration())
				.setInterpolator(new AccelerateInterpolator())
				.setListener(new DefaultRemoveVpaListener(holder))
		.start();
		mRemoveAnimations.add(holder);
	}

	@Override
	protected void preAnimateAdd(RecyclerView.ViewHolder holder) {
		ViewCompat.setAlpha(holder.itemView, 0);
	}

	@Override
	protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
		// The offset equals the item's own height, so a 100 px row starts 100 px below its slot
		// and moves to 0.
		holder.itemView.setTranslationY(holder.itemView.getMeasuredHeight());
		holder.itemView.setAlpha(0);
		ViewCompat.animate(holder.itemView)
				.alpha(1)
				.translationY(0)
				.setDuration(getAddDuration() * 3)
				.setInterpolator(new DecelerateInterpolator())
				.setListener(new DefaultAddVpaListener(holder))
		.start();
		mAddAnimations.add(holder);
	}
}
