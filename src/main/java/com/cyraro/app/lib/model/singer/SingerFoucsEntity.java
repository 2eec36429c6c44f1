/*
 * Holds a singer id, name, logo and recent count and moves them between Android components as a
 * Parcelable; writeToParcel and the Parcel constructor must keep the same four-field order.
 */
package com.cyraro.app.lib.model.singer;

import android.os.Parcel;
import android.os.Parcelable;

public class SingerFoucsEntity implements Parcelable {

    private long id;
    private String name;
    private String logo;
    /**
     * The underscore in the name carries into its accessors, getRecent_count and setRecent_count.
     */
    private int recent_count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SingerFoucsEntity() {}

    /**
     * Sets all four fields at once; the no-argument constructor leaves id and recent_count at 0
     * and both strings null.
     */
    public SingerFoucsEntity(long id, String name, String logo, int recent_count) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.recent_count = recent_count;
    }

    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
    }

    public int getRecent_count() {
        return recent_count;
    }

    public void setRecent_count(int recent_count) {
        this.recent_count = recent_count;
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
        // Writes a long, two strings, then an int; reordering any line without changing the Parcel
        // constructor would shift every later value on read.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeInt(this.recent_count);
    }

    public static final Creator<SingerFoucsEntity> CREATOR = new Creator<SingerFoucsEntity>() {
        public SingerFoucsEntity createFromParcel(Parcel source) {
            return new SingerFoucsEntity(source);
        }

        public SingerFoucsEntity[] newArray(int size) {
            return new SingerFoucsEntity[size];
        }
    };

    protected SingerFoucsEntity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.logo = in.readString();
        this.recent_count = in.readInt();
    }

}
