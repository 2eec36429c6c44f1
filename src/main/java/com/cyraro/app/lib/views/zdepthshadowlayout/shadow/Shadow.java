package com.cyraro.app.lib.views.zdepthshadowlayout.shadow;

import android.graphics.Canvas;

import com.cyraro.app.lib.views.zdepthshadowlayout.ZDepthParam;

/**
 * Shadow
 * <p/>
 * this interface use at {@link com.cyraro.app.lib.views.zdepthshadowlayout.ZDepthShadowLayout}
 */
public interface Shadow {

    /**
     * the method called before rendering the shadow
     *
     * @param parameter shadow std
     * @param w                  the width of shadow
     * @param h                  the height of shadow
     * @param offsetX            the width of need offset to start render shadow
     * @param offsetY            the height of need offset to start render shadow
     */
    void setParameter(ZDepthParam parameter, int w, int h, int offsetX, int offsetY);

    /**
     * the method use for drawing somethings
     *
     * @param canvas canvas to draw on
     */
    void onDraw(Canvas canvas);

}
