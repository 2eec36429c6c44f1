/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so the two stay in step and a rebuilt instance is the same as one made with the
 * no-argument constructor.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Guru recruiting block of a profile (guru_recruit).
 */
public class GuruRecruit implements Parcelable {

    public GuruRecruit() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected GuruRecruit(Parcel in) {
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, which consumes no data.
     */
    public static final Creator<GuruRecruit> CREATOR = new Creator<GuruRecruit>() {
        @Override
        public GuruRecruit createFromParcel(Parcel source) {
            return new GuruRecruit(source);
        }

        @Override
        public GuruRecruit[] newArray(int size) {
            return new GuruRecruit[size];
        }
    };
}
