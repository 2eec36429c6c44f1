/*
 * Plain holder for one gallery image: its id, path, names, MIME type, bucket name, added and
 * modified times, description, location and orientation. It has no JSON annotations and no parcel
 * code, so it exists only in memory and is filled through its setters one field at a time. Each
 * getter returns the field as stored; nothing is checked or derived.
 */
package com.cyraro.app.lib.model.liveshot;

/**
 * An image of the device gallery (MediaStore row); never parsed from JSON.
 */
public class PhotoEntity {

    /**
     * An int that defaults to 0, so a photo whose id was never set reads as id 0.
     */
    private int id;

    private String path;

    private String title;

    private String displayName;

    private String mimeType;

    private String bucketDisPlayName;

    /**
     * Both timestamps are longs that default to 0 when not set; nothing here fixes their unit.
     */
    private long dateAdded;

    private long dateMpdified;

    private String des;

    /**
     * Latitude and longitude default to 0.0, so a photo without a location can't be told apart
     * from one taken at 0,0.
     */
    private double lat;

    private double lng;

    /**
     * Defaults to 0 until set; the value is stored as given, with no check on its range.
     */
    private int orientation;

    public PhotoEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getBucketDisPlayName() {
        return bucketDisPlayName;
    }

    public void setBucketDisPlayName(String bucketDisPlayName) {
        this.bucketDisPlayName = bucketDisPlayName;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public long getDateMpdified() {
        return dateMpdified;
    }

    public void setDateMpdified(long dateMpdified) {
        this.dateMpdified = dateMpdified;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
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

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
