/*
 * Filled by fastjson from five keys and moved between screens as a Parcelable. The parcel holds
 * id, logo, title, content and comment_time in that order: a long, three strings, then a long. The
 * Parcel constructor reads them back in the same order.
 */
package com.cyraro.app.lib.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The reply shown on the reply detail screen: author avatar, title, text and time. id is the
 * author id.
 */
public class CommentReplyInfo implements Parcelable {

    @JSONField(name = "id")
    private long id;

    @JSONField(name = "logo")
    private String logo;

    @JSONField(name = "message_title")
    private String message_title;

    @JSONField(name = "message_content")
    private String message_content;

    /**
     * This is a long. A missing key leaves 0.
     */
    @JSONField(name = "comment_time")
    private long comment_time;

    public CommentReplyInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMessage_title() {
        return message_title;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public long getComment_time() {
        return comment_time;
    }

    public void setComment_time(long comment_time) {
        this.comment_time = comment_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout the Parcel constructor depends on. Any
        // reordering must be made in both places at once.
        dest.writeLong(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.message_title);
        dest.writeString(this.message_content);
        dest.writeLong(this.comment_time);
    }

    /**
     * Swapping two of the strings would go unnoticed. Moving a long past a string would misread
     * both values and every field that follows.
     */
    protected CommentReplyInfo(Parcel in) {
        this.id = in.readLong();
        this.logo = in.readString();
        this.message_title = in.readString();
        this.message_content = in.readString();
        this.comment_time = in.readLong();
    }

    /**
     * Android looks up this static field by name to rebuild the object. createFromParcel calls the
     * protected constructor, and newArray serves typed arrays.
     */
    public static final Creator<CommentReplyInfo> CREATOR = new Creator<CommentReplyInfo>() {
        @Override
        public CommentReplyInfo createFromParcel(Parcel source) {
            return new CommentReplyInfo(source);
        }

        @Override
        public CommentReplyInfo[] newArray(int size) {
            return new CommentReplyInfo[size];
        }
    };
}
