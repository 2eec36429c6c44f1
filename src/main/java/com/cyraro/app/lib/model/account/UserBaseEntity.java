/*
 * Carries a user's public profile: id, username, display name, logo, style name and two flags.
 * fastjson binds each field to a snake_case JSON key. The same values also pass between Android
 * components as a Parcelable. writeToParcel lays them out in a fixed sequence, the protected
 * Parcel constructor reads them back in that sequence, and CREATOR is the hook Android uses to
 * rebuild instances and typed arrays.
 */
package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class UserBaseEntity implements Parcelable {

	@JSONField(name = "id")
	long id;
	@JSONField(name = "username")
	String userName;
	@JSONField(name = "display_name")
	String displayName;
	@JSONField(name = "logo")
	String logo;
	@JSONField(name = "style_name")
	String styleName;
	/**
	 * The JSON key differs from both the field and its accessors, which are isFollowing and
	 * setIsFollowing.
	 */
	@JSONField(name = "is_followed_this_user")
	boolean isFollowing;
	@JSONField(name = "is_guru_user")
	boolean is_guru_user;

	public UserBaseEntity(long id, String userName, String displayName, String logo, String styleName, boolean isFollowing, boolean is_guru_user) {
		this.id = id;
		this.userName = userName;
		this.displayName = displayName;
		this.logo = logo;
		this.styleName = styleName;
		this.isFollowing = isFollowing;
		this.is_guru_user = is_guru_user;
	}

	/**
	 * Leaves every field at 0, null or false until setters or JSON binding fill it.
	 */
	public UserBaseEntity() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public boolean isFollowing() {
		return isFollowing;
	}

	public void setIsFollowing(boolean isFollowing) {
		this.isFollowing = isFollowing;
	}

	public boolean is_guru_user() {
		return is_guru_user;
	}

	public void setIs_guru_user(boolean is_guru_user) {
		this.is_guru_user = is_guru_user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the reads in UserBaseEntity(Parcel), because a Parcel stores
		// no field names; moving or adding a field on one side only shifts every later value.
		dest.writeLong(this.id);
		dest.writeString(this.userName);
		dest.writeString(this.displayName);
		dest.writeString(this.logo);
		dest.writeString(this.styleName);
		// Booleans go out as a single byte, 1 or 0, and the reader treats any nonzero byte as
		// true.
		dest.writeByte(this.isFollowing ? (byte) 1 : (byte) 0);
		dest.writeByte(this.is_guru_user ? (byte) 1 : (byte) 0);
	}

	protected UserBaseEntity(Parcel in) {
		this.id = in.readLong();
		this.userName = in.readString();
		this.displayName = in.readString();
		this.logo = in.readString();
		this.styleName = in.readString();
		this.isFollowing = in.readByte() != 0;
		this.is_guru_user = in.readByte() != 0;
	}

	public static final Parcelable.Creator<UserBaseEntity> CREATOR = new Parcelable.Creator<UserBaseEntity>() {
		public UserBaseEntity createFromParcel(Parcel source) {
			return new UserBaseEntity(source);
		}

		public UserBaseEntity[] newArray(int size) {
			return new UserBaseEntity[size];
		}
	};
}
