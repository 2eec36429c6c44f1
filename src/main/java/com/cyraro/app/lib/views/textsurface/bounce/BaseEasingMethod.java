package com.cyraro.app.lib.views.textsurface.bounce;

import android.animation.TypeEvaluator;

/**
 * An easing curve over a fixed duration. calculate(t, b, c, d) gives the value at t ms of d,
 * going from b to b + c. As a TypeEvaluator it maps an animator's linear fraction onto the curve.
 */
public abstract class BaseEasingMethod implements TypeEvaluator<Number> {

	protected float mDuration;

	public BaseEasingMethod(float duration) {
		mDuration = duration;
	}

	public abstract Float calculate(float currentMillis, float startValue, float difference, float duration);

	@Override
	public final Float evaluate(float fraction, Number startValue, Number endValue) {
		float start = startValue.floatValue();
		return calculate(mDuration * fraction, start, endValue.floatValue() - start, mDuration);
	}
}
