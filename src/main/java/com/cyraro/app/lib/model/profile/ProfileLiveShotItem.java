/*
 * One live shot tile in a profile, with a cover string, an id, a medium type and three flags.
 * fastjson fills the fields by their JSON names. Parcel writes the cover, the id, the recommend
 * and guru-post flags, the medium type and the tracked flag in that order, and the Parcel
 * constructor reads them back in the same order. ProfileLiveShot writes these items with
 * writeList, so they are rebuilt through this class's CREATOR.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileLiveShotItem implements Parcelable {
    /**
     * cover : string
     * id : 0
     * is_recommend : true
     * is_guru_post : true
     * medium_type : 0
     * is_tracked : true
     */
    private String cover;
    private long id;
    private boolean is_recommend;
    private boolean is_guru_post;
    /**
     * Plain int from JSON; no value is checked or given a meaning here.
     */
    private int medium_type;
    private boolean is_tracked;

    public ProfileLiveShotItem() {
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean is_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public boolean is_guru_post() {
        return is_guru_post;
    }

    public void setIs_guru_post(boolean is_guru_post) {
        this.is_guru_post = is_guru_post;
    }

    public int getMedium_type() {
        return medium_type;
    }

    public void setMedium_type(int medium_type) {
        this.medium_type = medium_type;
    }

    public boolean is_tracked() {
        return is_tracked;
    }

    public void setIs_tracked(boolean is_tracked) {
        this.is_tracked = is_tracked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        dest.writeLong(this.id);
        dest.writeByte(this.is_recommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_guru_post ? (byte) 1 : (byte) 0);
        dest.writeInt(this.medium_type);
        // The test is written the other way round, but the result matches the other flags: byte 1
        // for true and 0 for false, read back by the != 0 check in the constructor.
        dest.writeByte(!this.is_tracked ? (byte) 0 : (byte) 1);
    }

    protected ProfileLiveShotItem(Parcel in) {
        this.cover = in.readString();
        this.id = in.readLong();
        // The three flags each take one byte in the order they were written; mixing up the order
        // would swap flag values without any error.
        this.is_recommend = in.readByte() != 0;
        this.is_guru_post = in.readByte() != 0;
        this.medium_type = in.readInt();
        this.is_tracked = in.readByte() != 0;
    }

    public static final Creator<ProfileLiveShotItem> CREATOR = new Creator<ProfileLiveShotItem>() {
        @Override
        public ProfileLiveShotItem createFromParcel(Parcel source) {
            return new ProfileLiveShotItem(source);
        }

        @Override
        public ProfileLiveShotItem[] newArray(int size) {
            return new ProfileLiveShotItem[size];
        }
    };
}
