/*
 * Describes one notification: content, title, type, related data id, send time, read and
 * comment-reply flags, and ids. It also holds the profile fields (username, display name, logo,
 * style name, follow and guru flags) found in the same JSON object. fastjson fills the fields by
 * their JSON keys, and the Parcelable half copies all sixteen fields into a Parcel and back.
 * writeToParcel and the Parcel constructor must list the fields in the same order, which is not
 * declaration order: message fields come first and profile fields last.
 */
package com.cyraro.app.lib.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class NotificationEntity implements Parcelable {

	/**
	 * These profile fields have package access, unlike the private message fields below, and use
	 * the same JSON keys as UserBaseEntity.
	 */
	@JSONField(name = "username")
	String userName;
	@JSONField(name = "display_name")
	String displayName;
	@JSONField(name = "logo")
	String logo;
	@JSONField(name = "style_name")
	String styleName;
	@JSONField(name = "is_followed_this_user")
	boolean isFollowing;

	@JSONField(name = "message_content")
	private String messageContent;
	/**
	 * Stored as the raw long received; nothing here converts it or interprets its unit.
	 */
	@JSONField(name = "send_time")
	private long sendTime;
	@JSONField(name = "is_read")
	private boolean isRead;
	/**
	 * Kept as a raw int; no type values are defined or checked in this class.
	 */
	@JSONField(name = "message_type")
	private int message_type;
	@JSONField(name = "message_data_id")
	private long message_data_id;
	@JSONField(name = "message_title")
	private String message_title;
	/**
	 * Named like sendTime above but not read from the JSON, so that send_time always fills sendTime.
	 * Each field still has its own slot in the Parcel.
	 */
	@JSONField(name = "send_time", deserialize = false)
	private long send_time;
	@JSONField(name = "is_comment_reply")
	private boolean is_comment_reply;
	@JSONField(name = "id")
	private long id;
	@JSONField(name = "user_id")
	private long user_id;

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

	/**
	 * Named setFollowing here, whereas UserBaseEntity uses setIsFollowing for the same flag, so
	 * code that touches both types must call different setters.
	 */
	public void setFollowing(boolean following) {
		isFollowing = following;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public long getSendTime() {
		return sendTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean read) {
		isRead = read;
	}

	public int getMessage_type() {
		return message_type;
	}

	public void setMessage_type(int message_type) {
		this.message_type = message_type;
	}

	public long getMessage_data_id() {
		return message_data_id;
	}

	public void setMessage_data_id(long message_data_id) {
		this.message_data_id = message_data_id;
	}

	public String getMessage_title() {
		return message_title;
	}

	public void setMessage_title(String message_title) {
		this.message_title = message_title;
	}

	/**
	 * Because JSON parsing skips this field, it stays 0 after parsing unless it is set here or
	 * restored from a Parcel; getSendTime returns the parsed value.
	 */
	public long getSend_time() {
		return send_time;
	}

	public void setSend_time(long send_time) {
		this.send_time = send_time;
	}

	public boolean is_comment_reply() {
		return is_comment_reply;
	}

	public void setIs_comment_reply(boolean is_comment_reply) {
		this.is_comment_reply = is_comment_reply;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public boolean is_guru_user() {
		return is_guru_user;
	}

	public void setIs_guru_user(boolean is_guru_user) {
		this.is_guru_user = is_guru_user;
	}

	/**
	 * Although it is declared after the accessors, this flag is written and read last in the
	 * Parcel, after isFollowing; its place in the class affects neither order.
	 */
	@JSONField(name = "is_guru_user")
	private boolean is_guru_user;

	public NotificationEntity() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because the Parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is: message fields, then id and user_id, then profile fields. For example,
		// isRead is the third value, one byte, between the sendTime long and the message_type int.
		dest.writeString(this.messageContent);
		dest.writeLong(this.sendTime);
		// Booleans are written as a 1 or 0 byte, and the reader maps any nonzero byte to true.
		dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
		dest.writeInt(this.message_type);
		dest.writeLong(this.message_data_id);
		dest.writeString(this.message_title);
		dest.writeLong(this.send_time);
		dest.writeByte(this.is_comment_reply ? (byte) 1 : (byte) 0);
		dest.writeLong(this.id);
		dest.writeLong(this.user_id);
		dest.writeString(this.userName);
		dest.writeString(this.displayName);
		dest.writeString(this.logo);
		dest.writeString(this.styleName);
		dest.writeByte(this.isFollowing ? (byte) 1 : (byte) 0);
		dest.writeByte(this.is_guru_user ? (byte) 1 : (byte) 0);
	}

	/**
	 * Must read in exactly writeToParcel's sequence. If one side changes alone, every later read
	 * picks up the wrong bytes, such as a string read where a long was written.
	 */
	protected NotificationEntity(Parcel in) {
		this.messageContent = in.readString();
		this.sendTime = in.readLong();
		this.isRead = in.readByte() != 0;
		this.message_type = in.readInt();
		this.message_data_id = in.readLong();
		this.message_title = in.readString();
		this.send_time = in.readLong();
		this.is_comment_reply = in.readByte() != 0;
		this.id = in.readLong();
		this.user_id = in.readLong();
		this.userName = in.readString();
		this.displayName = in.readString();
		this.logo = in.readString();
		this.styleName = in.readString();
		this.isFollowing = in.readByte() != 0;
		this.is_guru_user = in.readByte() != 0;
	}

	/**
	 * Android calls createFromParcel to rebuild a NotificationEntity and newArray to allocate
	 * typed arrays when unparceling collections.
	 */
	public static final Parcelable.Creator<NotificationEntity> CREATOR = new Parcelable.Creator<NotificationEntity>() {
		public NotificationEntity createFromParcel(Parcel source) {
			return new NotificationEntity(source);
		}

		public NotificationEntity[] newArray(int size) {
			return new NotificationEntity[size];
		}
	};
}
