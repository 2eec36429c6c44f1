package com.cyraro.app.lib.views.effectScroll;

/**
 * Scroll events of an effectScroll.ObservableScrollView. Only onScrollChanged must be
 * implemented; the other events are ignored unless overridden.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * @param scrollY     the scroll view's scrollY
     * @param firstScroll true for the first move after a finger went down
     * @param dragging    true while a finger is on the view
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /** The content started to move. */
    default void onScrollStarted() {
    }

    /** The content stopped moving (STOP) after the finger was lifted and any fling ended. */
    default void onScrollStateChanged(ScrollState scrollState) {
    }

    default void onDownMotionEvent() {
    }

    default void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /** The content was scrolled to its end. */
    default void onScrollReachBottom() {
    }
}
