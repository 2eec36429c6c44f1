/*
 * One comment as received from the server, mapped by fastjson and passed between Android
 * components as a Parcelable. Alongside the author's id, name and avatar, it carries the text, the
 * time and several flags, plus a list of mentioned users held as CommentUserEntity objects.
 * writeToParcel and the Parcel constructor must keep the same field order, and both place
 * is_guru_user last, after the mention list.
 */
package com.cyraro.app.lib.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * 评论
 */
public class RichCommentEntity implements Parcelable {

    /**
     * id
     */
    @JSONField(name = "id")
    private long id;
    
    /**
     * 用户id
     */
    @JSONField(name = "user_id")
    private long user_id;
    /**
     * 显示名
     */
    @JSONField(name = "display_name")
    private String displayName;
    /**
     * 用户头像
     */
    @JSONField(name = "logo")
    private String logo;
    /**
     * 评论时间
     */
    @JSONField(name = "time")
    private long time;
    /**
     * 评论
     */
    @JSONField(name = "content")
    private String content;
    /**
     * 是否关注
     */
    @JSONField(name = "is_followed_this_user")
    private boolean is_followed_this_user;
    /**
     * 是否回复
     */
    @JSONField(name = "is_reply")
    private boolean is_reply;
    /**
     * @的用户列表
     */
    @JSONField(name = "at_user_list")
    private ArrayList<CommentUserEntity> at_user_list;
    /**
     * 是否是大咖
     */
    @JSONField(name = "is_guru_user")
    private boolean is_guru_user;
    
    
    /**
     * Leaves every field at its default (0, false or null) for fastjson or the setters to fill.
     */
    public RichCommentEntity() {

    }

    /**
     * Sets every field except user_id, which stays 0 until setUser_id is called.
     */
    public RichCommentEntity(long id,String displayName, String logo, long time, String content,
            boolean is_followed_this_user, boolean is_reply,
            ArrayList<CommentUserEntity> at_user_list,boolean is_guru_user) {
        super();
        this.id = id;
        this.displayName = displayName;
        this.logo = logo;
        this.time = time;
        this.content = content;
        this.is_followed_this_user = is_followed_this_user;
        this.is_reply = is_reply;
        this.at_user_list = at_user_list;
        this.is_guru_user = is_guru_user;
    }
    
    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Boolean getters use the field name without a get prefix.
     */
    public boolean is_followed_this_user() {
        return is_followed_this_user;
    }

    public void setIs_followed_this_user(boolean is_followed_this_user) {
        this.is_followed_this_user = is_followed_this_user;
    }

    public boolean is_reply() {
        return is_reply;
    }

    public void setIs_reply(boolean is_reply) {
        this.is_reply = is_reply;
    }

    public ArrayList<CommentUserEntity> getAt_user_list() {
        return at_user_list;
    }

    public void setAt_user_list(ArrayList<CommentUserEntity> at_user_list) {
        this.at_user_list = at_user_list;
    }

    public boolean is_guru_user() {
        return is_guru_user;
    }

    public void setIs_guru_user(boolean is_guru_user) {
        this.is_guru_user = is_guru_user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format that the Parcel constructor reads back, so inserting
        // or moving a field means changing both methods identically.
        dest.writeLong(this.id);
        dest.writeLong(this.user_id);
        dest.writeString(this.displayName);
        dest.writeString(this.logo);
        dest.writeLong(this.time);
        dest.writeString(this.content);
        // Parcel has no boolean writer in this code's use, so each flag is stored as byte 1 or 0
        // and read back as any non-zero byte meaning true.
        dest.writeByte(this.is_followed_this_user ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_reply ? (byte) 1 : (byte) 0);
        // writeTypedList writes the element count followed by each CommentUserEntity. A null list
        // is written as a marker that createTypedArrayList turns back into null, not an empty
        // list.
        dest.writeTypedList(this.at_user_list);
        dest.writeByte(this.is_guru_user ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<RichCommentEntity> CREATOR = new Parcelable.Creator<RichCommentEntity>() {
        public RichCommentEntity createFromParcel(Parcel source) {
            return new RichCommentEntity(source);
        }

        public RichCommentEntity[] newArray(int size) {
            return new RichCommentEntity[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field: id, user_id, the three strings with time between
     * them, two flag bytes, the mention list, then the guru flag.
     */
    protected RichCommentEntity(Parcel in) {
        this.id = in.readLong();
        this.user_id = in.readLong();
        this.displayName = in.readString();
        this.logo = in.readString();
        this.time = in.readLong();
        this.content = in.readString();
        this.is_followed_this_user = in.readByte() != 0;
        this.is_reply = in.readByte() != 0;
        // CommentUserEntity.CREATOR rebuilds each mentioned user, so that class must stay
        // Parcelable with a matching CREATOR.
        this.at_user_list = in.createTypedArrayList(CommentUserEntity.CREATOR);
        this.is_guru_user = in.readByte() != 0;
    }
}
