/*
 * Callback with one no-argument method that signals a detach event.
 */
package com.cyraro.app.lib.listener;

public interface OnDetachedListener {

    void onDetached();
}
