package com.cyraro.app.lib.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment of a concert, singer or live shot; same data and parcel layout as RichCommentEntity,
 * with its own CREATOR so lists of it come back as CommentEntity.
 */
public class CommentEntity extends RichCommentEntity implements Parcelable {

    public CommentEntity() {
    }

    protected CommentEntity(Parcel in) {
        super(in);
    }

    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel source) {
            return new CommentEntity(source);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };
}
