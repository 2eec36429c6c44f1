/*
 * Holds one reply to a comment, as fastjson maps it from the keys named in the JSONField
 * annotations, and lets it cross Android component boundaries as a Parcelable. writeToParcel and
 * the Parcel constructor handle the same three fields in the same order: the reply info, the
 * replied-to content, then the related object. A change to one side must be made on the other as
 * well. The CREATOR is what Android calls to rebuild an instance from that stream.
 */
package com.cyraro.app.lib.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 评论的回复实体，包括回复本身的信息、回复的目标评论信息、以及回复的关联对象信息
 */
public class CommentReplyDetailEntity implements Parcelable {

    /**
     * 回复的评论信息
     */
    @JSONField(name = "comment_info")
    private CommentReplyInfo comment_info;
    /**
     * 被回复的评论内容
     */
    @JSONField(name = "reply_comment_content")
    private String reply_comment_content;
    /**
     * 回复的关联对象信息
     */
    @JSONField(name = "related_obj")
    private CommentReplyRelateInfo related_obj;

    /**
     * Leaves all three fields null, so a JSON parser or a caller can fill them through the
     * setters.
     */
    public CommentReplyDetailEntity() {

    }

    public CommentReplyInfo getComment_info() {
        return comment_info;
    }

    public void setComment_info(CommentReplyInfo comment_info) {
        this.comment_info = comment_info;
    }

    public String getReply_comment_content() {
        return reply_comment_content;
    }

    public void setReply_comment_content(String reply_comment_content) {
        this.reply_comment_content = reply_comment_content;
    }

    public CommentReplyRelateInfo getRelated_obj() {
        return related_obj;
    }

    public void setRelated_obj(CommentReplyRelateInfo related_obj) {
        this.related_obj = related_obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both nested objects are written with flags 0. writeParcelable records the object's class
        // name before its contents, so the reading side must supply a class loader that can find
        // it.
        dest.writeParcelable(this.comment_info, 0);
        dest.writeString(this.reply_comment_content);
        dest.writeParcelable(this.related_obj, 0);
    }

    public static final Parcelable.Creator<CommentReplyDetailEntity> CREATOR = new Parcelable.Creator<CommentReplyDetailEntity>() {
        public CommentReplyDetailEntity createFromParcel(Parcel source) {
            return new CommentReplyDetailEntity(source);
        }

        public CommentReplyDetailEntity[] newArray(int size) {
            return new CommentReplyDetailEntity[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote. Each nested type's own class loader is
     * passed so readParcelable can locate that type's CREATOR.
     */
    protected CommentReplyDetailEntity(Parcel in) {
        this.comment_info = in.readParcelable(CommentReplyInfo.class.getClassLoader());
        this.reply_comment_content = in.readString();
        this.related_obj = in.readParcelable(CommentReplyRelateInfo.class.getClassLoader());
    }
}
