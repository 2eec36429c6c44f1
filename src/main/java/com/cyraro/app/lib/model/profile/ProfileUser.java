/*
 * Carries one user's profile data: display name, avatar, badges, follower, following and concert
 * counts, tag, theme, identifiers and account strings. fastjson fills it through the setters, and
 * the Parcelable methods copy it across Android components. writeToParcel and the Parcel
 * constructor read and write all nineteen fields in one fixed order, because a Parcel has no field
 * names and is decoded by position alone. Primitive fields default to 0 or false when the JSON
 * lacks them. Object fields stay null.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyraro.app.lib.model.account.Badges;
import com.cyraro.app.lib.model.musicstyle.MusicStyleItem;

import java.util.ArrayList;
import java.util.List;

public class ProfileUser implements Parcelable {

    /**
     * Written with writeList, which stores each element's class, so the constructor rebuilds it
     * with readList and Badges' class loader.
     */
    private List<Badges> badges;
    private String display_name;
    private int follower_count;
    private int following_count;
    private boolean is_guru_user;
    private String logo;
    private int unread_messages_count;
    private String id;
    private MusicStyleItem user_tag;
    private int wish_concerts_count;
    private int traveled_concerts_count;
    private String legacy_client_id;
    /**
     * Boxed so a missing value stays null instead of 0; that is why it travels through writeValue
     * and readValue rather than writeLong.
     */
    private Long legacy_user_id;
    private String live_video_username;
    private String phone_number;
    private String client_secret;
    private int relationship;
    private boolean live_enabled;
    private ProfileTheme theme;

    public ProfileUser() {
    }

    public List<Badges> getBadges() {
        return badges;
    }

    public void setBadges(List<Badges> badges) {
        this.badges = badges;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    /**
     * Unlike the other accessors this one keeps the field name as is, with no get prefix.
     */
    public boolean is_guru_user() {
        return is_guru_user;
    }

    public void setIs_guru_user(boolean is_guru_user) {
        this.is_guru_user = is_guru_user;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getUnread_messages_count() {
        return unread_messages_count;
    }

    public void setUnread_messages_count(int unread_messages_count) {
        this.unread_messages_count = unread_messages_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MusicStyleItem getUser_tag() {
        return user_tag;
    }

    public void setUser_tag(MusicStyleItem user_tag) {
        this.user_tag = user_tag;
    }

    public int getWish_concerts_count() {
        return wish_concerts_count;
    }

    public void setWish_concerts_count(int wish_concerts_count) {
        this.wish_concerts_count = wish_concerts_count;
    }

    public int getTraveled_concerts_count() {
        return traveled_concerts_count;
    }

    public void setTraveled_concerts_count(int traveled_concerts_count) {
        this.traveled_concerts_count = traveled_concerts_count;
    }

    public String getLegacy_client_id() {
        return legacy_client_id;
    }

    public void setLegacy_client_id(String legacy_client_id) {
        this.legacy_client_id = legacy_client_id;
    }

    public Long getLegacy_user_id() {
        return legacy_user_id;
    }

    public void setLegacy_user_id(Long legacy_user_id) {
        this.legacy_user_id = legacy_user_id;
    }

    public String getLive_video_username() {
        return live_video_username;
    }

    public void setLive_video_username(String live_video_username) {
        this.live_video_username = live_video_username;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public boolean isLive_enabled() {
        return live_enabled;
    }

    public void setLive_enabled(boolean live_enabled) {
        this.live_enabled = live_enabled;
    }

    public ProfileTheme getTheme() {
        return theme;
    }

    public void setTheme(ProfileTheme theme) {
        this.theme = theme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here defines the Parcel layout, and the constructor below must mirror it
     * step for step; for example, adding a field after display_name on this side only would make
     * follower_count be read from that new field's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList copes with a null list, but the constructor always reads into a new ArrayList.
        dest.writeList(this.badges);
        dest.writeString(this.display_name);
        dest.writeInt(this.follower_count);
        dest.writeInt(this.following_count);
        // Parcel has no boolean writer here, so true becomes byte 1 and false byte 0; the reader
        // treats any non-zero byte as true.
        dest.writeByte(is_guru_user ? (byte) 1 : (byte) 0);
        dest.writeString(this.logo);
        dest.writeInt(this.unread_messages_count);
        dest.writeString(this.id);
        dest.writeParcelable(this.user_tag, flags);
        dest.writeInt(this.wish_concerts_count);
        dest.writeInt(this.traveled_concerts_count);
        dest.writeString(this.legacy_client_id);
        // writeValue writes a type tag before the value, which lets a null Long round-trip as
        // null.
        dest.writeValue(this.legacy_user_id);
        dest.writeString(this.live_video_username);
        dest.writeString(this.phone_number);
        dest.writeString(this.client_secret);
        dest.writeInt(this.relationship);
        dest.writeByte(live_enabled ? (byte) 1 : (byte) 0);
        // The nested theme is a Parcelable of its own; its class name is written first so
        // readParcelable can pick the right creator.
        dest.writeParcelable(this.theme, flags);
    }

    /**
     * Mirrors writeToParcel field for field. Changing the type of any field means changing its
     * read and write calls together, or every later field shifts.
     */
    protected ProfileUser(Parcel in) {
        // readList adds to an existing list rather than creating one, so the list is built first;
        // after a round trip a null badges list comes back as an empty list.
        this.badges = new ArrayList<Badges>();
        in.readList(this.badges, Badges.class.getClassLoader());
        this.display_name = in.readString();
        this.follower_count = in.readInt();
        this.following_count = in.readInt();
        this.is_guru_user = in.readByte() != 0;
        this.logo = in.readString();
        this.unread_messages_count = in.readInt();
        this.id = in.readString();
        this.user_tag = in.readParcelable(ProfileUserTag.class.getClassLoader());
        this.wish_concerts_count = in.readInt();
        this.traveled_concerts_count = in.readInt();
        this.legacy_client_id = in.readString();
        // readValue returns Object, so the cast is needed; it yields null when null was written.
        this.legacy_user_id = (Long) in.readValue(Long.class.getClassLoader());
        this.live_video_username = in.readString();
        this.phone_number = in.readString();
        this.client_secret = in.readString();
        this.relationship = in.readInt();
        this.live_enabled = in.readByte() != 0;
        this.theme = in.readParcelable(ProfileTheme.class.getClassLoader());
    }

    public static final Creator<ProfileUser> CREATOR = new Creator<ProfileUser>() {
        @Override
        public ProfileUser createFromParcel(Parcel source) {
            return new ProfileUser(source);
        }

        @Override
        public ProfileUser[] newArray(int size) {
            return new ProfileUser[size];
        }
    };
}
