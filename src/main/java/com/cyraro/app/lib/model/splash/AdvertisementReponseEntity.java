/*
 * Wraps the ads JSON array as a list of AdvertisementEntity items and parcels the whole list in
 * one typed-list write and read.
 */
package com.cyraro.app.lib.model.splash;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class AdvertisementReponseEntity implements Parcelable {

    @JSONField(name = "ads")
    private ArrayList<AdvertisementEntity> ads;


    public AdvertisementReponseEntity() {
    }

    public ArrayList<AdvertisementEntity> getAds() {
        return ads;
    }

    public void setAds(ArrayList<AdvertisementEntity> ads) {
        this.ads = ads;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the element count, or -1 for a null list, then each element
        // through its own writeToParcel.
        dest.writeTypedList(ads);
    }

    public static final Creator<AdvertisementReponseEntity> CREATOR = new Creator<AdvertisementReponseEntity>() {
        public AdvertisementReponseEntity createFromParcel(Parcel source) {
            return new AdvertisementReponseEntity(source);
        }

        public AdvertisementReponseEntity[] newArray(int size) {
            return new AdvertisementReponseEntity[size];
        }
    };

    protected AdvertisementReponseEntity(Parcel in) {
        // createTypedArrayList uses AdvertisementEntity.CREATOR for every element and returns null
        // when the count written was -1.
        this.ads = in.createTypedArrayList(AdvertisementEntity.CREATOR);
    }
}
