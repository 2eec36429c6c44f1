package com.cyraro.app.lib.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round avatar without a border: a CircleImageView whose ring is switched off.
 */
public class CircularImageView extends CircleImageView {

    public CircularImageView(Context context) {
        super(context);
        setBorderWidthPx(0);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBorderWidthPx(0);
    }
}
