/*
 * Extends the base singer data with an introduction, genre, share url, the singer's concerts,
 * related singers and following users. fastjson fills the extra fields from the keys named in
 * their annotations. For a Parcel, the superclass writes its fields first and then this class adds
 * its own. The constructor reads them back in the same order: super(in) first, then the strings,
 * then the three lists.
 */
package com.cyraro.app.lib.model.singer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;

import java.util.ArrayList;

/**
 * Singer details: the base data plus introduction, concerts, related singers and followers.
 */
public class SingerEntity extends SingerBaseEntity implements Parcelable {

    @JSONField(name = "brief_introduction")
    private String briefIntroduction;

    @JSONField(name = "genre")
    private String genre;

    @JSONField(name = "share_url")
    private String shareUrl;

    /**
     * May be null when the key is absent; the Parcel code carries that null through.
     */
    @JSONField(name = "attend_concerts")
    private ArrayList<ConcertBaseEntity> attendConcerts;

    /**
     * Related singers are stored and parcelled as SingerBaseEntity, so they carry only the base
     * data.
     */
    @JSONField(name = "related_singers")
    private ArrayList<SingerBaseEntity> relatedSingers;

    @JSONField(name = "tracked_users")
    private ArrayList<UserBaseEntity> trackedUsers;

    public SingerEntity() {
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Each list getter returns the stored list itself, so changes to the result change this
     * entity.
     */
    public ArrayList<ConcertBaseEntity> getAttendConcerts() {
        return attendConcerts;
    }

    public void setAttendConcerts(ArrayList<ConcertBaseEntity> attendConcerts) {
        this.attendConcerts = attendConcerts;
    }

    public ArrayList<SingerBaseEntity> getRelatedSingers() {
        return relatedSingers;
    }

    public void setRelatedSingers(ArrayList<SingerBaseEntity> relatedSingers) {
        this.relatedSingers = relatedSingers;
    }

    public ArrayList<UserBaseEntity> getTrackedUsers() {
        return trackedUsers;
    }

    public void setTrackedUsers(ArrayList<UserBaseEntity> trackedUsers) {
        this.trackedUsers = trackedUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first, because the constructor calls super(in) before reading
        // anything else; swapping this order would make every later field read the wrong bytes.
        super.writeToParcel(dest, flags);
        dest.writeString(this.briefIntroduction);
        dest.writeString(this.genre);
        dest.writeString(this.shareUrl);
        // writeTypedList writes each element through its own writeToParcel. A null list is written
        // as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.attendConcerts);
        dest.writeTypedList(this.relatedSingers);
        dest.writeTypedList(this.trackedUsers);
    }

    protected SingerEntity(Parcel in) {
        super(in);
        this.briefIntroduction = in.readString();
        this.genre = in.readString();
        this.shareUrl = in.readString();
        // Each list is rebuilt with its element type's CREATOR; the three lists must follow the
        // order used in writeToParcel.
        this.attendConcerts = in.createTypedArrayList(ConcertBaseEntity.CREATOR);
        this.relatedSingers = in.createTypedArrayList(SingerBaseEntity.CREATOR);
        this.trackedUsers = in.createTypedArrayList(UserBaseEntity.CREATOR);
    }

    /**
     * Declared here so that a SingerEntity parcel is rebuilt as a SingerEntity and not as the base
     * type, whose CREATOR this field hides.
     */
    public static final Creator<SingerEntity> CREATOR = new Creator<SingerEntity>() {
        @Override
        public SingerEntity createFromParcel(Parcel source) {
            return new SingerEntity(source);
        }

        @Override
        public SingerEntity[] newArray(int size) {
            return new SingerEntity[size];
        }
    };
}
