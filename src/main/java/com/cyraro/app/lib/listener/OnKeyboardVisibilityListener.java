/*
 * Callback that is told whether the keyboard is now visible or hidden.
 */
package com.cyraro.app.lib.listener;

public interface OnKeyboardVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
