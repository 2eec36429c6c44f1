/*
 * Carries one UserBaseEntity that fastjson fills from the tracked_user key, and lets Android pass
 * it between components as a Parcelable.
 */
package com.cyraro.app.lib.model.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.account.UserBaseEntity;

public class TrackingResponseEntity implements Parcelable {

    @JSONField(name = "tracked_user")
    private UserBaseEntity trackedUser;

    public UserBaseEntity getTrackedUser() {
        return trackedUser;
    }

    public void setTrackedUser(UserBaseEntity trackedUser) {
        this.trackedUser = trackedUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single field is written as a nested Parcelable, and the private Parcel constructor
        // must read it back in the same order.
        dest.writeParcelable(this.trackedUser, flags);
    }

    public TrackingResponseEntity() {
    }

    private TrackingResponseEntity(Parcel in) {
        // UserBaseEntity's class loader is passed so the nested object can be rebuilt from the
        // parcel.
        this.trackedUser = in.readParcelable(UserBaseEntity.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR field to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<TrackingResponseEntity> CREATOR = new Parcelable.Creator<TrackingResponseEntity>() {
        @Override
        public TrackingResponseEntity createFromParcel(Parcel source) {
            return new TrackingResponseEntity(source);
        }

        @Override
        public TrackingResponseEntity[] newArray(int size) {
            return new TrackingResponseEntity[size];
        }
    };
}
