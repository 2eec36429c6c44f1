package com.cyraro.app.lib.views.zdepthshadowlayout;

/**
 * Parameters of a z-depth shadow, the type handed to Shadow.setParameter. No shadow
 * implementation exists in the app, so it carries no values yet.
 */
public class ZDepthParam {
}
