/*
 * One concert on the timeline: its id, title, poster, month and day of the month. The month and
 * day are kept as strings exactly as received. It can be sent between Android components as a
 * Parcelable.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A concert on the music-step timeline.
 */
public class InfoGraphicConcertInfo implements Parcelable {

    private long id;

    private String title;

    private String poster;

    private String month;

    /**
     * Stored as a string, so it is shown as received and is not checked as a date.
     */
    private String day_of_month;

    public InfoGraphicConcertInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay_of_month() {
        return day_of_month;
    }

    public void setDay_of_month(String day_of_month) {
        this.day_of_month = day_of_month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, title, poster, month and day_of_month in this order. The Parcel constructor
        // must read the fields in the same order, because a Parcel carries no field names. Adding
        // a field means changing both places at the same spot.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.poster);
        dest.writeString(this.month);
        dest.writeString(this.day_of_month);
    }

    protected InfoGraphicConcertInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.poster = in.readString();
        this.month = in.readString();
        this.day_of_month = in.readString();
    }

    /**
     * Lets Android rebuild an InfoGraphicConcertInfo, or an array of them, from a Parcel.
     */
    public static final Creator<InfoGraphicConcertInfo> CREATOR = new Creator<InfoGraphicConcertInfo>() {
        @Override
        public InfoGraphicConcertInfo createFromParcel(Parcel source) {
            return new InfoGraphicConcertInfo(source);
        }

        @Override
        public InfoGraphicConcertInfo[] newArray(int size) {
            return new InfoGraphicConcertInfo[size];
        }
    };
}
