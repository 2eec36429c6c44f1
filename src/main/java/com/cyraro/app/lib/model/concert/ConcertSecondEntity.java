/*
 * One concert entry in a date-grouped listing: city, dates text, id, poster, a sale status code
 * with its description, and a title. fastjson fills these from the keys in each @JSONField. The
 * class is also Parcelable: writeToParcel and the protected constructor handle all eight fields,
 * lineDate included, in the same order.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ConcertSecondEntity implements Parcelable {
    @JSONField(name = "city")
    private String city;
    @JSONField(name = "dates")
    private String dates;
    @JSONField(name = "id")
    private int id;
    @JSONField(name = "poster")
    private String poster;
    /**
     * The key strings are "sale_Status" and "sale_Status_Desc" exactly as written. They are mixed
     * case, unlike the other keys here, so change them only together with the JSON source.
     */
    @JSONField(name = "sale_Status")
    private int saleStatus;
    @JSONField(name = "sale_Status_Desc")
    private String saleStatusDesc;
    @JSONField(name = "title")
    private String title;

    private String lineDate;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getSaleStatusDesc() {
        return saleStatusDesc;
    }

    public void setSaleStatusDesc(String saleStatusDesc) {
        this.saleStatusDesc = saleStatusDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLineDate() {
        return lineDate;
    }

    public void setLineDate(String lineDate) {
        this.lineDate = lineDate;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.dates);
        dest.writeInt(this.id);
        dest.writeString(this.poster);
        dest.writeInt(this.saleStatus);
        dest.writeString(this.saleStatusDesc);
        dest.writeString(this.title);
        // Written last, so the constructor must read it last.
        dest.writeString(this.lineDate);
    }

    public ConcertSecondEntity() {
    }

    /**
     * Reads city, dates, id, poster, saleStatus, saleStatusDesc, title and lineDate in writing
     * order. An int read where a string was written would corrupt everything after it.
     */
    protected ConcertSecondEntity(Parcel in) {
        this.city = in.readString();
        this.dates = in.readString();
        this.id = in.readInt();
        this.poster = in.readString();
        this.saleStatus = in.readInt();
        this.saleStatusDesc = in.readString();
        this.title = in.readString();
        this.lineDate = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild entries and arrays of entries from a Parcel. It only
     * forwards to the protected constructor.
     */
    public static final Creator<ConcertSecondEntity> CREATOR = new Creator<ConcertSecondEntity>() {
        @Override
        public ConcertSecondEntity createFromParcel(Parcel source) {
            return new ConcertSecondEntity(source);
        }

        @Override
        public ConcertSecondEntity[] newArray(int size) {
            return new ConcertSecondEntity[size];
        }
    };
}
