/*
 * Holds the detail record for one live shot, each field mapped from JSON by fastjson. It covers
 * counters, the is_my_* flags, a list of UserBaseEntity likes, top comments, author fields, share
 * data and a ShootMedium. As a Parcelable it writes nineteen fields in a fixed sequence in
 * writeToParcel, and the protected Parcel constructor, called by CREATOR, reads them back in
 * exactly that sequence. The nested lists and objects are rebuilt through the CREATOR or class
 * loader of UserBaseEntity, RichCommentEntity, ShootMedium and ShareInfo.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.comment.RichCommentEntity;
import com.cyraro.app.lib.model.concert.ShareInfo;

import java.util.List;

public class LiveShotDetailEntity implements Parcelable {

    @JSONField(name = "comments_count")
    private int comments_count;

    @JSONField(name = "concert_title")
    private String concert_title;

    @JSONField(name = "is_my_like")
    private boolean is_my_like;

    @JSONField(name = "is_my_post")
    private boolean is_my_post;

    @JSONField(name = "is_my_track")
    private boolean is_my_track;

    /**
     * The likes list and likes_count are stored separately, and nothing in this class keeps the
     * count equal to the list size.
     */
    @JSONField(name = "likes")
    private List<UserBaseEntity> likes;

    @JSONField(name = "likes_count")
    private int likes_count;

    @JSONField(name = "liveshot_id")
    private long liveshot_id;

    @JSONField(name = "concert_id")
    private long concert_id;

    @JSONField(name = "share_count")
    private int share_count;

    @JSONField(name = "shoot_medium")
    private ShootMedium shoot_medium;

    /**
     * This is boxed so a missing timestamp stays null, and it is parcelled with writeValue, which
     * keeps that null.
     */
    @JSONField(name = "timestamp")
    private Long timestamp;

    @JSONField(name = "top_comments")
    private List<RichCommentEntity> top_comments;

    @JSONField(name = "user_avatar")
    private String user_avatar;

    @JSONField(name = "user_display_name")
    private String user_display_name;

    @JSONField(name = "user_id")
    private long user_id;

    @JSONField(name = "share_url")
    private String share_url;

    @JSONField(name = "is_guru_user")
    private boolean is_guru_user;

    @JSONField(name = "share_info")
    private ShareInfo share_info;

    /**
     * The no-argument constructor leaves every reference null, every number at 0 and every flag
     * false until fastjson or the setters fill them.
     */
    public LiveShotDetailEntity() {

    }


    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public String getConcert_title() {
        return concert_title;
    }

    public void setConcert_title(String concert_title) {
        this.concert_title = concert_title;
    }

    public boolean is_my_like() {
        return is_my_like;
    }

    public void setIs_my_like(boolean is_my_like) {
        this.is_my_like = is_my_like;
    }

    public boolean is_my_post() {
        return is_my_post;
    }

    public void setIs_my_post(boolean is_my_post) {
        this.is_my_post = is_my_post;
    }

    public boolean is_my_track() {
        return is_my_track;
    }

    public void setIs_my_track(boolean is_my_track) {
        this.is_my_track = is_my_track;
    }

    public List<UserBaseEntity> getLikes() {
        return likes;
    }

    public void setLikes(List<UserBaseEntity> likes) {
        this.likes = likes;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public long getLiveshot_id() {
        return liveshot_id;
    }

    public void setLiveshot_id(long liveshot_id) {
        this.liveshot_id = liveshot_id;
    }

    public long getConcert_id() {
        return concert_id;
    }

    public void setConcert_id(long concert_id) {
        this.concert_id = concert_id;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public ShootMedium getShoot_medium() {
        return shoot_medium;
    }

    public void setShoot_medium(ShootMedium shoot_medium) {
        this.shoot_medium = shoot_medium;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public List<RichCommentEntity> getTop_comments() {
        return top_comments;
    }

    public void setTop_comments(List<RichCommentEntity> top_comments) {
        this.top_comments = top_comments;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_display_name() {
        return user_display_name;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public boolean is_guru_user() {
        return is_guru_user;
    }

    public void setIs_guru_user(boolean is_guru_user) {
        this.is_guru_user = is_guru_user;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format; the constructor must read the same types
        // in the same order, or every field after the first mismatch is read from the wrong bytes.
        dest.writeInt(this.comments_count);
        dest.writeString(this.concert_title);
        dest.writeByte(is_my_like ? (byte) 1 : (byte) 0);
        dest.writeByte(is_my_post ? (byte) 1 : (byte) 0);
        dest.writeByte(is_my_track ? (byte) 1 : (byte) 0);
        // writeTypedList writes each UserBaseEntity through its own writeToParcel, and a null list
        // is written as -1 so it reads back as null.
        dest.writeTypedList(this.likes);
        dest.writeInt(this.likes_count);
        dest.writeLong(this.liveshot_id);
        dest.writeLong(this.concert_id);
        dest.writeInt(this.share_count);
        // writeParcelable stores ShootMedium's class name first, and a null is stored as a marker
        // that reads back as null.
        dest.writeParcelable(this.shoot_medium, flags);
        dest.writeValue(this.timestamp);
        dest.writeTypedList(this.top_comments);
        dest.writeString(this.user_avatar);
        dest.writeString(this.user_display_name);
        dest.writeLong(this.user_id);
        dest.writeString(this.share_url);
        // The writes follow declaration order, so is_guru_user sits here rather than beside the
        // other flags, and the reader takes it from the same position.
        dest.writeByte(is_guru_user ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.share_info, flags);
    }

    /**
     * Mirrors writeToParcel read for write. For example, the fourth value read is the is_my_post
     * byte and the eleventh is the shoot_medium parcelable, matching the fourth and eleventh
     * writes.
     */
    protected LiveShotDetailEntity(Parcel in) {
        this.comments_count = in.readInt();
        this.concert_title = in.readString();
        // Any non-zero byte counts as true, matching the 1 or 0 written for each flag.
        this.is_my_like = in.readByte() != 0;
        this.is_my_post = in.readByte() != 0;
        this.is_my_track = in.readByte() != 0;
        this.likes = in.createTypedArrayList(UserBaseEntity.CREATOR);
        this.likes_count = in.readInt();
        this.liveshot_id = in.readLong();
        this.concert_id = in.readLong();
        this.share_count = in.readInt();
        this.shoot_medium = in.readParcelable(ShootMedium.class.getClassLoader());
        this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
        // RichCommentEntity.CREATOR rebuilds each comment, and a list written as null comes back
        // as null.
        this.top_comments = in.createTypedArrayList(RichCommentEntity.CREATOR);
        this.user_avatar = in.readString();
        this.user_display_name = in.readString();
        this.user_id = in.readLong();
        this.share_url = in.readString();
        this.is_guru_user = in.readByte() != 0;
        this.share_info = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * Android reads this public static field by name to recreate LiveShotDetailEntity objects from
     * a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<LiveShotDetailEntity> CREATOR = new Parcelable.Creator<LiveShotDetailEntity>() {
        @Override
        public LiveShotDetailEntity createFromParcel(Parcel source) {
            return new LiveShotDetailEntity(source);
        }

        @Override
        public LiveShotDetailEntity[] newArray(int size) {
            return new LiveShotDetailEntity[size];
        }
    };
}
