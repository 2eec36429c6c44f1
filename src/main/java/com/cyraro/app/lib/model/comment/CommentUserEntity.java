/*
 * Holds an id and a display name. It is filled from JSON and carried in a Parcel as a long
 * followed by a string.
 */
package com.cyraro.app.lib.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user named with @ in a comment.
 */
public class CommentUserEntity implements Parcelable {

    @JSONField(name = "id")
    private long id;

    @JSONField(name = "display_name")
    private String display_name;

    public CommentUserEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.display_name);
    }

    /**
     * Reads the long before the string, mirroring writeToParcel. A null display_name comes back as
     * null, because readString returns null for a string written as null.
     */
    protected CommentUserEntity(Parcel in) {
        this.id = in.readLong();
        this.display_name = in.readString();
    }

    public static final Creator<CommentUserEntity> CREATOR = new Creator<CommentUserEntity>() {
        @Override
        public CommentUserEntity createFromParcel(Parcel source) {
            return new CommentUserEntity(source);
        }

        @Override
        public CommentUserEntity[] newArray(int size) {
            return new CommentUserEntity[size];
        }
    };
}
