/*
 * Small concert record, filled from JSON and carried in a Parcel. The parcel order is id, name,
 * city, start time, then the poster url array, and the Parcel constructor reads the same order
 * back.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Short concert shown on a recommended user card. concertDateStart is in seconds; hb2_640x320
 * holds the poster urls.
 */
public class ConcertTmpEntity implements Parcelable {

    @JSONField(name = "id")
    private long id;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "city")
    private String city;

    /**
     * The value is in seconds, so it must be multiplied by 1000 before use as Java milliseconds.
     * For example, 1500000000 becomes 1500000000000.
     */
    @JSONField(name = "concert_date_start")
    private long concertDateStart;

    /**
     * The array may be null when the key is missing. writeStringArray and createStringArray
     * round-trip a null array as null and an empty array as empty.
     */
    @JSONField(name = "hb2_640x320")
    private String[] hb2_640x320;

    public ConcertTmpEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getConcertDateStart() {
        return concertDateStart;
    }

    public void setConcertDateStart(long concertDateStart) {
        this.concertDateStart = concertDateStart;
    }

    public String[] getHb2_640x320() {
        return hb2_640x320;
    }

    public void setHb2_640x320(String[] hb2_640x320) {
        this.hb2_640x320 = hb2_640x320;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two longs frame two strings here. Reordering these writes without changing the
        // constructor the same way would shift every later read.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.city);
        dest.writeLong(this.concertDateStart);
        dest.writeStringArray(this.hb2_640x320);
    }

    protected ConcertTmpEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.city = in.readString();
        this.concertDateStart = in.readLong();
        this.hb2_640x320 = in.createStringArray();
    }

    /**
     * Lets Parcel rebuild the card's concert through the protected constructor, including inside
     * typed lists and arrays via newArray.
     */
    public static final Creator<ConcertTmpEntity> CREATOR = new Creator<ConcertTmpEntity>() {
        @Override
        public ConcertTmpEntity createFromParcel(Parcel source) {
            return new ConcertTmpEntity(source);
        }

        @Override
        public ConcertTmpEntity[] newArray(int size) {
            return new ConcertTmpEntity[size];
        }
    };
}
