/*
 * Groups the filter cities under one letter. It is filled from JSON and carried in a Parcel as the
 * letter string followed by the names list.
 */
package com.cyraro.app.lib.model.concertoption;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Cities of the concert filter that start with one letter.
 */
public class CyraRoConcertCityOptionItem implements Parcelable {

    @JSONField(name = "letter")
    private String letter;

    /**
     * The list stays null, not empty, when the answer has no names key.
     */
    @JSONField(name = "names")
    private ArrayList<String> names;

    public CyraRoConcertCityOptionItem() {
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setNames(ArrayList<String> names) {
        this.names = names;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.letter);
        // writeStringList writes a null list as a count of -1, and createStringArrayList then
        // returns null. A missing list therefore stays null after the round trip.
        dest.writeStringList(this.names);
    }

    /**
     * Reads letter before names, matching the write order. createStringArrayList returns a new
     * ArrayList holding the strings in their written order.
     */
    protected CyraRoConcertCityOptionItem(Parcel in) {
        this.letter = in.readString();
        this.names = in.createStringArrayList();
    }

    public static final Creator<CyraRoConcertCityOptionItem> CREATOR = new Creator<CyraRoConcertCityOptionItem>() {
        @Override
        public CyraRoConcertCityOptionItem createFromParcel(Parcel source) {
            return new CyraRoConcertCityOptionItem(source);
        }

        @Override
        public CyraRoConcertCityOptionItem[] newArray(int size) {
            return new CyraRoConcertCityOptionItem[size];
        }
    };
}
