/*
 * Callback that receives the id and name of a clicked search word.
 */
package com.cyraro.app.lib.listener;

public interface OnSearchWordClicked {
    void onClicked(String id, String name);
}
