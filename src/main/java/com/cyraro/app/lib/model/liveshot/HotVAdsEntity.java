/*
 * One banner: picture, target page and nested share data. It is parsed by fastjson and carried in
 * a Parcel as two strings followed by the ShareInfo written with writeParcelable. The Parcel
 * constructor reads them back in that order.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ShareInfo;

/**
 * A banner of the hot video block: picture, the page it opens and what a share of that page sends.
 */
public class HotVAdsEntity implements Parcelable {

    @JSONField(name = "picture")
    private String picture;

    @JSONField(name = "url")
    private String url;

    /**
     * The nested object stays null when the answer has no share_info key.
     */
    @JSONField(name = "share_info")
    private ShareInfo shareInfo;

    public HotVAdsEntity() {
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picture);
        dest.writeString(this.url);
        // writeParcelable records the class name before the object's own fields. A null shareInfo
        // is written as a null marker and read back as null.
        dest.writeParcelable(this.shareInfo, flags);
    }

    protected HotVAdsEntity(Parcel in) {
        this.picture = in.readString();
        this.url = in.readString();
        // The ShareInfo class loader lets readParcelable resolve the written class name to
        // ShareInfo and its CREATOR.
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Creator<HotVAdsEntity> CREATOR = new Creator<HotVAdsEntity>() {
        @Override
        public HotVAdsEntity createFromParcel(Parcel source) {
            return new HotVAdsEntity(source);
        }

        @Override
        public HotVAdsEntity[] newArray(int size) {
            return new HotVAdsEntity[size];
        }
    };
}
