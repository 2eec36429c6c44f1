/*
 * A single callback with no argument and no result, the same shape as AwesomeAddItemCallback.
 */
package com.cynofen.app.callback;

public interface CyraRoCallback {

    void call();
}
