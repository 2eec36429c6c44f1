/*
 * Groups animations so that the surface and onStart reach every child. start launches all the
 * children at once and counts their end callbacks. It tells its own listener once the count
 * reaches zero. Its duration is that of the longest child.
 */
package com.cyraro.app.lib.views.textsurface.animations;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyraro.app.lib.views.textsurface.TextSurface;
import com.cyraro.app.lib.views.textsurface.contants.TYPE;
import com.cyraro.app.lib.views.textsurface.interfaces.IEndListener;
import com.cyraro.app.lib.views.textsurface.interfaces.ISet;
import com.cyraro.app.lib.views.textsurface.interfaces.ISurfaceAnimation;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Runs its animations together; it ends when the last of them has ended.
 */
public class Parallel implements ISet {

	private final LinkedList<ISurfaceAnimation> mAnimations;

	public Parallel(LinkedList<ISurfaceAnimation> animations) {
		mAnimations = animations;
	}

	@Override
	public LinkedList<ISurfaceAnimation> getAnimations() {
		return mAnimations;
	}

	@Override
	public TYPE getType() {
		return TYPE.PARALLEL;
	}

	@Override
	public void setTextSurface(@NonNull TextSurface textSurface) {
		for (ISurfaceAnimation animation : mAnimations) {
			animation.setTextSurface(textSurface);
		}
	}

	@Override
	public void onStart() {
		for (ISurfaceAnimation animation : mAnimations) {
			animation.onStart();
		}
	}

	@Override
	public void start(@Nullable final IEndListener listener) {
		// A copy: the caller may change its list when told of the end.
		final ArrayList<ISurfaceAnimation> running = new ArrayList<>(mAnimations);
		// An empty set has nothing to wait for, so it ends immediately.
		if (running.isEmpty()) {
			if (listener != null) {
				listener.onAnimationEnd(this);
			}
			return;
		}
		// A one-element array lets the anonymous listeners decrement a shared count. With 3
		// children, the third end callback is the one that reaches 0 and fires the listener once.
		final int[] left = {running.size()};
		for (ISurfaceAnimation animation : running) {
			animation.start(new IEndListener() {
				@Override
				public void onAnimationEnd(ISurfaceAnimation anim) {
					if (--left[0] == 0 && listener != null) {
						listener.onAnimationEnd(Parallel.this);
					}
				}
			});
		}
	}

	@Override
	public long getDuration() {
		// Starts at 0, so an empty set reports 0 ms; otherwise the result is the largest child
		// duration, since the children run together.
		long max = 0;
		for (ISurfaceAnimation animation : mAnimations) {
			max = Math.max(max, animation.getDuration());
		}
		return max;
	}
}
