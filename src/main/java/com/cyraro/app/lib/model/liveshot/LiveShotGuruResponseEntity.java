/*
 * Holds the extra state the API returns for a live shot. That state is three flags read from
 * is_my_track, is_my_like and is_my_post, a web view URL, like, comment and track counts, share
 * data, a list of liking users and a list of top comments. fastjson fills it from the keys in the
 * annotations. writeToParcel puts the ten fields into a Parcel in a fixed order, and the Parcel
 * constructor reads them back in that same order. The two lists travel as typed lists, so their
 * element classes supply the CREATOR objects used to rebuild them.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.comment.RichCommentEntity;
import com.cyraro.app.lib.model.concert.ShareInfo;

import java.util.List;

public class LiveShotGuruResponseEntity implements Parcelable {

    @JSONField(name = "is_my_track")
    private boolean is_my_track;
    @JSONField(name = "is_my_like")
    private boolean is_my_like;
    @JSONField(name = "is_my_post")
    private boolean is_my_post;
    @JSONField(name = "web_view_url")
    private String web_view_url;
    @JSONField(name = "likes_count")
    private int likes_count;
    @JSONField(name = "comments_count")
    private int comments_count;
    @JSONField(name = "track_count")
    private int track_count;
    @JSONField(name = "share_info")
    private ShareInfo share_info;
    @JSONField(name = "likes")
    private List<UserBaseEntity> likes;
    @JSONField(name = "top_comments")
    private List<RichCommentEntity> top_comments;

    /**
     * Leaves the flags false, the counts 0 and the URL, share data and lists null until set.
     */
    public LiveShotGuruResponseEntity() {
        super();
    }

    public boolean is_my_track() {
        return is_my_track;
    }

    public void setIs_my_track(boolean is_my_track) {
        this.is_my_track = is_my_track;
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

    public String getWeb_view_url() {
        return web_view_url;
    }

    public void setWeb_view_url(String web_view_url) {
        this.web_view_url = web_view_url;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getTrack_count() {
        return track_count;
    }

    public void setTrack_count(int track_count) {
        this.track_count = track_count;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public List<UserBaseEntity> getLikes() {
        return likes;
    }

    public void setLikes(List<UserBaseEntity> likes) {
        this.likes = likes;
    }

    public List<RichCommentEntity> getTop_comments() {
        return top_comments;
    }

    public void setTop_comments(List<RichCommentEntity> top_comments) {
        this.top_comments = top_comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes one byte: true, false, true is written as 1, 0, 1. On reading, any
        // nonzero byte counts as true.
        dest.writeByte(this.is_my_track ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_my_like ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_my_post ? (byte) 1 : (byte) 0);
        dest.writeString(this.web_view_url);
        dest.writeInt(this.likes_count);
        dest.writeInt(this.comments_count);
        dest.writeInt(this.track_count);
        // share_info is nested via writeParcelable, which stores its class name ahead of its
        // fields so readParcelable can rebuild it.
        dest.writeParcelable(this.share_info, 0);
        // writeTypedList writes the element count and then each element's fields without class
        // names, so the reader must already know the element type. A null list is written as the
        // count -1.
        dest.writeTypedList(likes);
        dest.writeTypedList(top_comments);
    }

    public static final Parcelable.Creator<LiveShotGuruResponseEntity> CREATOR = new Parcelable.Creator<LiveShotGuruResponseEntity>() {
        @Override
        public LiveShotGuruResponseEntity createFromParcel(Parcel source) {
            return new LiveShotGuruResponseEntity(source);
        }

        @Override
        public LiveShotGuruResponseEntity[] newArray(int size) {
            return new LiveShotGuruResponseEntity[size];
        }
    };

    /**
     * Must read in the order written: three flag bytes, the URL, three ints, share_info, then
     * likes and top_comments.
     */
    protected LiveShotGuruResponseEntity(Parcel in) {
        this.is_my_track = in.readByte() != 0;
        this.is_my_like = in.readByte() != 0;
        this.is_my_post = in.readByte() != 0;
        this.web_view_url = in.readString();
        this.likes_count = in.readInt();
        this.comments_count = in.readInt();
        this.track_count = in.readInt();
        this.share_info = in.readParcelable(ShareInfo.class.getClassLoader());
        // createTypedArrayList rebuilds each element with the given CREATOR. A count of -1 yields
        // null rather than an empty list, so a list that was null before parcelling is null
        // afterwards.
        this.likes = in.createTypedArrayList(UserBaseEntity.CREATOR);
        this.top_comments = in.createTypedArrayList(RichCommentEntity.CREATOR);
    }
}
