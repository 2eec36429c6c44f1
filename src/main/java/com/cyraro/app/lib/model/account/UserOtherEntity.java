package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Adds a following count and a follow flag on top of the parent's fields, in both JSON binding and
 * parceling.
 */
public class UserOtherEntity extends UserAccountEntity {
	@JSONField(name = "is_followed_this_user")
	private boolean isFollowedThisUser;

	@JSONField(name = "following")
	private int following;

	public UserOtherEntity() {
		super();
	}

	public boolean isFollowedThisUser() {
		return isFollowedThisUser;
	}

	public void setIsFollowedThisUser(boolean isFollowedThisUser) {
		this.isFollowedThisUser = isFollowedThisUser;
	}

	/**
	 * Returns this class's own field, bound from JSON key following.
	 */
	@Override
	public int getFollowing() {
		return following;
	}

	@Override
	public void setFollowing(int following) {
		this.following = following;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parent data goes first, then following, then the flag. The Parcel constructor reads in
		// the same sequence.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.following);
		dest.writeByte(this.isFollowedThisUser ? (byte) 1 : (byte) 0);
	}

	protected UserOtherEntity(Parcel in) {
		// The parent must consume its share of the Parcel before this class reads its own two
		// values.
		super(in);
		this.following = in.readInt();
		this.isFollowedThisUser = in.readByte() != 0;
	}

	public static final Parcelable.Creator<UserOtherEntity> CREATOR = new Parcelable.Creator<UserOtherEntity>() {
		@Override
		public UserOtherEntity createFromParcel(Parcel source) {
			return new UserOtherEntity(source);
		}

		@Override
		public UserOtherEntity[] newArray(int size) {
			return new UserOtherEntity[size];
		}
	};
}
