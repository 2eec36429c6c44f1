/*
 * Callback interface with one no-argument method that signals an attach event.
 */
package com.cyraro.app.lib.listener;

public interface OnAttachListener {

    void onAttach();
}
