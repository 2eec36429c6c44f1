/*
 * Badge model that is filled from JSON through the mapped field names and passed between Android
 * components as a Parcelable. The parcel constructor reads the fields in the same order that
 * writeToParcel writes them.
 */
package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A badge of the profile skill wall; inactive badges are shown greyed.
 */
public class Badges implements Parcelable {

    /**
     * The JSON names match the field names here, so these annotations keep the keys fixed even if
     * a field is renamed.
     */
    @JSONField(name = "active")
    private boolean active;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "icon")
    private String icon;

    @JSONField(name = "name")
    private String name;

    /**
     * Empty constructor that lets the JSON parser create an object and then fill it.
     */
    public Badges() {
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean writer here, so active is written as one byte, 1 or 0, and read
        // back as true for any nonzero byte.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.icon);
        dest.writeString(this.name);
    }

    /**
     * The reads must match the write order exactly (active, description, icon, name), or the
     * values land in the wrong fields.
     */
    protected Badges(Parcel in) {
        this.active = in.readByte() != 0;
        this.description = in.readString();
        this.icon = in.readString();
        this.name = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild Badges from a parcel
     * and to make arrays of them.
     */
    public static final Creator<Badges> CREATOR = new Creator<Badges>() {
        @Override
        public Badges createFromParcel(Parcel source) {
            return new Badges(source);
        }

        @Override
        public Badges[] newArray(int size) {
            return new Badges[size];
        }
    };
}
