package com.cyraro.app.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scan progress ring: a faint full circle with an arc of `progress` degrees (0..360) drawn
 * clockwise from the top. The "progress" property is animated with ObjectAnimator.
 */
public class ScanProgress extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public ScanProgress(Context context) {
        super(context);
        init();
    }

    public ScanProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.argb(0x40, 0xFF, 0xFF, 0xFF));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mArcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        mOval.set(inset, inset, size - inset, size - inset);
        mOval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawOval(mOval, mTrackPaint);
        canvas.drawArc(mOval, -90, mProgress, false, mArcPaint);
    }
}
