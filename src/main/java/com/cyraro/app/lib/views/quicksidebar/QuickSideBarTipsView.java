package com.cyraro.app.lib.views.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The bubble beside a QuickSideBarView that shows the touched letter, drawn at the letter's
 * height on the bar (this view is meant to lie level with the bar).
 */
public class QuickSideBarTipsView extends View {

    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private String mLetter = "";
    private float mCenterY;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        mBubblePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(mRadius);
    }

    /**
     * @param letter   the letter to show
     * @param position its index on the bar (not needed for drawing)
     * @param y        the vertical centre of the letter on the bar
     */
    public void setText(String letter, int position, float y) {
        mLetter = letter;
        mCenterY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetter == null || mLetter.length() == 0) {
            return;
        }
        float cx = getWidth() - mRadius;
        // Kept inside the view near the top and bottom.
        float cy = Math.max(mRadius, Math.min(getHeight() - mRadius, mCenterY));
        canvas.drawCircle(cx, cy, mRadius, mBubblePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(mLetter, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
