/*
 * Tracks whether a finger is down, from touch events, and whether the content is moving, from
 * scroll changes. Each scroll change reschedules mStopCheck, so the stop report comes STOP_DELAY
 * ms after the last movement, and the check is put off while a finger is still down. mFirstScroll
 * flags the first scroll change of each touch.
 */
package com.cyraro.app.lib.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A NestedScrollView that reports its scrolling: onStartNestedScroll when the content starts to
 * move, onScrollChanged on every move, and onStopNestedScroll once the finger is up and the
 * content has been still for STOP_DELAY ms (so a fling counts until it ends).
 */
public class CyraRoNestedScrollView extends NestedScrollView {

    private static final long STOP_DELAY = 100;

    private NestedScrollListener mListener;
    private boolean mDragging;
    private boolean mScrolling;
    private boolean mFirstScroll;

    /**
     * Runs after a quiet period; while the finger is down it does nothing, and the UP handler
     * posts it again.
     */
    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            if (mDragging) {
                return;
            }
            mScrolling = false;
            if (mListener != null) {
                mListener.onStopNestedScroll();
            }
        }
    };

    public interface NestedScrollListener {
        void onStartNestedScroll();

        void onStopNestedScroll();

        void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
    }

    public CyraRoNestedScrollView(Context context) {
        super(context);
    }

    public CyraRoNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedScrollListener(NestedScrollListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch marks its next scroll change as the first.
                mDragging = true;
                mFirstScroll = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Posting again after lift-off lets a stop be reported when the content was
                // already still under the finger.
                if (mScrolling) {
                    removeCallbacks(mStopCheck);
                    postDelayed(mStopCheck, STOP_DELAY);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first change after a stop reports a start.
        if (!mScrolling) {
            mScrolling = true;
            if (mListener != null) {
                mListener.onStartNestedScroll();
            }
        }
        if (mListener != null) {
            mListener.onScrollChanged(t, mFirstScroll, mDragging);
        }
        mFirstScroll = false;
        // Removing before posting keeps a single pending check, so a fling that moves every frame
        // postpones the stop until 100 ms after its last frame.
        removeCallbacks(mStopCheck);
        postDelayed(mStopCheck, STOP_DELAY);
    }
}
