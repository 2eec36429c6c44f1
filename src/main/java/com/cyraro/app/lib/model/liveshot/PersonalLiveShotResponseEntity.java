package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Holds two lists of live shots, the user's own and the tracked ones, each with a count that is
 * stored separately from the list. The Parcelable code interleaves the data as count, list, count,
 * list, and the Parcel constructor reads them back in that same order using
 * ConcertLiveShotEntity.CREATOR.
 */
public class PersonalLiveShotResponseEntity implements Parcelable {

    /**
     * A separate number from the JSON, not the size of my_liveshots; it can differ from the list
     * length, for example when the list is only a first page.
     */
    @JSONField(name = "my_liveshots_count")
    private int my_liveshots_count;

    /**
     * Not initialized, so it is null until JSON or setMy_liveshots fills it; callers must handle
     * null before iterating.
     */
    @JSONField(name = "my_liveshots")
    private ArrayList<ConcertLiveShotEntity> my_liveshots;

    @JSONField(name = "tracked_liveshots_count")
    private int tracked_liveshots_count;

    /**
     * Like my_liveshots, this list is null until it is set, and tracked_liveshots_count is held
     * independently of its size.
     */
    @JSONField(name = "tracked_liveshots")
    private ArrayList<ConcertLiveShotEntity> tracked_liveshots;

    public PersonalLiveShotResponseEntity() {
    }

    public int getMy_liveshots_count() {
        return my_liveshots_count;
    }

    public void setMy_liveshots_count(int my_liveshots_count) {
        this.my_liveshots_count = my_liveshots_count;
    }

    public ArrayList<ConcertLiveShotEntity> getMy_liveshots() {
        return my_liveshots;
    }

    public void setMy_liveshots(ArrayList<ConcertLiveShotEntity> my_liveshots) {
        this.my_liveshots = my_liveshots;
    }

    public int getTracked_liveshots_count() {
        return tracked_liveshots_count;
    }

    public void setTracked_liveshots_count(int tracked_liveshots_count) {
        this.tracked_liveshots_count = tracked_liveshots_count;
    }

    public ArrayList<ConcertLiveShotEntity> getTracked_liveshots() {
        return tracked_liveshots;
    }

    public void setTracked_liveshots(ArrayList<ConcertLiveShotEntity> tracked_liveshots) {
        this.tracked_liveshots = tracked_liveshots;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.my_liveshots_count);
        dest.writeTypedList(this.my_liveshots);
        dest.writeInt(this.tracked_liveshots_count);
        dest.writeTypedList(this.tracked_liveshots);
    }

    /**
     * Mirrors writeToParcel. A list written as null comes back as null, not as an empty list.
     */
    protected PersonalLiveShotResponseEntity(Parcel in) {
        this.my_liveshots_count = in.readInt();
        this.my_liveshots = in.createTypedArrayList(ConcertLiveShotEntity.CREATOR);
        this.tracked_liveshots_count = in.readInt();
        this.tracked_liveshots = in.createTypedArrayList(ConcertLiveShotEntity.CREATOR);
    }

    public static final Creator<PersonalLiveShotResponseEntity> CREATOR = new Creator<PersonalLiveShotResponseEntity>() {
        @Override
        public PersonalLiveShotResponseEntity createFromParcel(Parcel source) {
            return new PersonalLiveShotResponseEntity(source);
        }

        @Override
        public PersonalLiveShotResponseEntity[] newArray(int size) {
            return new PersonalLiveShotResponseEntity[size];
        }
    };
}
