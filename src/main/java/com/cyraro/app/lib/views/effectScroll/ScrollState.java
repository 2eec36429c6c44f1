package com.cyraro.app.lib.views.effectScroll;

/**
 * STOP: the scroll view is still. UP: the content moved up (scrollY grew). DOWN: it moved down.
 */
public enum ScrollState {
    STOP, UP, DOWN
}
