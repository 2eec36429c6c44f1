package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Adds a following count on top of the parent's fields, in both JSON binding and parceling; the
 * follow flag is the parent's, bound from is_followed_this_user.
 */
public class UserOtherEntity extends UserAccountEntity {
	@JSONField(name = "following")
	private int following;

	public UserOtherEntity() {
		super();
	}

	public boolean isFollowedThisUser() {
		return isFollowing();
	}

	public void setIsFollowedThisUser(boolean isFollowedThisUser) {
		setIsFollowing(isFollowedThisUser);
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
		// Parent data goes first, then following. The Parcel constructor reads in the same
		// sequence.
		super.writeToParcel(dest, flags);
		dest.writeInt(this.following);
	}

	protected UserOtherEntity(Parcel in) {
		// The parent must consume its share of the Parcel before this class reads its own value.
		super(in);
		this.following = in.readInt();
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
