// Stand-in for the Baidu map SDK camera state (com.baidu.mapapi.map.MapStatus): centre, zoom,
// rotation and tilt.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final Point targetScreen;
    public final float zoom;
    public final float rotate;
    public final float overlook;

    MapStatus(LatLng target, Point targetScreen, float zoom, float rotate, float overlook) {
        this.target = target;
        this.targetScreen = targetScreen;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
    }

    public static final class Builder {
        private LatLng target = new LatLng(0, 0);
        private Point targetScreen;
        private float zoom = 3f;
        private float rotate;
        private float overlook;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, targetScreen, zoom, rotate, overlook);
        }
    }
}
