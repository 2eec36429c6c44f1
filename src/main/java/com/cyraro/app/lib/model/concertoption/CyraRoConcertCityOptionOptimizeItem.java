/*
 * Holds one city entry as a letter, a city name and a first-flag, and carries it across Android
 * Parcel boundaries. writeToParcel and the Parcel constructor have to keep the same field order,
 * and CREATOR calls that constructor to rebuild each instance.
 */
package com.cyraro.app.lib.model.concertoption;

import android.os.Parcel;
import android.os.Parcelable;

public class CyraRoConcertCityOptionOptimizeItem implements Parcelable {

    private String letter;
    private String city;
    private boolean isFirst;

    public CyraRoConcertCityOptionOptimizeItem() {

    }

    public CyraRoConcertCityOptionOptimizeItem(String letter, String city, boolean isFirst) {
        this.letter = letter;
        this.city = city;
        this.isFirst = isFirst;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(letter);
        dest.writeString(city);
        // The boolean goes into the parcel as one byte, 1 for true and 0 for false.
        dest.writeByte(isFirst ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads letter, then city, then the flag, matching the write order. Both strings have the same
     * type, so swapping their reads would silently exchange letter and city instead of failing.
     */
    protected CyraRoConcertCityOptionOptimizeItem(Parcel in) {
        letter = in.readString();
        city = in.readString();
        // Any nonzero byte reads back as true, not only 1.
        isFirst = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CyraRoConcertCityOptionOptimizeItem> CREATOR = new Parcelable.Creator<CyraRoConcertCityOptionOptimizeItem>() {
        @Override
        public CyraRoConcertCityOptionOptimizeItem createFromParcel(Parcel source) {
            return new CyraRoConcertCityOptionOptimizeItem(source);
        }

        @Override
        public CyraRoConcertCityOptionOptimizeItem[] newArray(int size) {
            return new CyraRoConcertCityOptionOptimizeItem[size];
        }
    };
}
