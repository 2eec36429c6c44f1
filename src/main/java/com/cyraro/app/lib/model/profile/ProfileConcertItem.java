/*
 * One concert tile in a profile: an id, a recommend flag, a poster string and two colour masks.
 * One mask is a string plus a float alpha, the other an int array plus a float alpha. fastjson
 * fills the fields by their JSON names, and Parcel carries all seven values in a fixed order that
 * writeToParcel and the Parcel constructor share. Nothing here checks the alpha values or the
 * array length.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileConcertItem implements Parcelable {
    /**
     * id : long
     * is_recommend : boolean
     * mask_android_color : string
     * mask_android_color_alpha : float
     * mask_ios_color : [70,102,205]
     * mask_ios_color_alpha : float
     * poster : string
     */

    private long id;
    private boolean is_recommend;
    private String mask_android_color;
    private float mask_android_color_alpha;
    /**
     * The array is stored and returned by reference, so edits a caller makes to it change this
     * item.
     */
    private int[] mask_ios_color;
    private float mask_ios_color_alpha;
    private String poster;

    public ProfileConcertItem() {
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

    public String getMask_android_color() {
        return mask_android_color;
    }

    public void setMask_android_color(String mask_android_color) {
        this.mask_android_color = mask_android_color;
    }

    public float getMask_android_color_alpha() {
        return mask_android_color_alpha;
    }

    public void setMask_android_color_alpha(float mask_android_color_alpha) {
        this.mask_android_color_alpha = mask_android_color_alpha;
    }

    public int[] getMask_ios_color() {
        return mask_ios_color;
    }

    public void setMask_ios_color(int[] mask_ios_color) {
        this.mask_ios_color = mask_ios_color;
    }

    public float getMask_ios_color_alpha() {
        return mask_ios_color_alpha;
    }

    public void setMask_ios_color_alpha(float mask_ios_color_alpha) {
        this.mask_ios_color_alpha = mask_ios_color_alpha;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // Encoded as byte 1 for true and 0 for false, and read back with the != 0 check in the
        // constructor.
        dest.writeByte(this.is_recommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.mask_android_color);
        dest.writeFloat(this.mask_android_color_alpha);
        // writeIntArray writes the length and then each value, so the sample [70,102,205] becomes
        // 3, 70, 102, 205; a null array is written as length -1, and createIntArray returns null
        // for it.
        dest.writeIntArray(this.mask_ios_color);
        dest.writeFloat(this.mask_ios_color_alpha);
        dest.writeString(this.poster);
    }

    protected ProfileConcertItem(Parcel in) {
        this.id = in.readLong();
        this.is_recommend = in.readByte() != 0;
        this.mask_android_color = in.readString();
        this.mask_android_color_alpha = in.readFloat();
        // createIntArray allocates a new array of the stored length, so the result is never the
        // same array object that was written.
        this.mask_ios_color = in.createIntArray();
        this.mask_ios_color_alpha = in.readFloat();
        this.poster = in.readString();
    }

    public static final Creator<ProfileConcertItem> CREATOR = new Creator<ProfileConcertItem>() {
        @Override
        public ProfileConcertItem createFromParcel(Parcel source) {
            return new ProfileConcertItem(source);
        }

        @Override
        public ProfileConcertItem[] newArray(int size) {
            return new ProfileConcertItem[size];
        }
    };
}
