/*
 * Holds one guru live shot record. fastjson fills it from the JSON keys named in the @JSONField
 * annotations, and Android can pass it between components as a Parcelable. writeToParcel writes
 * the six fields in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two must always change together.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.account.CyraRoUserEntity;

public class CyraRoGuruLiveShotEntity implements Parcelable {
    @JSONField(name = "id")
    private long id;

    @JSONField(name = "cover")
    private String cover;

    @JSONField(name = "is_guru_post")
    private boolean isGuruPost;

    @JSONField(name = "is_recommend")
    private boolean isRecommend;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "user")
    private CyraRoUserEntity user;

    /**
     * No-argument constructor so fastjson can create an empty instance before it fills the
     * annotated fields from JSON.
     */
    public CyraRoGuruLiveShotEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isGuruPost() {
        return isGuruPost;
    }

    public void setGuruPost(boolean guruPost) {
        isGuruPost = guruPost;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CyraRoUserEntity getUser() {
        return user;
    }

    public void setUser(CyraRoUserEntity user) {
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.cover);
        // Each flag is stored as a single byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isGuruPost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. Each read consumes the next
     * slot, so a mismatch shifts and corrupts every field after it.
     */
    protected CyraRoGuruLiveShotEntity(Parcel in) {
        this.id = in.readLong();
        this.cover = in.readString();
        this.isGuruPost = in.readByte() != 0;
        this.isRecommend = in.readByte() != 0;
        this.title = in.readString();
        // The CyraRoUserEntity class loader lets the parcel locate the user class when it rebuilds
        // it. A user written as null is read back as null.
        this.user = in.readParcelable(CyraRoUserEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances. newArray only allocates
     * an array of the given size whose slots are all null.
     */
    public static final Creator<CyraRoGuruLiveShotEntity> CREATOR = new Creator<CyraRoGuruLiveShotEntity>() {
        @Override
        public CyraRoGuruLiveShotEntity createFromParcel(Parcel source) {
            return new CyraRoGuruLiveShotEntity(source);
        }

        @Override
        public CyraRoGuruLiveShotEntity[] newArray(int size) {
            return new CyraRoGuruLiveShotEntity[size];
        }
    };
}
