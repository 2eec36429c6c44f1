/*
 * Holds one page of related concerts together with paging counters from the response: total pages,
 * current page index, page size and total count. The list starts empty so a fresh instance never
 * returns null, but JSON parsing or setRelated_concerts can still replace it, null included.
 * Parcelling writes the list first and then the four counters, and the Parcel constructor reads
 * them back in that order.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class LiveShotRelateConcertResponseEntity implements Parcelable {
    /**
     * Starts as an empty ArrayList, so getRelated_concerts gives an empty list rather than null
     * until something overwrites it.
     */
    @JSONField(name = "related_concerts")
    private ArrayList<LiveShotRelateConcertEntity> related_concerts = new ArrayList<>();

    /**
     * The four paging counters are stored as sent and are never checked against each other or
     * against the list size; for example, totalCount may exceed related_concerts.size() when more
     * pages remain.
     */
    @JSONField(name = "total_page")
    private int totalPage;
    @JSONField(name = "page_index")
    private int pageIndex;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "total_count")
    private int totalCount;

    public LiveShotRelateConcertResponseEntity() {
    }

    public ArrayList<LiveShotRelateConcertEntity> getRelated_concerts() {
        return related_concerts;
    }

    public void setRelated_concerts(ArrayList<LiveShotRelateConcertEntity> related_concerts) {
        this.related_concerts = related_concerts;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each concert through its own writeToParcel. A
        // null list is recorded so that the reader also gets null, not the empty default.
        dest.writeTypedList(this.related_concerts);
        dest.writeInt(this.totalPage);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalCount);
    }

    /**
     * The list is rebuilt through LiveShotRelateConcertEntity.CREATOR, then the counters are read
     * in the same order they were written: totalPage, pageIndex, pageSize, totalCount.
     */
    protected LiveShotRelateConcertResponseEntity(Parcel in) {
        this.related_concerts = in.createTypedArrayList(LiveShotRelateConcertEntity.CREATOR);
        this.totalPage = in.readInt();
        this.pageIndex = in.readInt();
        this.pageSize = in.readInt();
        this.totalCount = in.readInt();
    }

    public static final Creator<LiveShotRelateConcertResponseEntity> CREATOR = new Creator<LiveShotRelateConcertResponseEntity>() {
        @Override
        public LiveShotRelateConcertResponseEntity createFromParcel(Parcel source) {
            return new LiveShotRelateConcertResponseEntity(source);
        }

        @Override
        public LiveShotRelateConcertResponseEntity[] newArray(int size) {
            return new LiveShotRelateConcertResponseEntity[size];
        }
    };
}
