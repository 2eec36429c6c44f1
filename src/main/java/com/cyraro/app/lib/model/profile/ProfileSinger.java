/*
 * One page of profile singers: a list of ProfileSingerItem and an independent total_count. Parcel
 * writes the list through writeList, which stores each element with its class, and then the count;
 * the constructor reads them back in that order.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProfileSinger implements Parcelable {

    /**
     * singers : [{...}]
     * total_count : 0
     */

    private List<ProfileSingerItem> singers;
    private int total_count;

    public ProfileSinger() {
    }

    public List<ProfileSingerItem> getSingers() {
        return singers;
    }

    public void setSingers(List<ProfileSingerItem> singers) {
        this.singers = singers;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.singers);
        dest.writeInt(this.total_count);
    }

    protected ProfileSinger(Parcel in) {
        // Allocating the list first gives readList somewhere to add items, and a null list that
        // was written out is rebuilt as an empty list rather than null.
        this.singers = new ArrayList<ProfileSingerItem>();
        in.readList(this.singers, ProfileSingerItem.class.getClassLoader());
        this.total_count = in.readInt();
    }

    public static final Creator<ProfileSinger> CREATOR = new Creator<ProfileSinger>() {
        @Override
        public ProfileSinger createFromParcel(Parcel source) {
            return new ProfileSinger(source);
        }

        @Override
        public ProfileSinger[] newArray(int size) {
            return new ProfileSinger[size];
        }
    };
}
