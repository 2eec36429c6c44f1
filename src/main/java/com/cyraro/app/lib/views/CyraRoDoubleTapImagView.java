/*
 * Image view that reports double taps to an optional callback. A GestureDetector built in the
 * constructor sees every touch event first; its listener forwards double taps to the callback set
 * through setDoubleTapListener, and events the detector does not consume fall back to the
 * ImageView's own handling.
 */
package com.cyraro.app.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CyraRoDoubleTapImagView extends ImageView {


    private CyraRoDoubleTapListener doubleTapListener;
    private final GestureDetector mGestureDetector;


    public interface CyraRoDoubleTapListener {
        boolean onDoubleTap(MotionEvent e);
    }


    public CyraRoDoubleTapImagView(Context context) {
        this(context, null);
    }

    public CyraRoDoubleTapImagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CyraRoDoubleTapImagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // Claim the down event so the detector also receives the rest of the gesture.
        return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }


    /**
     * 双击事件传递
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // With no callback registered a double tap still counts as handled; with one, the
            // callback's return value becomes what the detector reports to onTouchEvent.
            return doubleTapListener != null ? doubleTapListener.onDoubleTap(e) : true;
        }
    }

    /**
     * The gesture listener reads this field on each double tap, so it can be replaced or set to
     * null at any time.
     */
    public void setDoubleTapListener(CyraRoDoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

}
