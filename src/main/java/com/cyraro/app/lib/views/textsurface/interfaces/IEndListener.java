package com.cyraro.app.lib.views.textsurface.interfaces;

/**
 * Callback that receives the ISurfaceAnimation which has ended.
 */
public interface IEndListener {
	public void onAnimationEnd(ISurfaceAnimation anim);
}
