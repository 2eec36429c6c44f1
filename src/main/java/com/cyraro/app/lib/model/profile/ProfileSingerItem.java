/*
 * A singer shown on a profile: id, name, logo and a recommendation flag. It can be sent between
 * Android components as a Parcelable. The fields are written and read in the same fixed order.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A singer followed by a user, as listed on the profile.
 */
public class ProfileSingerItem implements Parcelable {

    private long id;

    private String name;

    private String logo;

    private boolean is_recommend;

    public ProfileSingerItem() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The getter is named after the field itself, unlike the setter, which uses the usual "set"
     * prefix.
     */
    public boolean is_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, logo and the flag in this order; the Parcel constructor must read them
        // in the same order.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        // The boolean goes into the Parcel as a byte, 1 for true and 0 for false; the constructor
        // reads any nonzero byte back as true.
        dest.writeByte(this.is_recommend ? (byte) 1 : (byte) 0);
    }

    protected ProfileSingerItem(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.logo = in.readString();
        this.is_recommend = in.readByte() != 0;
    }

    /**
     * Rebuilds ProfileSingerItem objects from a Parcel through the protected constructor.
     */
    public static final Creator<ProfileSingerItem> CREATOR = new Creator<ProfileSingerItem>() {
        @Override
        public ProfileSingerItem createFromParcel(Parcel source) {
            return new ProfileSingerItem(source);
        }

        @Override
        public ProfileSingerItem[] newArray(int size) {
            return new ProfileSingerItem[size];
        }
    };
}
