package com.cyraro.app.lib.views.Observable;

/**
 * Direction of the last drag when the finger is lifted: STOP when the view did not move, UP when
 * the content moved up (scrollY grew), DOWN when it moved down.
 */
public enum ScrollState {
    STOP, UP, DOWN
}
