/*
 * Bounce ease-out curve: calculate normalizes elapsed time to 0..1 and picks one of four parabolic
 * segments by time. It then scales that 0..1 value by difference and adds startValue.
 */
package com.cyraro.app.lib.views.textsurface.bounce;

public class BounceEaseOut extends BaseEasingMethod {
	public BounceEaseOut(float duration) {
		super(duration);
	}

	public Float calculate(float currentMillis, float startValue, float difference, float duration) {
		if ((currentMillis /= duration) < (1 / 2.75f))
			return difference * (7.5625f * currentMillis * currentMillis) + startValue;
		if (currentMillis < (2 / 2.75f))
			return difference * (7.5625f * (currentMillis -= (1.5f / 2.75f)) * currentMillis + .75f) + startValue;
		if (currentMillis < (2.5 / 2.75))
			return difference * (7.5625f * (currentMillis -= (2.25f / 2.75f)) * currentMillis + .9375f) + startValue;
		// At t = 1 this gives 7.5625 * (0.125 / 2.75)^2 + 0.984375 = 1, ending at startValue +
		// difference.
		return difference * (7.5625f * (currentMillis -= (2.625f / 2.75f)) * currentMillis + .984375f) + startValue;
	}
}
