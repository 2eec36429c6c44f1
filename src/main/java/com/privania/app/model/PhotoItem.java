/*
 * Carries a picture's path and time so that lists of them can travel in bundles and intents, as
 * the album grid's arguments do.
 */
package com.privania.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture file of an album: its path and its modification time.
 */
public class PhotoItem implements Parcelable {
    private String imageUri;
    private long date;

    public PhotoItem(String imageUri, long date) {
        this.imageUri = imageUri;
        this.date = date;
    }

    public String getImageUri() {
        return imageUri;
    }

    public long getDate() {
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read the fields in this same order, string then long, so adding a
        // field means changing both places.
        dest.writeString(imageUri);
        dest.writeLong(date);
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel source) {
            return new PhotoItem(source.readString(), source.readLong());
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
