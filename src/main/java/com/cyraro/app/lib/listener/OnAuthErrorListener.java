/*
 * Extends the http package's listener of the same name, adding a variant that receives an
 * OnLoginListener.
 */
package com.cyraro.app.lib.listener;

public interface OnAuthErrorListener extends com.cyraro.app.lib.http.OnAuthErrorListener {

    void onAuthError(OnLoginListener callback);
}
