/*
 * Holds one album's title, its URI string and the list of its pictures. The list is stored and
 * returned as given, so a caller that changes it also changes this album's photos.
 */
package com.privania.app.model;

import java.util.ArrayList;

/**
 * One folder of pictures on the device.
 */
public class Album {
    private String title;
    private String albumUri;
    private ArrayList<PhotoItem> photos;

    public Album(String title, String albumUri, ArrayList<PhotoItem> photos) {
        this.title = title;
        this.albumUri = albumUri;
        this.photos = photos;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbumUri() {
        return albumUri;
    }

    public ArrayList<PhotoItem> getPhotos() {
        return photos;
    }
}
