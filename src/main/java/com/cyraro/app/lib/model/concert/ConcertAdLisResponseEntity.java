/*
 * One page of an ad-and-concert listing as returned by the server: two lists of ConcertAdEntity
 * plus paging counters, mapped by fastjson and made Parcelable so a page can be passed between
 * screens. writeToParcel and the Parcel constructor handle the two lists first, then the four
 * counters, in the same order.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ConcertAdLisResponseEntity implements Parcelable {

    /**
     * 广告列表
     */
    @JSONField(name = "ads")
    private ArrayList<ConcertAdEntity> ads = new ArrayList<ConcertAdEntity>();
    /**
     * 演出列表
     */
    @JSONField(name = "concert_list")
    private ArrayList<ConcertAdEntity> concertList = new ArrayList<ConcertAdEntity>();
    /**
     * 总页数
     */
    @JSONField(name = "total_page")
    private int totalPage;
    /**
     * 当前页数
     */
    @JSONField(name = "page_index")
    private int pageIndex;
    /**
     * 每页数量
     */
    @JSONField(name = "page_size")
    private int pageSize;
    /**
     * 总数量
     */
    @JSONField(name = "total_count")
    private int totalCount;

    /**
     * The list fields keep their empty initial values, and the counters start at 0.
     */
    public ConcertAdLisResponseEntity() {

    }
    
    public ArrayList<ConcertAdEntity> getAds() {
        return ads;
    }

    /**
     * Replaces the list reference outright and may set it to null, after which getAds returns
     * null.
     */
    public void setAds(ArrayList<ConcertAdEntity> ads) {
        this.ads = ads;
    }

    public ArrayList<ConcertAdEntity> getConcertList() {
        return concertList;
    }

    public void setConcertList(ArrayList<ConcertAdEntity> concertList) {
        this.concertList = concertList;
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
        // writeTypedList writes each element through ConcertAdEntity.writeToParcel, which includes
        // the inherited concert fields. A null list is written as a marker that reads back as
        // null.
        dest.writeTypedList(this.ads);
        dest.writeTypedList(this.concertList);
        dest.writeInt(this.totalPage);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.pageSize);
        // The four counters are written as plain ints in the order total pages, page index, page
        // size, total count.
        dest.writeInt(this.totalCount);
    }

    public static final Parcelable.Creator<ConcertAdLisResponseEntity> CREATOR = new Parcelable.Creator<ConcertAdLisResponseEntity>() {
        public ConcertAdLisResponseEntity createFromParcel(Parcel source) {
            return new ConcertAdLisResponseEntity(source);
        }

        public ConcertAdLisResponseEntity[] newArray(int size) {
            return new ConcertAdLisResponseEntity[size];
        }
    };

    /**
     * This path bypasses the field initializers' result: either list becomes null if null was
     * written, instead of staying empty.
     */
    protected ConcertAdLisResponseEntity(Parcel in) {
        // Both lists use ConcertAdEntity.CREATOR, so elements come back as ConcertAdEntity with
        // their base and ad fields restored.
        this.ads = in.createTypedArrayList(ConcertAdEntity.CREATOR);
        this.concertList = in.createTypedArrayList(ConcertAdEntity.CREATOR);
        this.totalPage = in.readInt();
        this.pageIndex = in.readInt();
        this.pageSize = in.readInt();
        this.totalCount = in.readInt();
    }
}
