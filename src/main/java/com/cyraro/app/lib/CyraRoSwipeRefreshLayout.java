/*
 * A SwipeRefreshLayout that will not begin intercepting a drag until the finger has moved down by
 * at least a distance read from a dimension resource. The down event records the first pointer and
 * its starting Y, and each later move is measured against that baseline. Only moves past the
 * threshold reach the parent's own interception logic.
 */
package com.cyraro.app.lib;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 谁说能下拉就一定要刷新的
 *
 */
public class CyraRoSwipeRefreshLayout extends SwipeRefreshLayout {

    // Indicates an invalid pointer
    private int activePointerId = -1;

    /**
     * Minimum downward travel in pixels before interception is considered, loaded by init from
     * both constructors.
     */
    private int touchSlop;
    private float initialDownY;

    public CyraRoSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public CyraRoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = context.getResources().getDimensionPixelOffset(R.dimen.cyraro_swipe_refresh_triger_threshold);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pointer 0 becomes the tracked pointer, and its Y is the baseline for every later
                // move.
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                initialDownY = getMotionEventY(ev, activePointerId);
                break;

            case MotionEvent.ACTION_MOVE:
                float y = getMotionEventY(ev, activePointerId);
                float yDiff = y - initialDownY;

                // Check if user has pulled 'down' past our trigger threshold.
                if (yDiff < touchSlop) {
                    // Returning false skips super and leaves the event with the child. With a 50
                    // px threshold and a down at y=100, a move to y=130 (difference 30) stays with
                    // the child, and an upward move gives a negative difference that also lands
                    // here.
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        int index = MotionEventCompat.findPointerIndex(ev, activePointerId);

        // A negative index means the tracked pointer is absent from this event, so -1 is returned
        // instead of a coordinate.
        return 0 > index ? -1 : MotionEventCompat.getY(ev, index);
    }
}
