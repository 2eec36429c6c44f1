/*
 * Describes one advertisement (id, title, subtitle, picture, type code, content string, start and
 * end values and optional share info), read from JSON through fastjson key annotations and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * nine fields in one fixed order, with the nested ShareInfo written last as its own Parcelable.
 */
package com.cyraro.app.lib.model.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ShareInfo;

public class AdvertisementEntity implements Parcelable {

    @JSONField(name = "id")
    private long id;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "sub_title")
    private String sub_title;

    @JSONField(name = "picture")
    private String picture;

    /**
     * Kept as a raw int; nothing in this class converts it to AdvertisementTypeEnum.
     */
    @JSONField(name = "ad_type")
    private int ad_type;

    @JSONField(name = "ad_content")
    private String ad_content;

    /**
     * Start and end are plain longs copied as they arrive; no check here ties start_date to
     * end_date.
     */
    @JSONField(name = "start_date")
    private long start_date;

    @JSONField(name = "end_date")
    private long end_date;

    /**
     * Stays null when the JSON has no share_info key; the Parcel path below carries that null
     * through.
     */
    @JSONField(name = "share_info")
    private ShareInfo share_info;

    public AdvertisementEntity() {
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

    /**
     * Fields are written as a long, three strings, an int, a string, two longs, then the
     * Parcelable; the constructor below must read them back in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
        dest.writeString(this.picture);
        dest.writeInt(this.ad_type);
        dest.writeString(this.ad_content);
        dest.writeLong(this.start_date);
        dest.writeLong(this.end_date);
        // writeParcelable stores the object's class name ahead of its contents, or a null marker
        // when share_info is null.
        dest.writeParcelable(this.share_info, 0);
    }

    public static final Creator<AdvertisementEntity> CREATOR = new Creator<AdvertisementEntity>() {
        public AdvertisementEntity createFromParcel(Parcel source) {
            return new AdvertisementEntity(source);
        }

        public AdvertisementEntity[] newArray(int size) {
            return new AdvertisementEntity[size];
        }
    };

    protected AdvertisementEntity(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.sub_title = in.readString();
        this.picture = in.readString();
        this.ad_type = in.readInt();
        this.ad_content = in.readString();
        this.start_date = in.readLong();
        this.end_date = in.readLong();
        // The ShareInfo class loader lets Parcel find the class named in the stream; a null marker
        // reads back as null.
        this.share_info = in.readParcelable(ShareInfo.class.getClassLoader());
    }
}
