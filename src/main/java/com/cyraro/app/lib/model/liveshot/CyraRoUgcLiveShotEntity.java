/*
 * One user live shot, filled by fastjson from nine keys and carried in a Parcel. The parcel writes
 * the long id, four strings, then four int counters, and the Parcel constructor reads them back in
 * exactly that order.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A live shot posted by a user, as listed on the home and channel screens.
 */
public class CyraRoUgcLiveShotEntity implements Parcelable {

    @JSONField(name = "id")
    private long id;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "city")
    private String city;

    @JSONField(name = "cover")
    private String cover;

    /**
     * The publish date is kept as the raw string from the answer. This class does not parse it.
     */
    @JSONField(name = "pub_date")
    private String pubDate;

    /**
     * This and the other three counters are ints. Each counter stays 0 when its key is missing.
     */
    @JSONField(name = "comments_count")
    private int commentsCount;

    @JSONField(name = "likes_count")
    private int likesCount;

    @JSONField(name = "share_count")
    private int shareCount;

    @JSONField(name = "view_count")
    private int viewCount;

    public CyraRoUgcLiveShotEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor below. The four counters are all ints, so
        // swapping two of them would show, for example, likes as shares without any error.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.city);
        dest.writeString(this.cover);
        dest.writeString(this.pubDate);
        dest.writeInt(this.commentsCount);
        dest.writeInt(this.likesCount);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.viewCount);
    }

    /**
     * Reads the long, the four strings and the four ints in the write order. Any mismatch shifts
     * every later value.
     */
    protected CyraRoUgcLiveShotEntity(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.city = in.readString();
        this.cover = in.readString();
        this.pubDate = in.readString();
        this.commentsCount = in.readInt();
        this.likesCount = in.readInt();
        this.shareCount = in.readInt();
        this.viewCount = in.readInt();
    }

    /**
     * Parcel uses this static field to rebuild live shots, including inside typed lists via
     * newArray.
     */
    public static final Creator<CyraRoUgcLiveShotEntity> CREATOR = new Creator<CyraRoUgcLiveShotEntity>() {
        @Override
        public CyraRoUgcLiveShotEntity createFromParcel(Parcel source) {
            return new CyraRoUgcLiveShotEntity(source);
        }

        @Override
        public CyraRoUgcLiveShotEntity[] newArray(int size) {
            return new CyraRoUgcLiveShotEntity[size];
        }
    };
}
