/*
 * A concert entry that doubles as an advertisement: it inherits every concert field from
 * ConcertBaseEntity and adds a title, subtitle, picture, a jump type with its parameter, a display
 * window and share info. Parceling is layered. writeToParcel writes the base fields through super
 * first, and the Parcel constructor reads them through super(in) first, then each side handles the
 * ad fields in the same order. Because the base writes its fields before these, the two orders
 * must line up exactly across both classes. The list response type rebuilds both its ad list and
 * its concert list with this class's CREATOR.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告演出实体
 */
public class ConcertAdEntity extends ConcertBaseEntity implements Parcelable {
    /**
     * 广告标题
     */
    @JSONField(name = "title")
    private String title;
    /**
     * 广告副标题
     */
    @JSONField(name = "sub_title")
    private String sub_title;
    /**
     * 对应的广告图片
     */
    @JSONField(name = "picture")
    private String picture;
    /**
     * 广告的跳转类型
     */
    @JSONField(name = "ad_type")
    private int ad_type;
    /**
     * 广告跳转相关参数
     */
    @JSONField(name = "ad_content")
    private String ad_content;
    /**
     * 广告开始时间
     */
    @JSONField(name = "start_date")
    private long start_date;
    /**
     * 广告结束时间
     */
    @JSONField(name = "end_date")
    private long end_date;
    /**
     * 分享内容
     */
    @JSONField(name = "share_info")
    private ShareInfo share_info;
    /**
     * Fills only the ad fields. The inherited concert fields keep the base defaults, such as
     * imageType set to IMAGE_TYPE_640X320 and every other value 0, false or null.
     */
    public ConcertAdEntity(String title, String sub_title, String picture, int ad_type, String ad_content,
            long start_date, long end_date, ShareInfo share_info) {
        super();
        this.title = title;
        this.sub_title = sub_title;
        this.picture = picture;
        this.ad_type = ad_type;
        this.ad_content = ad_content;
        this.start_date = start_date;
        this.end_date = end_date;
        this.share_info = share_info;
    }
    
    /**
     * Used by fastjson and by callers that fill fields through setters.
     */
    public ConcertAdEntity() {
        super();
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getSub_title() {
        return sub_title;
    }
    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
    public String getPicture() {
        return picture;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }
    public int getAd_type() {
        return ad_type;
    }
    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }
    public String getAd_content() {
        return ad_content;
    }
    public void setAd_content(String ad_content) {
        this.ad_content = ad_content;
    }
    public long getStart_date() {
        return start_date;
    }
    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }
    public long getEnd_date() {
        return end_date;
    }
    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }
    public ShareInfo getShare_info() {
        return share_info;
    }
    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first: the Parcel constructor calls super(in) before reading any ad field, so
        // the base fields have to lead the stream.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
        dest.writeString(this.picture);
        dest.writeInt(this.ad_type);
        dest.writeString(this.ad_content);
        dest.writeLong(this.start_date);
        dest.writeLong(this.end_date);
        // Written with flags 0 and read back with ShareInfo's class loader so readParcelable can
        // find its CREATOR.
        dest.writeParcelable(this.share_info, 0);
    }

    /**
     * Without this CREATOR, a parcel holding a ConcertAdEntity would be rebuilt through the base
     * class's creator and lose the ad fields.
     */
    public static final Parcelable.Creator<ConcertAdEntity> CREATOR = new Parcelable.Creator<ConcertAdEntity>() {
        public ConcertAdEntity createFromParcel(Parcel source) {
            return new ConcertAdEntity(source);
        }

        public ConcertAdEntity[] newArray(int size) {
            return new ConcertAdEntity[size];
        }
    };

    /**
     * super(in) consumes the base fields first, leaving the stream positioned at the title.
     */
    protected ConcertAdEntity(Parcel in) {
        super(in);
        this.title = in.readString();
        this.sub_title = in.readString();
        this.picture = in.readString();
        this.ad_type = in.readInt();
        this.ad_content = in.readString();
        this.start_date = in.readLong();
        this.end_date = in.readLong();
        this.share_info = in.readParcelable(ShareInfo.class.getClassLoader());
    }
}
