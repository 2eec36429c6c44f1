package com.cyraro.app.lib.views.textsurface.interfaces;

import com.cyraro.app.lib.views.textsurface.SurfaceCamera;

/**
 * Surface animation that additionally receives a SurfaceCamera through setCamera.
 */
public interface ICameraAnimation extends ISurfaceAnimation {
	void setCamera(SurfaceCamera camera);
}
