package com.cyraro.app.lib.views.avloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scanning ripple: a ring that grows from the centre to the view's edge and fades out, once
 * every 1.5 s, while the view is shown.
 */
public class AVLoadingIndicatorView extends View {

    private static final long CYCLE_MS = 1500;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        super(context);
        init();
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Fraction 0..1 of the current cycle.
     */
    protected float cycleFraction(long cycleMs) {
        return (SystemClock.uptimeMillis() % cycleMs) / (float) cycleMs;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float f = cycleFraction(CYCLE_MS);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
        mPaint.setAlpha((int) (255 * (1 - f)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, mPaint);
        if (getVisibility() == VISIBLE) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
