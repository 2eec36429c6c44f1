/*
 * Draws the image clipped to a circle, then strokes a ring on top of it. init sets the default
 * ring width, colour and centre-crop scaling, and the two setters change the ring and ask for a
 * redraw.
 */
package com.cyraro.app.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn clipped to the largest circle that fits, with a ring in the border colour
 * (2 dp wide, white until setBorderColor).
 */
public class CircleImageView extends ImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private float mBorderWidth;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 2 dp in pixels, for example 4 px at density 2.
        mBorderWidth = 2 * getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(Color.WHITE);
        // Centre-crop fills the whole view, so the picture reaches the circle's edge on every
        // side.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBorderColor(int borderColor) {
        if (mBorderPaint.getColor() != borderColor) {
            mBorderPaint.setColor(borderColor);
            invalidate();
        }
    }

    protected void setBorderWidthPx(float width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The path is rebuilt on every draw so it follows the view's current size.
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Restoring to this save count removes the clip before the ring is drawn.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A width of zero draws no ring.
        if (mBorderWidth > 0) {
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside the clip edge: a 100 px view with a 4 px ring strokes radius 48,
            // covering 46 to 50.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2, mBorderPaint);
        }
    }
}
