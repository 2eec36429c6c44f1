/*
 * One page of profile live shots: a list of ProfileLiveShotItem plus a separate total_count int
 * that the code never compares with the list size. The list goes through writeList and readList
 * rather than the typed-list calls, and these tag each element with its class so it can be rebuilt
 * with the supplied class loader.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProfileLiveShot implements Parcelable {
    /**
     * liveshots : [{"cover":"string","id":"number","is_recommend":"boolean","is_guru_post":"boolean","medium_type":"number","is_tracked":"boolean"}]
     * total_count : "number"
     */
    private List<ProfileLiveShotItem> liveshots;
    private int total_count;

    public ProfileLiveShot() {
    }


    public List<ProfileLiveShotItem> getLiveshots() {
        return liveshots;
    }

    public void setLiveshots(List<ProfileLiveShotItem> liveshots) {
        this.liveshots = liveshots;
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
        dest.writeList(this.liveshots);
        dest.writeInt(this.total_count);
    }

    protected ProfileLiveShot(Parcel in) {
        // A fresh ArrayList is created before reading, so after a round trip liveshots is never
        // null; a null list written by writeList comes back as an empty list.
        this.liveshots = new ArrayList<ProfileLiveShotItem>();
        in.readList(this.liveshots, ProfileLiveShotItem.class.getClassLoader());
        this.total_count = in.readInt();
    }

    public static final Creator<ProfileLiveShot> CREATOR = new Creator<ProfileLiveShot>() {
        @Override
        public ProfileLiveShot createFromParcel(Parcel source) {
            return new ProfileLiveShot(source);
        }

        @Override
        public ProfileLiveShot[] newArray(int size) {
            return new ProfileLiveShot[size];
        }
    };
}
