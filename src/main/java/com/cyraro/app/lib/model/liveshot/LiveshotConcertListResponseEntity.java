package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Holds one page of concerts from a live shot concert list response, plus four paging counters.
 * The concerts list starts empty, but JSON parsing or setConcerts can replace it. The Parcelable
 * code writes the list followed by totalPage, pageIndex, pageSize and totalCount, and the Parcel
 * constructor reads them in that same order, rebuilding each concert through
 * ConcertLiveShotEntity.CREATOR.
 */
public class LiveshotConcertListResponseEntity implements Parcelable {

    /**
     * Starts as an empty ArrayList, so a newly built instance returns an empty list rather than
     * null.
     */
    @JSONField(name = "concerts")
    private ArrayList<ConcertLiveShotEntity> concerts = new ArrayList<>();

    /**
     * The counters are kept exactly as received and are not derived from the concerts list; for
     * example, page_size 20 with 7 concerts is simply stored as 20 and 7.
     */
    @JSONField(name = "total_page")
    private int totalPage;
    @JSONField(name = "page_index")
    private int pageIndex;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "total_count")
    private int totalCount;

    public LiveshotConcertListResponseEntity() {
    }

    public ArrayList<ConcertLiveShotEntity> getConcerts() {
        return concerts;
    }

    public void setConcerts(ArrayList<ConcertLiveShotEntity> concerts) {
        this.concerts = concerts;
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
        // A null concerts list is written as a marker that createTypedArrayList turns back into
        // null, so the empty-list default does not survive a null being set.
        dest.writeTypedList(this.concerts);
        dest.writeInt(this.totalPage);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalCount);
    }

    /**
     * Reads in write order: the list, then the four ints. Reordering any of these reads would swap
     * counter values without any error.
     */
    protected LiveshotConcertListResponseEntity(Parcel in) {
        this.concerts = in.createTypedArrayList(ConcertLiveShotEntity.CREATOR);
        this.totalPage = in.readInt();
        this.pageIndex = in.readInt();
        this.pageSize = in.readInt();
        this.totalCount = in.readInt();
    }

    public static final Creator<LiveshotConcertListResponseEntity> CREATOR = new Creator<LiveshotConcertListResponseEntity>() {
        @Override
        public LiveshotConcertListResponseEntity createFromParcel(Parcel source) {
            return new LiveshotConcertListResponseEntity(source);
        }

        @Override
        public LiveshotConcertListResponseEntity[] newArray(int size) {
            return new LiveshotConcertListResponseEntity[size];
        }
    };
}
