// Stand-in for the Baidu map SDK map controller (com.baidu.mapapi.map.BaiduMap). The map is not
// rebuilt: it keeps the camera status (zoom held within the set limits) and the overlays it is
// given, reports "loaded" once its view is attached, and reports an animated camera move to the
// status listener (start, change, finish) when the move ends.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus.Builder().build();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean showPoi = true;
    private float maxZoom = 21f;
    private float minZoom = 3f;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void showMapPoi(boolean show) {
        this.showPoi = show;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        this.maxZoom = max;
        this.minZoom = min;
        status = clamp(status);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = clamp(update.status);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        final MapStatus to = clamp(update.status);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                status = to;
                if (statusListener != null) {
                    statusListener.onMapStatusChange(status);
                    statusListener.onMapStatusChangeFinish(status);
                }
            }
        }, Math.max(0, durationMs));
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** The overlays added since the last clear(), in order. */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
        if (loaded && callback != null) {
            postLoaded();
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    /** Called by the MapView when it is first attached to a window. */
    void onViewAttached() {
        if (!loaded) {
            loaded = true;
            postLoaded();
        }
    }

    private void postLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedCallback != null) {
                    loadedCallback.onMapLoaded();
                }
            }
        });
    }

    private MapStatus clamp(MapStatus s) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, s.zoom));
        return zoom == s.zoom ? s : new MapStatus(s.target, s.targetScreen, zoom, s.rotate, s.overlook);
    }
}
