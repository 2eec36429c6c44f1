/*
 * A named tag with an x,y position on the photo, read from JSON through the "x", "y" and "name"
 * keys. It can be passed between Android components as a Parcelable or stored through Java
 * serialization. Identity rests on the name alone, so sets, contains and remove treat two tags at
 * different positions as one tag.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A tag of a live shot: its name and where it sits on the photo. Tags with the same name are equal
 * (the tag picker toggles them with contains / remove).
 */
public class TagEntity implements Parcelable, Serializable {

    /**
     * Fixed so that serialized tags can still be read back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    @JSONField(name = "x")
    private float x;

    @JSONField(name = "y")
    private float y;

    @JSONField(name = "name")
    private String name;

    public TagEntity() {
    }

    public TagEntity(float x, float y, String name) {
        this.x = x;
        this.y = y;
        this.name = name;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Two tags are equal when their names are equal or both are null; x and y are ignored. For
     * example, ("rock", 0.1, 0.2) equals ("rock", 0.8, 0.9).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagEntity that = (TagEntity) o;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Hashes only the name, matching equals; a null name hashes to 0.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes x, y and then name; the Parcel constructor reads them in this same order, and
        // both must change together.
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeString(this.name);
    }

    protected TagEntity(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.name = in.readString();
    }

    /**
     * Android uses this to rebuild tags from a Parcel through the protected constructor.
     */
    public static final Creator<TagEntity> CREATOR = new Creator<TagEntity>() {
        @Override
        public TagEntity createFromParcel(Parcel source) {
            return new TagEntity(source);
        }

        @Override
        public TagEntity[] newArray(int size) {
            return new TagEntity[size];
        }
    };
}
