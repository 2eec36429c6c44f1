/*
 * Pair of no-argument callbacks for upward and downward scroll events.
 */
package com.cyraro.app.lib.listener;

public interface OnRecycleViewScoll {

    void onScrollUp();

    void onScrollDown();
}
