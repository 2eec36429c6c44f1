/*
 * Two point lists for a profile map: places the user went to for concerts and places they want to
 * go. Each PointInfo holds a city, nation, concert count and coordinates. Both lists start out
 * null and are only set through their setters.
 */
package com.cyraro.app.lib.model.profile;

import java.util.List;

/**
 * Map of a profile: the places of the concerts a user has been to and wants to go to, one point
 * per city with the number of concerts there.
 */
public class ProfileMapEntity {

    /**
     * Stays null when it is not set; the getter returns this same list, not a copy.
     */
    private List<PointInfo> traveled_concerts;

    private List<PointInfo> wish_concerts;

    public List<PointInfo> getTraveled_concerts() {
        return traveled_concerts;
    }

    public void setTraveled_concerts(List<PointInfo> traveled_concerts) {
        this.traveled_concerts = traveled_concerts;
    }

    public List<PointInfo> getWish_concerts() {
        return wish_concerts;
    }

    public void setWish_concerts(List<PointInfo> wish_concerts) {
        this.wish_concerts = wish_concerts;
    }

    /**
     * One map point. Count is the number of concerts at that place and defaults to 0 when unset.
     */
    public static class PointInfo {

        private String city;

        private String nation;

        private int count;

        /**
         * Latitude and longitude are doubles that default to 0.0 when unset, so a missing position
         * reads as 0,0.
         */
        private double latitude;

        private double longitude;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
