/*
 * Callback with one no-argument method, fired when a countdown ends.
 */
package com.cyraro.app.lib.listener;

public interface OnCoundDownEnded {

    void onCountDownEnded();
}
