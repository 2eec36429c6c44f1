package com.cyraro.app.lib.views.textsurface;

import android.graphics.Paint;

import com.cyraro.app.lib.views.textsurface.contants.Pivot;

/**
 * Builds a Text: TextBuilder.create("name").setPaint(p).setColor(c).setPosition(x, y).build().
 * The paint is copied, so one Paint can serve several texts.
 */
public class TextBuilder {

	private final String mValue;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Integer mColor;
	private Integer mAlpha;
	private final float[] mPadding = new float[4];
	private float mScaleX = 1f;
	private float mScaleY = 1f;
	private int mPivot = Pivot.CENTER;
	private float mX;
	private float mY;

	private TextBuilder(String value) {
		mValue = value;
	}

	public static TextBuilder create(String value) {
		return new TextBuilder(value);
	}

	public TextBuilder setPaint(Paint paint) {
		mPaint = new Paint(paint);
		return this;
	}

	/**
	 * 0..255; applied after the colour, so it wins over the colour's own alpha.
	 */
	public TextBuilder setAlpha(int alpha) {
		mAlpha = alpha;
		return this;
	}

	public TextBuilder setColor(int color) {
		mColor = color;
		return this;
	}

	public TextBuilder setPadding(float left, float top, float right, float bottom) {
		mPadding[0] = left;
		mPadding[1] = top;
		mPadding[2] = right;
		mPadding[3] = bottom;
		return this;
	}

	public TextBuilder setScale(float scale, int pivot) {
		return setScale(scale, scale, pivot);
	}

	public TextBuilder setScale(float scaleX, float scaleY, int pivot) {
		mScaleX = scaleX;
		mScaleY = scaleY;
		mPivot = pivot;
		return this;
	}

	/**
	 * Top-left corner of the text box relative to the surface centre.
	 */
	public TextBuilder setPosition(float x, float y) {
		mX = x;
		mY = y;
		return this;
	}

	private Paint paint() {
		if (mColor != null) {
			mPaint.setColor(mColor);
		}
		if (mAlpha != null) {
			mPaint.setAlpha(mAlpha);
		}
		return mPaint;
	}

	public Text build() {
		return new Text(mValue, paint(), mPadding.clone(), mScaleX, mScaleY, mPivot, mX, mY);
	}

	public NoCompareText buidNoCompare() {
		return new NoCompareText(mValue, paint(), mPadding.clone(), mScaleX, mScaleY, mPivot, mX, mY);
	}
}
