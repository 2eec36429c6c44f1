/*
 * Plain holder for a latitude and longitude pair, with no range checks.
 */
package com.cyraro.app.lib.model.location;

public class LatLngEntity {
    public double mLat;
    public double mLng;

    public LatLngEntity(double lat, double lng) {
        this.mLat = lat;
        this.mLng = lng;
    }
}
