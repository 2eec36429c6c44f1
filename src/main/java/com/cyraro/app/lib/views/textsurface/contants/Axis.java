package com.cyraro.app.lib.views.textsurface.contants;

/**
 * Axis constants 1, 2 and 4, distinct powers of two.
 */
public class Axis {
	public static final int X = 1, Y = 2, Z = 4;
}
