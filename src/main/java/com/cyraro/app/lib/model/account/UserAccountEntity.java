/*
 * Full account view of a user. It extends UserEntity with fastjson-mapped related users, tracked
 * concerts and singers, fan and following counts, a style tag, the user's live shots and their
 * count, a phone number, live settings and a blocked flag. When parcelled, the parent's data goes
 * first and these fields follow in a fixed order, which the protected Parcel constructor reads
 * back exactly, with CREATOR as the entry point. The three related and tracked lists start empty,
 * while my_liveshots and userTag start null.
 */
package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cyraro.app.lib.model.liveshot.ConcertLiveShotEntity;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckItemEntity;

import java.util.ArrayList;

public class UserAccountEntity extends UserEntity implements Parcelable {

    /**
     * Empty by default, so callers can iterate it even when the JSON omits the key; it is
     * parcelled as a typed list and rebuilt with RecommendUserEntity.CREATOR.
     */
    @JSONField(name = "related_users")
    private ArrayList<RecommendUserEntity> relatedUsers = new ArrayList<RecommendUserEntity>();

    @JSONField(name = "track_concerts")
    private ArrayList<ConcertBaseEntity> trackConcerts = new ArrayList<ConcertBaseEntity>();

    @JSONField(name = "track_singers")
    private ArrayList<SingerBaseEntity> trackSingers = new ArrayList<SingerBaseEntity>();

    /**
     * Count as received from the server; it is kept apart from the lists and never derived from
     * them.
     */
    @JSONField(name = "fans")
    private int fans;

    @JSONField(name = "following")
    private int following;

    /**
     * Parcelled with writeSerializable rather than as a Parcelable, which compiles only because
     * StyleCheckItemEntity is Serializable; the reader casts it back.
     */
    @JSONField(name = "user_tag")
    private StyleCheckItemEntity userTag;

    /**
     * Has no default list; a null value survives the parcel, because writeTypedList marks it and
     * createTypedArrayList returns null for it.
     */
    @JSONField(name = "my_liveshots")
    private ArrayList<ConcertLiveShotEntity> my_liveshots;

    /**
     * Stored separately from my_liveshots, and nothing here keeps it equal to that list's size.
     */
    @JSONField(name = "my_liveshots_count")
    private int my_liveshots_count;

    @JSONField(name = "phone_number")
    private String phone_number;

    @JSONField(name = "live_enabled")
    private int live_enabled;

    @JSONField(name = "live_video_username")
    private String live_video_username;

    /**
     * Parcelled as a single byte, 1 for true and 0 for false; on reading, any non-zero byte counts
     * as true.
     */
    @JSONField(name = "is_blocked")
    private boolean is_blocked;

    public ArrayList<RecommendUserEntity> getRelatedUsers() {
        return relatedUsers;
    }

    public void setRelatedUsers(ArrayList<RecommendUserEntity> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    public ArrayList<ConcertBaseEntity> getTrackConcerts() {
        return trackConcerts;
    }

    public void setTrackConcerts(ArrayList<ConcertBaseEntity> trackConcerts) {
        this.trackConcerts = trackConcerts;
    }

    public ArrayList<SingerBaseEntity> getTrackSingers() {
        return trackSingers;
    }

    public void setTrackSingers(ArrayList<SingerBaseEntity> trackSingers) {
        this.trackSingers = trackSingers;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public StyleCheckItemEntity getUserTag() {
        return userTag;
    }

    public void setUserTag(StyleCheckItemEntity userTag) {
        this.userTag = userTag;
    }

    public ArrayList<ConcertLiveShotEntity> getMy_liveshots() {
        return my_liveshots;
    }

    public void setMy_liveshots(ArrayList<ConcertLiveShotEntity> my_liveshots) {
        this.my_liveshots = my_liveshots;
    }

    public int getMy_liveshots_count() {
        return my_liveshots_count;
    }

    public void setMy_liveshots_count(int my_liveshots_count) {
        this.my_liveshots_count = my_liveshots_count;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getLive_enabled() {
        return live_enabled;
    }

    public void setLive_enabled(int live_enabled) {
        this.live_enabled = live_enabled;
    }

    public String getLive_video_username() {
        return live_video_username;
    }

    public void setLive_video_username(String live_video_username) {
        this.live_video_username = live_video_username;
    }

    public boolean is_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields come first because the Parcel constructor calls super(in) before
        // reading anything else; each write below pairs by position with one read there.
        super.writeToParcel(dest, flags);
        // writeTypedList writes the size and then each element's own parcel data; the reader must
        // use the CREATOR of the same element type.
        dest.writeTypedList(this.relatedUsers);
        dest.writeTypedList(this.trackConcerts);
        dest.writeTypedList(this.trackSingers);
        dest.writeInt(this.fans);
        dest.writeInt(this.following);
        // The Serializable payload is embedded in the parcel, and the reader must read it back at
        // this same position.
        dest.writeSerializable(this.userTag);
        // Unlike the three lists above, this one may be null, and that survives the round trip.
        dest.writeTypedList(my_liveshots);
        dest.writeInt(this.my_liveshots_count);
        dest.writeString(this.phone_number);
        dest.writeInt(this.live_enabled);
        dest.writeString(this.live_video_username);
        // Parcel has no boolean writer used here, so the flag is encoded as one byte.
        dest.writeByte(is_blocked ? (byte) 1 : (byte) 0);
    }

    /**
     * Creates an empty account for fastjson and other callers; the list field initializers still
     * run, so the three default lists are empty.
     */
    public UserAccountEntity() {
    }

    /**
     * Reads in exactly the write order. Reordering a line here without the matching line in
     * writeToParcel corrupts every later field; for example, swapping the fans and following reads
     * would silently swap the two counts, because both are ints.
     */
    protected UserAccountEntity(Parcel in) {
        super(in);
        // Each list is rebuilt by its element type's CREATOR and replaces the empty default from
        // the field initializer.
        this.relatedUsers = in.createTypedArrayList(RecommendUserEntity.CREATOR);
        this.trackConcerts = in.createTypedArrayList(ConcertBaseEntity.CREATOR);
        this.trackSingers = in.createTypedArrayList(SingerBaseEntity.CREATOR);
        this.fans = in.readInt();
        this.following = in.readInt();
        // The cast matches the writeSerializable call at the same position; any other object there
        // would throw ClassCastException.
        this.userTag = (StyleCheckItemEntity) in.readSerializable();
        this.my_liveshots = in.createTypedArrayList(ConcertLiveShotEntity.CREATOR);
        this.my_liveshots_count = in.readInt();
        this.phone_number = in.readString();
        this.live_enabled = in.readInt();
        this.live_video_username = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written above.
        this.is_blocked = in.readByte() != 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild accounts, and arrays of them, from a Parcel
     * through the protected constructor.
     */
    public static final Parcelable.Creator<UserAccountEntity> CREATOR = new Parcelable.Creator<UserAccountEntity>() {
        public UserAccountEntity createFromParcel(Parcel source) {
            return new UserAccountEntity(source);
        }

        public UserAccountEntity[] newArray(int size) {
            return new UserAccountEntity[size];
        }
    };
}
