package com.cyraro.app.lib.views.Observable;

/**
 * Scroll events of an ObservableRecyclerView.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * @param scrollY     how far the content is scrolled from its top, in pixels
     * @param firstScroll true for the first move after a finger went down
     * @param dragging    true while a finger is on the view
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
