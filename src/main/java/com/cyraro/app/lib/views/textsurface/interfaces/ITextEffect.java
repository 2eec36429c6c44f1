package com.cyraro.app.lib.views.textsurface.interfaces;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Text animation that draws one letter at x, y onto a Canvas with a Paint.
 */
public interface ITextEffect extends ITextSurfaceAnimation {
	void apply(Canvas canvas, String letter, float x, float y, Paint paint);
}
