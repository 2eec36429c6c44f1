/*
 * Adds a text to its surface and animates its downward offset from 0 to the drop distance, shaped
 * by the bounce evaluator. When the drop ends it may chain the configured BounceOut, which fades
 * the text and removes it. Only after that does it tell the end listener. The surface is set
 * through setTextSurface, which also hands it to the chained BounceOut, so both work on the same
 * surface. onStart resets the offset before start runs. A cancelled drop, for example by
 * TextSurface.reset(), skips the BounceOut but still reports the end.
 */
package com.cyraro.app.lib.views.textsurface.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.LinearInterpolator;

import com.cyraro.app.lib.views.textsurface.Text;
import com.cyraro.app.lib.views.textsurface.TextSurface;
import com.cyraro.app.lib.views.textsurface.bounce.BounceEaseOut;
import com.cyraro.app.lib.views.textsurface.interfaces.IEndListener;
import com.cyraro.app.lib.views.textsurface.interfaces.ITextSurfaceAnimation;

/**
 * Drops a text from its position to the bottom of the surface, where it bounces to rest
 * (BounceEaseOut) over the given duration. With outAfter the given BounceOut then takes the text
 * off, and the animation ends when that has finished.
 */
public class Bounce implements ITextSurfaceAnimation {

	private Text mText;
	private final long mDuration;
	private final BounceOut mOut;
	private final boolean mOutAfter;
	private TextSurface mTextSurface;

	private Bounce(Text text, long duration, BounceOut out, boolean outAfter) {
		mText = text;
		mDuration = duration;
		mOut = out;
		mOutAfter = outAfter;
	}

	public static Bounce create(Text text, long duration, BounceOut out, boolean outAfter) {
		return new Bounce(text, duration, out, outAfter);
	}

	@Override
	public void setInitValues(@NonNull Text text) {
		mText = text;
	}

	@Override
	public Text getText() {
		return mText;
	}

	@Override
	public void setTextSurface(TextSurface textSurface) {
		mTextSurface = textSurface;
		// The BounceOut needs this surface too, so that it removes the text from the same surface
		// it was added to.
		if (mOut != null) {
			mOut.setTextSurface(textSurface);
		}
	}

	@Override
	public void onStart() {
		// Clears any offset left by an earlier run, so a replay starts from the built position.
		mText.setOffsetY(0);
	}

	@Override
	public void start(@Nullable final IEndListener listener) {
		final TextSurface surface = mTextSurface;
		// With no surface bound the animation ends at once, leaving the text untouched.
		if (surface == null) {
			end(listener);
			return;
		}
		surface.addText(mText);
		// From the text's top to where its bottom meets the surface's bottom.
		float floor = surface.getHeight() / 2f - mText.getHeight();
		// Example: a surface 800 high and a text 40 high give a floor of 400 - 40 = 360; a text at
		// y = -100 then drops 460. A text already below the floor gets 0, not a negative drop.
		float drop = Math.max(0, floor - mText.getY());
		ValueAnimator animator = ValueAnimator.ofFloat(0, drop);
		animator.setDuration(mDuration);
		// A linear interpolator passes the raw fraction through, so the bounce shape comes only
		// from the evaluator.
		animator.setInterpolator(new LinearInterpolator());
		animator.setEvaluator(new BounceEaseOut(mDuration));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mText.setOffsetY((Float) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			// Set on cancel because Android calls onAnimationEnd after onAnimationCancel; the flag
			// keeps a cancelled drop from starting the fade-out.
			private boolean mCancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				mCancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (mOutAfter && mOut != null && !mCancelled) {
					mOut.start(new IEndListener() {
						@Override
						public void onAnimationEnd(com.cyraro.app.lib.views.textsurface.interfaces.ISurfaceAnimation anim) {
							end(listener);
						}
					});
				} else {
					end(listener);
				}
			}
		});
		surface.startAnimator(animator);
	}

	private void end(IEndListener listener) {
		if (listener != null) {
			listener.onAnimationEnd(this);
		}
	}

	@Override
	public long getDuration() {
		// Example: a 1000 ms drop chained with the 400 ms BounceOut reports 1400 ms.
		return mOutAfter && mOut != null ? mDuration + mOut.getDuration() : mDuration;
	}
}
