/*
 * Groups the concerts for one date into two lists of InfoGraphicConcertInfo items, traveled and
 * wish, and serves as the element type of the concerts list in InfoGraphicConcert. Parcel data is
 * written as the traveled list, the wish list and then the date, and the Parcel constructor reads
 * them in that same order.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InfoGraphicConcertFlow implements Parcelable {
    /**
     * traveled : [{...}]
     * wish : [{...}]
     * date : string
     */
    private ArrayList<InfoGraphicConcertInfo> traveled;
    private ArrayList<InfoGraphicConcertInfo> wish;
    /**
     * Kept as the raw string from JSON; nothing here parses it or checks its format.
     */
    private String date;

    public InfoGraphicConcertFlow() {
    }


    public ArrayList<InfoGraphicConcertInfo> getTraveled() {
        return traveled;
    }

    public void setTraveled(ArrayList<InfoGraphicConcertInfo> traveled) {
        this.traveled = traveled;
    }

    public ArrayList<InfoGraphicConcertInfo> getWish() {
        return wish;
    }

    public void setWish(ArrayList<InfoGraphicConcertInfo> wish) {
        this.wish = wish;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.traveled);
        // Both lists share one element type, so changing their order here without changing the
        // constructor would silently swap traveled and wish instead of failing.
        dest.writeTypedList(this.wish);
        dest.writeString(this.date);
    }

    protected InfoGraphicConcertFlow(Parcel in) {
        this.traveled = in.createTypedArrayList(InfoGraphicConcertInfo.CREATOR);
        this.wish = in.createTypedArrayList(InfoGraphicConcertInfo.CREATOR);
        this.date = in.readString();
    }

    public static final Creator<InfoGraphicConcertFlow> CREATOR = new Creator<InfoGraphicConcertFlow>() {
        @Override
        public InfoGraphicConcertFlow createFromParcel(Parcel source) {
            return new InfoGraphicConcertFlow(source);
        }

        @Override
        public InfoGraphicConcertFlow[] newArray(int size) {
            return new InfoGraphicConcertFlow[size];
        }
    };
}
