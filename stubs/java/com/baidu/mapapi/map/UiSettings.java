// Stand-in for the Baidu map SDK gesture settings (com.baidu.mapapi.map.UiSettings): keeps them.
package com.baidu.mapapi.map;

/**
 * The flags are only stored and never read here, unlike the Baidu SDK, which applies them to the
 * map's gestures.
 */
public class UiSettings {
    private boolean zoomGestures = true;
    private boolean scrollGestures = true;
    private boolean compass = true;
    private boolean rotateGestures = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
