/*
 * Fades the text's paint alpha from its current value to 0 over DURATION ms, using an animator run
 * through the surface's startAnimator. It then removes the text from the surface and tells the
 * listener. The paint keeps alpha 0 after the fade.
 */
package com.cyraro.app.lib.views.textsurface.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyraro.app.lib.views.textsurface.Text;
import com.cyraro.app.lib.views.textsurface.TextSurface;
import com.cyraro.app.lib.views.textsurface.interfaces.IEndListener;
import com.cyraro.app.lib.views.textsurface.interfaces.ITextSurfaceAnimation;

/**
 * Takes a text off its surface: it fades to nothing over DURATION ms and is then removed.
 */
public class BounceOut implements ITextSurfaceAnimation {

	private static final long DURATION = 400;

	private TextSurface mTextSurface;
	private Text mText;

	public BounceOut(TextSurface textSurface, Text text) {
		mTextSurface = textSurface;
		mText = text;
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
	}

	/**
	 * Nothing to prepare: the text is expected to be on the surface already, put there by an
	 * earlier animation such as Bounce.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void start(@Nullable final IEndListener listener) {
		final TextSurface surface = mTextSurface;
		// With no surface the animation ends immediately and the text is left as it is.
		if (surface == null) {
			if (listener != null) {
				listener.onAnimationEnd(this);
			}
			return;
		}
		// Starts from the paint's present alpha, so a half-faded text continues from where it is,
		// e.g. 255 to 0 for an opaque one.
		ValueAnimator animator = ValueAnimator.ofInt(mText.getPaint().getAlpha(), 0);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mText.getPaint().setAlpha((Integer) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Android also calls this after a cancel, so a reset still removes the text and
				// reports the end.
				surface.removeText(mText);
				if (listener != null) {
					listener.onAnimationEnd(BounceOut.this);
				}
			}
		});
		surface.startAnimator(animator);
	}

	@Override
	public long getDuration() {
		return DURATION;
	}
}
