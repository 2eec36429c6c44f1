/*
 * Passes a text value to the implementer as a String through one method.
 */
package com.cynofen.app.callback;

public interface CyraroTextChangeCallback {
    void textChanged(String text);
}
