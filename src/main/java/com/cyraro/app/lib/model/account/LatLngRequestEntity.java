/*
 * Serializable body holding a latitude and a longitude as doubles, mapped to the JSON keys lat and
 * lng.
 */
package com.cyraro.app.lib.model.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Last known position of the device, sent with the find-friends request.
 */
public class LatLngRequestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive doubles default to 0.0, so coordinates that are never set are sent as 0.0 rather
     * than left out.
     */
    @JSONField(name = "lat")
    private double lat;

    @JSONField(name = "lng")
    private double lng;

    public LatLngRequestEntity() {
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
