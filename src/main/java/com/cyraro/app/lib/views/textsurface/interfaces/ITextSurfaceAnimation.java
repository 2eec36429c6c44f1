package com.cyraro.app.lib.views.textsurface.interfaces;

import android.support.annotation.NonNull;

import com.cyraro.app.lib.views.textsurface.Text;

/**
 * Surface animation bound to a Text, which is given through setInitValues and read by getText.
 */
public interface ITextSurfaceAnimation extends ISurfaceAnimation {
	void setInitValues(@NonNull Text text);
	Text getText();
}
