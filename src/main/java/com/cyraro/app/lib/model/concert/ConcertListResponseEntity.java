/*
 * One page of concerts, parsed by fastjson and passed along in a Parcel. The list is written as a
 * typed list and rebuilt with ConcertBaseEntity.CREATOR, then total_page follows as an int. The
 * Parcel constructor reads the list first and the int second, mirroring writeToParcel.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * A page of concerts. totalPage is -1 when the count is unknown.
 */
public class ConcertListResponseEntity implements Parcelable {

    @JSONField(name = "concert_list")
    private ArrayList<ConcertBaseEntity> concertList;

    /**
     * A missing key leaves 0, which differs from the -1 sent for an unknown count.
     */
    @JSONField(name = "total_page")
    private int totalPage;

    public ConcertListResponseEntity() {
    }

    public ArrayList<ConcertBaseEntity> getConcertList() {
        return concertList;
    }

    public void setConcertList(ArrayList<ConcertBaseEntity> concertList) {
        this.concertList = concertList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1, and createTypedArrayList then returns null. An
        // absent concert_list therefore stays null after the round trip.
        dest.writeTypedList(this.concertList);
        dest.writeInt(this.totalPage);
    }

    protected ConcertListResponseEntity(Parcel in) {
        // Each item is rebuilt through the ConcertBaseEntity CREATOR, so it comes back as a
        // ConcertBaseEntity whatever subclass it was written as.
        this.concertList = in.createTypedArrayList(ConcertBaseEntity.CREATOR);
        this.totalPage = in.readInt();
    }

    public static final Creator<ConcertListResponseEntity> CREATOR = new Creator<ConcertListResponseEntity>() {
        @Override
        public ConcertListResponseEntity createFromParcel(Parcel source) {
            return new ConcertListResponseEntity(source);
        }

        @Override
        public ConcertListResponseEntity[] newArray(int size) {
            return new ConcertListResponseEntity[size];
        }
    };
}
