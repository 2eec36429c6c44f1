package com.cyraro.app.lib.views.textsurface;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyraro.app.lib.views.textsurface.contants.Pivot;

/**
 * One piece of text on a TextSurface. Its position is the top-left corner of its box, relative to
 * the surface centre; the box is the text plus padding, scaled about the pivot (Pivot flags).
 * An animation moves it down by offsetY and fades it through the paint's alpha. Two Texts with
 * the same string are equal, so a surface shows a string only once.
 */
public class Text {

	private final String mValue;
	private final Paint mPaint;
	private final float mPadLeft, mPadTop, mPadRight, mPadBottom;
	private final float mScaleX, mScaleY;
	private final int mPivot;
	private final float mX, mY;
	private float mOffsetY;

	Text(String value, Paint paint, float[] padding, float scaleX, float scaleY, int pivot, float x, float y) {
		mValue = value;
		mPaint = paint;
		mPadLeft = padding[0];
		mPadTop = padding[1];
		mPadRight = padding[2];
		mPadBottom = padding[3];
		mScaleX = scaleX;
		mScaleY = scaleY;
		mPivot = pivot;
		mX = x;
		mY = y;
	}

	public String getValue() {
		return mValue;
	}

	public Paint getPaint() {
		return mPaint;
	}

	/**
	 * Unscaled height of the box: the font's line height plus the top and bottom padding.
	 */
	public float getHeight() {
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		return fm.descent - fm.ascent + mPadTop + mPadBottom;
	}

	public float getWidth() {
		return mPaint.measureText(mValue) + mPadLeft + mPadRight;
	}

	/**
	 * Top of the box relative to the surface centre, before the offset.
	 */
	public float getY() {
		return mY;
	}

	public void setOffsetY(float offsetY) {
		mOffsetY = offsetY;
	}

	public void onDraw(Canvas canvas, float centerX, float centerY) {
		float left = centerX + mX;
		float top = centerY + mY + mOffsetY;
		float width = getWidth();
		float height = getHeight();
		float pivotX = (mPivot & Pivot.LEFT) != 0 ? left : (mPivot & Pivot.RIGHT) != 0 ? left + width : left + width / 2;
		float pivotY = (mPivot & Pivot.TOP) != 0 ? top : (mPivot & Pivot.BOTTOM) != 0 ? top + height : top + height / 2;
		int save = canvas.save();
		canvas.scale(mScaleX, mScaleY, pivotX, pivotY);
		canvas.drawText(mValue, left + mPadLeft, top + mPadTop - mPaint.getFontMetrics().ascent, mPaint);
		canvas.restoreToCount(save);
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && mValue.equals(((Text) o).mValue);
	}

	@Override
	public int hashCode() {
		return mValue.hashCode();
	}
}
