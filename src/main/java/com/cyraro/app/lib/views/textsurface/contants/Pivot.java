package com.cyraro.app.lib.views.textsurface.contants;

/**
 * Pivot constants, each a distinct power of two from 1 to 32.
 */
public class Pivot {
	public static final int LEFT = 4, TOP = 1, RIGHT = 16, BOTTOM = 2, CENTER = 32;
}
