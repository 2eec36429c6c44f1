package com.cyraro.app.lib.views.textsurface.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyraro.app.lib.views.textsurface.TextSurface;

/**
 * Base animation contract: takes a non-null TextSurface, starts with a nullable IEndListener, and
 * has an onStart hook and getDuration.
 */
public interface ISurfaceAnimation {
	void setTextSurface(@NonNull TextSurface textSurface);
	void onStart();
	void start(@Nullable IEndListener listener);
	long getDuration();
}
