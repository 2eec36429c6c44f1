package com.cyraro.app.lib.views.textsurface;

import android.graphics.Canvas;

/**
 * The view onto a TextSurface: the whole text layer is moved by (transX, transY) and scaled
 * about the surface centre before the texts are drawn.
 */
public class SurfaceCamera {

	private float mTransX;
	private float mTransY;
	private float mScale = 1f;

	public void setTransX(float transX) {
		mTransX = transX;
	}

	public void setTransY(float transY) {
		mTransY = transY;
	}

	public void setScale(float scale) {
		mScale = scale;
	}

	void apply(Canvas canvas, float centerX, float centerY) {
		canvas.translate(mTransX, mTransY);
		canvas.scale(mScale, mScale, centerX, centerY);
	}
}
