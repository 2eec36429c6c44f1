package com.cyraro.app.lib.views.textsurface.interfaces;

import com.cyraro.app.lib.views.textsurface.contants.TYPE;

import java.util.LinkedList;

/**
 * Surface animation that groups a LinkedList of child animations with a TYPE mode.
 */
public interface ISet extends ISurfaceAnimation {
	LinkedList<ISurfaceAnimation> getAnimations();
	TYPE getType();
}
