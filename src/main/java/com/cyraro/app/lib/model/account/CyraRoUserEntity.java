/*
 * User model with an id, a display name and a logo, mapped from JSON through annotations and
 * passed between Android components as a Parcelable. The parcel constructor reads the three
 * strings in the same order that writeToParcel writes them.
 */
package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Author of a live shot in the HMAC responses.
 */
public class CyraRoUserEntity implements Parcelable {

    @JSONField(name = "id")
    private String id;

    /**
     * Maps the JSON key display_name to the camel-case field, so the Java name can change without
     * changing the key.
     */
    @JSONField(name = "display_name")
    private String displayName;

    @JSONField(name = "logo")
    private String logo;

    /**
     * Empty constructor that lets the JSON parser create an object and then fill it.
     */
    public CyraRoUserEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, displayName, logo; a null string is written as null and read back as
        // null.
        dest.writeString(this.id);
        dest.writeString(this.displayName);
        dest.writeString(this.logo);
    }

    /**
     * The reads must follow the write order exactly, or the values land in the wrong fields.
     */
    protected CyraRoUserEntity(Parcel in) {
        this.id = in.readString();
        this.displayName = in.readString();
        this.logo = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * parcel.
     */
    public static final Creator<CyraRoUserEntity> CREATOR = new Creator<CyraRoUserEntity>() {
        @Override
        public CyraRoUserEntity createFromParcel(Parcel source) {
            return new CyraRoUserEntity(source);
        }

        @Override
        public CyraRoUserEntity[] newArray(int size) {
            return new CyraRoUserEntity[size];
        }
    };
}
