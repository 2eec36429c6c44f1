/*
 * Holds the profile-page payload: the user, their live shots, singers, recommended users,
 * travelled and wished-for concerts, theme and guru-recruit block. fastjson fills it through the
 * setters, and Android moves it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the eight fields in the same order, because a Parcel is read back purely
 * by position. Any field may be null; writeParcelable and readParcelable carry a null through as
 * null.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CyraRoProfileEntity implements Parcelable {

    private ProfileUser user;
    private ProfileLiveShot my_liveshots;
    private ProfileSinger my_singers;
    private List<ProfileUser> recommend_users;
    private ProfileConcert traveled_concerts;
    private ProfileConcert wish_concerts;
    private ProfileTheme theme;
    /**
     * fastjson takes the JSON key guru_recruit from this annotation; the other fields carry no
     * annotation, so their keys come from the setter names, such as setMy_liveshots giving
     * my_liveshots.
     */
    @JSONField(name = "guru_recruit")
    private GuruRecruit guruRecruit;

    public CyraRoProfileEntity() {
    }

    public ProfileUser getUser() {
        return user;
    }

    public void setUser(ProfileUser user) {
        this.user = user;
    }

    public ProfileLiveShot getMy_liveshots() {
        return my_liveshots;
    }

    public void setMy_liveshots(ProfileLiveShot my_liveshots) {
        this.my_liveshots = my_liveshots;
    }

    public ProfileSinger getMy_singers() {
        return my_singers;
    }

    public void setMy_singers(ProfileSinger my_singers) {
        this.my_singers = my_singers;
    }

    public List<ProfileUser> getRecommend_users() {
        return recommend_users;
    }

    public void setRecommend_users(List<ProfileUser> recommend_users) {
        this.recommend_users = recommend_users;
    }

    public ProfileConcert getTraveled_concerts() {
        return traveled_concerts;
    }

    public void setTraveled_concerts(ProfileConcert traveled_concerts) {
        this.traveled_concerts = traveled_concerts;
    }

    public ProfileConcert getWish_concerts() {
        return wish_concerts;
    }

    public void setWish_concerts(ProfileConcert wish_concerts) {
        this.wish_concerts = wish_concerts;
    }

    public ProfileTheme getTheme() {
        return theme;
    }

    public void setTheme(ProfileTheme theme) {
        this.theme = theme;
    }

    public GuruRecruit getGuruRecruit() {
        return guruRecruit;
    }

    public void setGuruRecruit(GuruRecruit guruRecruit) {
        this.guruRecruit = guruRecruit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract for the Parcel constructor below; inserting or
        // reordering a field on one side only would feed every later field the wrong bytes.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.my_liveshots, flags);
        dest.writeParcelable(this.my_singers, flags);
        // A typed list is written without per-element class names, so it must be read back with
        // createTypedArrayList and ProfileUser.CREATOR, not with readParcelable.
        dest.writeTypedList(this.recommend_users);
        dest.writeParcelable(this.traveled_concerts, flags);
        dest.writeParcelable(this.wish_concerts, flags);
        dest.writeParcelable(this.theme, flags);
        dest.writeParcelable(this.guruRecruit, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: user, live shots, singers, recommended
     * users, travelled concerts, wished concerts, theme, guru recruit. Each readParcelable gets a
     * class loader so the nested class can be found by the name written before its contents.
     */
    protected CyraRoProfileEntity(Parcel in) {
        this.user = in.readParcelable(ProfileUser.class.getClassLoader());
        this.my_liveshots = in.readParcelable(ProfileLiveShot.class.getClassLoader());
        this.my_singers = in.readParcelable(ProfileSinger.class.getClassLoader());
        // Pairs with writeTypedList: ProfileUser.CREATOR builds each element, giving a fresh
        // ArrayList, or null if null was written.
        this.recommend_users = in.createTypedArrayList(ProfileUser.CREATOR);
        this.traveled_concerts = in.readParcelable(ProfileConcert.class.getClassLoader());
        // Travelled and wished concerts share the ProfileConcert type, so only their position in
        // the Parcel tells them apart.
        this.wish_concerts = in.readParcelable(ProfileConcert.class.getClassLoader());
        this.theme = in.readParcelable(ProfileTheme.class.getClassLoader());
        this.guruRecruit = in.readParcelable(GuruRecruit.class.getClassLoader());
    }

    public static final Creator<CyraRoProfileEntity> CREATOR = new Creator<CyraRoProfileEntity>() {
        @Override
        public CyraRoProfileEntity createFromParcel(Parcel source) {
            return new CyraRoProfileEntity(source);
        }

        @Override
        public CyraRoProfileEntity[] newArray(int size) {
            return new CyraRoProfileEntity[size];
        }
    };
}
