/*
 * Carries one shoot medium item. fastjson fills the six fields from the JSON keys named in the
 * annotations, and the same fields travel between Android components through Parcel. writeToParcel
 * and the Parcel constructor must use the same order: three strings, the living flag as a byte,
 * the type int, then the tag list. A Parcel reads values back purely by position, so any mismatch
 * shifts every later field; CREATOR is what Android calls to rebuild instances.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class ShootMedium implements Parcelable {

    /**
     * content : String
     * medium : String
     * video_id : String
     * living : boolean
     * type: int
     * tags: tag_arrary
     */
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "medium")
    private String medium;
    @JSONField(name = "video_id")
    private String video_id;
    @JSONField(name = "living")
    private boolean living;
    @JSONField(name = "type")
    private int type;
    @JSONField(name = "tags")
    private ArrayList<TagEntity> tags;

    public ShootMedium() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<TagEntity> getTags() {
        return tags;
    }

    public void setTags(ArrayList<TagEntity> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.medium);
        dest.writeString(this.video_id);
        // Stored as byte 1 for true and 0 for false; the constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.living ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        // writeTypedList writes the element count and then each TagEntity's own parcel data; a
        // null list is written as a count of -1, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(tags);
    }

    protected ShootMedium(Parcel in) {
        this.content = in.readString();
        this.medium = in.readString();
        this.video_id = in.readString();
        this.living = in.readByte() != 0;
        this.type = in.readInt();
        this.tags = in.createTypedArrayList(TagEntity.CREATOR);
    }

    public static final Creator<ShootMedium> CREATOR = new Creator<ShootMedium>() {
        @Override
        public ShootMedium createFromParcel(Parcel source) {
            return new ShootMedium(source);
        }

        @Override
        public ShootMedium[] newArray(int size) {
            return new ShootMedium[size];
        }
    };
}
