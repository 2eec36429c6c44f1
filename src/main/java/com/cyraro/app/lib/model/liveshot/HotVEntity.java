/*
 * Holds a list of HotVAdsEntity ads, a buy URL string and a ShareInfo, each mapped from JSON keys
 * by fastjson and parcelable for passing between components. writeToParcel writes ads, buyUrl and
 * then shareInfo, and the protected Parcel constructor reads them in the same order. HomeEntity
 * nests this object through writeParcelable, so the same sequence also runs inside a HomeEntity
 * parcel.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ShareInfo;

import java.util.ArrayList;

public class HotVEntity implements Parcelable {

    @JSONField(name = "ads")
    private ArrayList<HotVAdsEntity> ads;

    @JSONField(name = "buy_url")
    private String buyUrl;

    @JSONField(name = "share_info")
    private ShareInfo shareInfo;

    public HotVEntity() {

    }

    public ArrayList<HotVAdsEntity> getAds() {
        return ads;
    }

    public void setAds(ArrayList<HotVAdsEntity> ads) {
        this.ads = ads;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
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
        // A null ads list is written as a -1 marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.ads);
        dest.writeString(this.buyUrl);
        dest.writeParcelable(this.shareInfo, flags);
    }

    protected HotVEntity(Parcel in) {
        this.ads = in.createTypedArrayList(HotVAdsEntity.CREATOR);
        this.buyUrl = in.readString();
        // ShareInfo's class loader resolves the class name that writeParcelable stored, and a null
        // share info reads back as null.
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<HotVEntity> CREATOR = new Parcelable.Creator<HotVEntity>() {
        @Override
        public HotVEntity createFromParcel(Parcel source) {
            return new HotVEntity(source);
        }

        @Override
        public HotVEntity[] newArray(int size) {
            return new HotVEntity[size];
        }
    };
}
