package com.cyraro.app.lib.views.effectScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling to ObservableScrollViewCallbacks: start, every move,
 * reaching the bottom, touch down/up, and STOP once still for STOP_DELAY ms after the finger
 * is up.
 */
public class ObservableScrollView extends ScrollView {

    private static final long STOP_DELAY = 100;

    private ObservableScrollViewCallbacks mCallbacks;
    private boolean mDragging;
    private boolean mFirstScroll;
    private boolean mScrolling;
    private int mDownScrollY;

    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            if (mDragging) {
                return;
            }
            mScrolling = false;
            if (mCallbacks != null) {
                mCallbacks.onScrollStateChanged(ScrollState.STOP);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks == null) {
            return;
        }
        if (!mScrolling) {
            mScrolling = true;
            mCallbacks.onScrollStarted();
        }
        mCallbacks.onScrollChanged(t, mFirstScroll, mDragging);
        mFirstScroll = false;
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child != null && t > oldt && t + getHeight() - getPaddingBottom() >= child.getBottom()) {
            mCallbacks.onScrollReachBottom();
        }
        removeCallbacks(mStopCheck);
        postDelayed(mStopCheck, STOP_DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mCallbacks != null) {
                    int y = getScrollY();
                    mCallbacks.onUpOrCancelMotionEvent(y > mDownScrollY ? ScrollState.UP
                            : y < mDownScrollY ? ScrollState.DOWN : ScrollState.STOP);
                }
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

    private void onDown() {
        mDragging = true;
        mFirstScroll = true;
        mDownScrollY = getScrollY();
        if (mCallbacks != null) {
            mCallbacks.onDownMotionEvent();
        }
    }
}
