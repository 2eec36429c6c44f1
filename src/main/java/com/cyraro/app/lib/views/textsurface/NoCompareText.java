package com.cyraro.app.lib.views.textsurface;

import android.graphics.Paint;

/**
 * A Text equal only to itself, for marks such as "|" that may be on the surface many times.
 */
public class NoCompareText extends Text {

	NoCompareText(String value, Paint paint, float[] padding, float scaleX, float scaleY, int pivot, float x, float y) {
		super(value, paint, padding, scaleX, scaleY, pivot, x, y);
	}

	@Override
	public boolean equals(Object o) {
		return this == o;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}
}
