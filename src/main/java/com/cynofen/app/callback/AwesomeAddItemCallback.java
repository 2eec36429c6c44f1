/*
 * A single callback with no argument and no result, fired through call.
 */
package com.cynofen.app.callback;

public interface AwesomeAddItemCallback {

    void call();
}
