package com.cyraro.app.lib.views.textsurface.contants;

/**
 * Side constants, each a distinct power of two from 1 to 64.
 */
public class Side {
	public static final int LEFT = 1, RIGHT = 2, TOP = 4, BOTTOM = 16, CENTER = 64;
}
