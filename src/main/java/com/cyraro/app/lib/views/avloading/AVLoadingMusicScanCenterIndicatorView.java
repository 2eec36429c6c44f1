package com.cyraro.app.lib.views.avloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

/**
 * Centre of the music scan: a filled disc that pulses between 80% and 100% of the view's size
 * once a second while shown.
 */
public class AVLoadingMusicScanCenterIndicatorView extends AVLoadingIndicatorView {

    private static final long PULSE_MS = 1000;

    public AVLoadingMusicScanCenterIndicatorView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public AVLoadingMusicScanCenterIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float f = cycleFraction(PULSE_MS);
        // Up and back down within one pulse.
        float scale = 0.8f + 0.2f * (1 - Math.abs(2 * f - 1));
        // Half transparent, so what lies under the centre still shows.
        mPaint.setAlpha(128);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * scale, mPaint);
        if (getVisibility() == VISIBLE) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
