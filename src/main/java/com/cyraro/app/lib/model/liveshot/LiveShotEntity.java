/*
 * Describes one live shot as the API returns it: comment, like and share counts, the poster's id,
 * name and avatar, concert ids, a share URL, share data and two flags read from is_my_like and
 * is_guru_user. fastjson maps each field from the snake_case key in its annotation. writeToParcel
 * and the Parcel constructor copy all sixteen fields by position so the object can be handed
 * between Android components. A field added to one method must be added at the same place in the
 * other, or every later value shifts.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ShareInfo;

public class LiveShotEntity implements Parcelable {
	@JSONField(name = "comments_count")
	private int comments_count;
	@JSONField(name = "humanize_timestamp")
	private String humanize_timestamp;
	@JSONField(name = "likes_count")
	private int likes_count;
	@JSONField(name = "liveshot_id")
	private long liveshot_id;
	@JSONField(name = "is_my_like")
	private boolean is_my_like;
	@JSONField(name = "share_count")
	private int share_count;
	@JSONField(name = "shoot_medium")
	private ShootMedium shoot_medium;
	@JSONField(name = "user_avatar")
	private String user_avatar;
	@JSONField(name = "user_display_name")
	private String user_display_name;
	@JSONField(name = "user_id")
	private long user_id;
	@JSONField(name = "short_name")
	private String short_name;
	@JSONField(name = "concert_id")
	private long concert_id;
	@JSONField(name = "concert_liveshot_id")
	private long concert_liveshot_id;
	@JSONField(name = "share_url")
	private String share_url;
	@JSONField(name = "is_guru_user")
	private boolean is_guru_user;
	@JSONField(name = "share_info")
	private ShareInfo share_info;

	/**
	 * Leaves the numbers at 0, the flags false and the references null until they are set.
	 */
	public LiveShotEntity() {
		super();
	}

	/**
	 * Sets fifteen of the sixteen fields. share_info is not a parameter, so it stays null until
	 * setShare_info is called.
	 */
	public LiveShotEntity(int comments_count, String humanize_timestamp, int likes_count, long liveshot_id, boolean is_my_like, int share_count, ShootMedium shoot_medium, String user_avatar, String user_display_name, long user_id, String short_name, long concert_id, long concert_liveshot_id, String share_url, boolean is_guru_user) {
		this.comments_count = comments_count;
		this.humanize_timestamp = humanize_timestamp;
		this.likes_count = likes_count;
		this.liveshot_id = liveshot_id;
		this.is_my_like = is_my_like;
		this.share_count = share_count;
		this.shoot_medium = shoot_medium;
		this.user_avatar = user_avatar;
		this.user_display_name = user_display_name;
		this.user_id = user_id;
		this.short_name = short_name;
		this.concert_id = concert_id;
		this.concert_liveshot_id = concert_liveshot_id;
		this.share_url = share_url;
		this.is_guru_user = is_guru_user;
	}

	public int getComments_count() {
		return comments_count;
	}

	public void setComments_count(int comments_count) {
		this.comments_count = comments_count;
	}

	public String getHumanize_timestamp() {
		return humanize_timestamp;
	}

	public void setHumanize_timestamp(String humanize_timestamp) {
		this.humanize_timestamp = humanize_timestamp;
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

	public boolean is_my_like() {
		return is_my_like;
	}

	public void setIs_my_like(boolean is_my_like) {
		this.is_my_like = is_my_like;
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

	public String getShort_name() {
		return short_name;
	}

	public void setShort_name(String short_name) {
		this.short_name = short_name;
	}

	public long getConcert_id() {
		return concert_id;
	}

	public void setConcert_id(long concert_id) {
		this.concert_id = concert_id;
	}

	public long getConcert_liveshot_id() {
		return concert_liveshot_id;
	}

	public void setConcert_liveshot_id(long concert_liveshot_id) {
		this.concert_liveshot_id = concert_liveshot_id;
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
		dest.writeInt(this.comments_count);
		dest.writeString(this.humanize_timestamp);
		dest.writeInt(this.likes_count);
		dest.writeLong(this.liveshot_id);
		// The flag is written as one byte, 1 for true and 0 for false. The constructor turns any
		// nonzero byte back into true.
		dest.writeByte(this.is_my_like ? (byte) 1 : (byte) 0);
		dest.writeInt(this.share_count);
		// shoot_medium is nested with writeParcelable, which stores its class name so the reader
		// can recreate it with ShootMedium's class loader.
		dest.writeParcelable(this.shoot_medium, flags);
		dest.writeString(this.user_avatar);
		dest.writeString(this.user_display_name);
		dest.writeLong(this.user_id);
		dest.writeString(this.short_name);
		dest.writeLong(this.concert_id);
		dest.writeLong(this.concert_liveshot_id);
		dest.writeString(this.share_url);
		dest.writeByte(this.is_guru_user ? (byte) 1 : (byte) 0);
		// share_info is written last, and the constructor must likewise read it last.
		dest.writeParcelable(this.share_info, flags);
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
	 * public, static and named CREATOR. newArray only allocates an empty array of the requested
	 * size.
	 */
	public static final Parcelable.Creator<LiveShotEntity> CREATOR = new Parcelable.Creator<LiveShotEntity>() {
		@Override
		public LiveShotEntity createFromParcel(Parcel source) {
			return new LiveShotEntity(source);
		}

		@Override
		public LiveShotEntity[] newArray(int size) {
			return new LiveShotEntity[size];
		}
	};

	/**
	 * Mirrors writeToParcel type for type: int, String, int, long, byte, int, Parcelable, String,
	 * String, long, String, long, long, String, byte, Parcelable. For example, reading a long
	 * where an int was written would misalign every field after it.
	 */
	protected LiveShotEntity(Parcel in) {
		this.comments_count = in.readInt();
		this.humanize_timestamp = in.readString();
		this.likes_count = in.readInt();
		this.liveshot_id = in.readLong();
		this.is_my_like = in.readByte() != 0;
		this.share_count = in.readInt();
		this.shoot_medium = in.readParcelable(ShootMedium.class.getClassLoader());
		this.user_avatar = in.readString();
		this.user_display_name = in.readString();
		this.user_id = in.readLong();
		this.short_name = in.readString();
		this.concert_id = in.readLong();
		this.concert_liveshot_id = in.readLong();
		this.share_url = in.readString();
		this.is_guru_user = in.readByte() != 0;
		this.share_info = in.readParcelable(ShareInfo.class.getClassLoader());
	}
}
