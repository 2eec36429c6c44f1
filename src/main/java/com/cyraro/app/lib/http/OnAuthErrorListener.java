/*
 * Callback for authentication errors that receives an OnLoginListener.
 */
package com.cyraro.app.lib.http;

import com.cyraro.app.lib.listener.OnLoginListener;

public interface OnAuthErrorListener {
    void onAuthError(OnLoginListener listener);
}
