// Stand-in for the Baidu map SDK map view (com.baidu.mapapi.map.MapView): a plain view that draws
// only a plain background (no tiles) and hands out the BaiduMap that keeps the camera and overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class MapView extends View {
    private static String customMapStylePath;
    private static boolean mapCustomEnable;

    private final BaiduMap map = new BaiduMap();
    private boolean zoomControls = true;
    private boolean scaleControl = true;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(0xFFE6ECEF);
    }

    public static void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    public void showScaleControl(boolean show) {
        scaleControl = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onViewAttached();
    }
}
