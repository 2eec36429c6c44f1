/*
 * Extends UserBaseEntity with lists of common singers and concerts, integer distance values, live
 * shot tags and a same-style flag, each bound to a JSON key through fastjson. Parceling is
 * layered. writeToParcel lets the base class write its fields first and then appends these five,
 * and the Parcel constructor reads them in exactly that order after super(in).
 */
package com.cyraro.app.lib.model.friends;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.account.UserBaseEntity;

import java.util.ArrayList;
import java.util.List;

public class FriendEntity extends UserBaseEntity {

    @JSONField(name = "common_singers")
    private List<String> commonSingers;

    @JSONField(name = "common_concerts")
    private List<String> commonConcerts;

    /**
     * This is a list of integers rather than a single number, so it is parceled with writeList
     * instead of writeStringList.
     */
    @JSONField(name = "distance")
    private List<Integer> distance;

    @JSONField(name = "live_shot_tags")
    private List<String> liveShotTags;

    @JSONField(name = "is_same_style")
    private boolean isSameStyle;

    /**
     * Passes the first six arguments to the base constructor and fixes its seventh argument to
     * false, so that base value cannot be chosen through this constructor.
     */
    public FriendEntity(long id, String userName, String displayName, String logo, String styleName, boolean isFollowing, List<String> commonSingers, List<String> commonConcerts, List<Integer> distance, List<String> liveShotTags, boolean isSameStyle) {
        super(id, userName, displayName, logo, styleName, isFollowing, false);
        this.commonSingers = commonSingers;
        this.commonConcerts = commonConcerts;
        this.distance = distance;
        this.liveShotTags = liveShotTags;
        this.isSameStyle = isSameStyle;
    }

    public List<String> getCommonSingers() {
        return commonSingers;
    }

    public void setCommonSingers(List<String> commonSingers) {
        this.commonSingers = commonSingers;
    }

    public List<String> getCommonConcerts() {
        return commonConcerts;
    }

    public void setCommonConcerts(List<String> commonConcerts) {
        this.commonConcerts = commonConcerts;
    }

    public List<Integer> getDistance() {
        return distance;
    }

    public void setDistance(List<Integer> distance) {
        this.distance = distance;
    }

    public List<String> getLiveShotTags() {
        return liveShotTags;
    }

    public void setLiveShotTags(List<String> liveShotTags) {
        this.liveShotTags = liveShotTags;
    }

    public boolean isSameStyle() {
        return isSameStyle;
    }

    public void setIsSameStyle(boolean isSameStyle) {
        this.isSameStyle = isSameStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first. The Parcel constructor calls super(in) before reading
        // anything else, so the base fields have to lead the parcel.
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.commonSingers);
        dest.writeStringList(this.commonConcerts);
        dest.writeList(this.distance);
        dest.writeStringList(this.liveShotTags);
        dest.writeByte(isSameStyle ? (byte) 1 : (byte) 0);
    }

    protected FriendEntity(Parcel in) {
        super(in);
        this.commonSingers = in.createStringArrayList();
        this.commonConcerts = in.createStringArrayList();
        // The list is created before readList because readList fills an existing list instead of
        // returning one. Unlike the string fields, a distance written as null therefore comes back
        // as an empty list.
        this.distance = new ArrayList<Integer>();
        in.readList(this.distance, Integer.class.getClassLoader());
        this.liveShotTags = in.createStringArrayList();
        this.isSameStyle = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FriendEntity> CREATOR = new Parcelable.Creator<FriendEntity>() {
        @Override
        public FriendEntity createFromParcel(Parcel source) {
            return new FriendEntity(source);
        }

        @Override
        public FriendEntity[] newArray(int size) {
            return new FriendEntity[size];
        }
    };
}
