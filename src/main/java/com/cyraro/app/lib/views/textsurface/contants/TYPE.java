package com.cyraro.app.lib.views.textsurface.contants;

/**
 * Two modes, SEQUENTIAL and PARALLEL, that ISet reports through getType.
 */
public enum TYPE {
	SEQUENTIAL, PARALLEL
}
