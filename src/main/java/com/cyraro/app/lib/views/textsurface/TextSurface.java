package com.cyraro.app.lib.views.textsurface;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyraro.app.lib.views.textsurface.interfaces.IEndListener;
import com.cyraro.app.lib.views.textsurface.interfaces.ISurfaceAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer on which Texts are drawn and animated. play() hands an animation this surface and
 * starts it; the animations add their texts, move and fade them, and take them off again.
 * reset() stops all running animations and clears the surface.
 */
public class TextSurface extends FrameLayout {

	private final List<Text> mTexts = new ArrayList<>();
	private final List<ValueAnimator> mAnimators = new ArrayList<>();
	private final SurfaceCamera mCamera = new SurfaceCamera();

	public TextSurface(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public TextSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public void play(ISurfaceAnimation animation) {
		play(animation, null);
	}

	public void play(ISurfaceAnimation animation, IEndListener listener) {
		animation.setTextSurface(this);
		animation.onStart();
		animation.start(listener);
	}

	public void reset() {
		for (ValueAnimator animator : new ArrayList<>(mAnimators)) {
			animator.cancel();
		}
		mAnimators.clear();
		mTexts.clear();
		invalidate();
	}

	/**
	 * Puts a text on the surface; an equal text already there is replaced.
	 */
	public void addText(Text text) {
		mTexts.remove(text);
		mTexts.add(text);
		invalidate();
	}

	public void removeText(Text text) {
		mTexts.remove(text);
		invalidate();
	}

	/**
	 * Starts an animator that draws on this surface; reset() cancels it.
	 */
	public void startAnimator(final ValueAnimator animator) {
		mAnimators.add(animator);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mAnimators.remove(animator);
			}
		});
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				invalidate();
			}
		});
		animator.start();
	}

	public SurfaceCamera getCamera() {
		return mCamera;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		int save = canvas.save();
		mCamera.apply(canvas, centerX, centerY);
		for (Text text : mTexts) {
			text.onDraw(canvas, centerX, centerY);
		}
		canvas.restoreToCount(save);
	}
}
