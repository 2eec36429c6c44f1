/*
 * Draws one arc whose start angle comes from the clock and, while visible, asks for another frame
 * after each draw, so the arc turns without any stored animation state.
 */
package com.cyraro.app.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate busy spinner: a 90 degree arc turning once a second while the view is shown.
 */
public class CircleProgressView extends View {

    private static final long TURN_MS = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40 dp square; resolveSize lets an exact or smaller limit from the parent win.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Insetting by the full stroke width keeps the round-capped stroke inside the square.
        mOval.set(inset, inset, size - inset, size - inset);
        // Centres the square within the longer side: in a 120 by 80 view the square is 80 and
        // moves 20 px right.
        mOval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        // The angle follows the position within the current second: 250 ms in gives 90 degrees.
        float start = 360f * (SystemClock.uptimeMillis() % TURN_MS) / TURN_MS;
        canvas.drawArc(mOval, start, 90, false, mPaint);
        // Requesting the next frame only while VISIBLE ends the redraw loop once the view is
        // hidden or gone.
        if (getVisibility() == VISIBLE) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
