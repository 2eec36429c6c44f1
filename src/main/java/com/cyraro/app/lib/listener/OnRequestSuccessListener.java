/*
 * Single no-argument callback that signals a request succeeded.
 */
package com.cyraro.app.lib.listener;

public interface OnRequestSuccessListener {
    void onSuccess();
}
