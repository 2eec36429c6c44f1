/*
 * After normal measuring, replaces the height with one scaled from the measured width by the
 * drawable's height-to-width ratio, whatever the height spec asked.
 */
package com.cyraro.app.lib.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fills its width and takes the height that keeps its picture's aspect ratio.
 */
public class FixRatioView extends ImageView {

    public FixRatioView(Context context) {
        super(context);
    }

    public FixRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        // Drawables without an intrinsic size report -1 and keep the normal measure.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int width = getMeasuredWidth();
            // Integer maths truncates: width 300 with a 400 by 200 picture gives height 150.
            setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        }
    }
}
