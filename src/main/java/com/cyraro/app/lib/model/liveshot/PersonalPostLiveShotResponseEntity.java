/*
 * Holds the user's posted live shots and a count of them from JSON, and can be parcelled.
 * writeToParcel writes the count and then the list; the Parcel constructor reads them in that
 * order, rebuilding each entry with LiveShotEntity.CREATOR.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class PersonalPostLiveShotResponseEntity implements Parcelable {

    /**
     * Stored as received and not tied to liveshots.size(); the two may differ if the list holds
     * only part of the user's shots.
     */
    @JSONField(name = "my_liveshots_count")
    private int my_liveshots_count;

    /**
     * Starts as null, unlike the lists in the paged response classes, so getLiveshots can return
     * null before any JSON or setter fills it.
     */
    @JSONField(name = "liveshots")
    private ArrayList<LiveShotEntity> liveshots;

    public PersonalPostLiveShotResponseEntity() {
    }

    public int getMy_liveshots_count() {
        return my_liveshots_count;
    }

    public void setMy_liveshots_count(int my_liveshots_count) {
        this.my_liveshots_count = my_liveshots_count;
    }

    public ArrayList<LiveShotEntity> getLiveshots() {
        return liveshots;
    }

    public void setLiveshots(ArrayList<LiveShotEntity> liveshots) {
        this.liveshots = liveshots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.my_liveshots_count);
        dest.writeTypedList(this.liveshots);
    }

    /**
     * Reads the count first and then the list, matching the write order. A null list that was
     * written comes back as null.
     */
    protected PersonalPostLiveShotResponseEntity(Parcel in) {
        this.my_liveshots_count = in.readInt();
        this.liveshots = in.createTypedArrayList(LiveShotEntity.CREATOR);
    }

    public static final Creator<PersonalPostLiveShotResponseEntity> CREATOR = new Creator<PersonalPostLiveShotResponseEntity>() {
        @Override
        public PersonalPostLiveShotResponseEntity createFromParcel(Parcel source) {
            return new PersonalPostLiveShotResponseEntity(source);
        }

        @Override
        public PersonalPostLiveShotResponseEntity[] newArray(int size) {
            return new PersonalPostLiveShotResponseEntity[size];
        }
    };
}
