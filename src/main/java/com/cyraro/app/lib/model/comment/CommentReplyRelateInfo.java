package com.cyraro.app.lib.model.comment;

import com.alibaba.fastjson.annotation.JSONField;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The object (concert, singer or live shot) a replied comment belongs to.
 */
public class CommentReplyRelateInfo implements Parcelable {

    /**
     * Id of the singer, concert or live shot; a reply posted from the reply detail goes to it.
     */
    @JSONField(name = "id")
    private long id;

    public CommentReplyRelateInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
    }

    protected CommentReplyRelateInfo(Parcel in) {
        this.id = in.readLong();
    }

    public static final Creator<CommentReplyRelateInfo> CREATOR = new Creator<CommentReplyRelateInfo>() {
        @Override
        public CommentReplyRelateInfo createFromParcel(Parcel source) {
            return new CommentReplyRelateInfo(source);
        }

        @Override
        public CommentReplyRelateInfo[] newArray(int size) {
            return new CommentReplyRelateInfo[size];
        }
    };
}
