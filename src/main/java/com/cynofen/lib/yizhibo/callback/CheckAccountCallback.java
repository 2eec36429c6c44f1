/*
 * A single callback method, call(), with no arguments and no result.
 */
package com.cynofen.lib.yizhibo.callback;

public interface CheckAccountCallback {
    void call();
}
