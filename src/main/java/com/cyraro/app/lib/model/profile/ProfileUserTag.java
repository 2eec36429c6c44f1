/*
 * Describes a user tag as a music-style entry: a numeric id, two style names, a short description
 * and a tag image. It is filled by setters and copied across Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the five fields in the same order: the id as a
 * long first, then four strings.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileUserTag implements Parcelable {

    /**
     * A primitive long, so a tag with no id in its data holds 0, never null.
     */
    private long id;
    private String music_style_cn;
    private String music_style_named;
    private String short_desc;
    private String tag_image;

    public ProfileUserTag() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMusic_style_cn() {
        return music_style_cn;
    }

    public void setMusic_style_cn(String music_style_cn) {
        this.music_style_cn = music_style_cn;
    }

    public String getMusic_style_named() {
        return music_style_named;
    }

    public void setMusic_style_named(String music_style_named) {
        this.music_style_named = music_style_named;
    }

    public String getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public String getTag_image() {
        return tag_image;
    }

    public void setTag_image(String tag_image) {
        this.tag_image = tag_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is id, style cn, style named, short description, image; the constructor below depends
     * on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.music_style_cn);
        dest.writeString(this.music_style_named);
        dest.writeString(this.short_desc);
        dest.writeString(this.tag_image);
    }

    /**
     * Must match writeToParcel: reading a string where the long was written, or swapping two
     * strings, silently gives wrong values instead of failing.
     */
    protected ProfileUserTag(Parcel in) {
        this.id = in.readLong();
        this.music_style_cn = in.readString();
        this.music_style_named = in.readString();
        this.short_desc = in.readString();
        this.tag_image = in.readString();
    }

    public static final Creator<ProfileUserTag> CREATOR = new Creator<ProfileUserTag>() {
        @Override
        public ProfileUserTag createFromParcel(Parcel source) {
            return new ProfileUserTag(source);
        }

        @Override
        public ProfileUserTag[] newArray(int size) {
            return new ProfileUserTag[size];
        }
    };
}
