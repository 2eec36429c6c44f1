/*
 * Chat user model that fastjson fills from JSON and that can travel through an Android Parcel.
 * Equality and hashing use only user_id, so two objects with the same id but different names or
 * logos count as equal. This affects List.remove, contains and any set or map of users.
 * writeToParcel and the Parcel constructor must keep the same field order: long, string, string,
 * byte.
 */
package com.cynofen.lib.yizhibo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class YiChatUser implements Parcelable {

    @JSONField(name = "user_id")
    private long user_id;

    @JSONField(name = "display_name")
    private String display_name;

    @JSONField(name = "logo")
    private String logo;

    @JSONField(name = "is_guru_user")
    private boolean is_guru_user;

    public YiChatUser(){

    }

    /**
     * is_guru_user is not set here, so it stays false.
     */
    public YiChatUser(long user_id, String display_name, String logo){
        this.user_id = user_id;
        this.display_name = display_name;
        this.logo = logo;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean is_guru_user() {
        return is_guru_user;
    }

    public void setIs_guru_user(boolean is_guru_user) {
        this.is_guru_user = is_guru_user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof YiChatUser)) return false;

        YiChatUser that = (YiChatUser) o;

        // Compares only user_id; the display name, logo and guru flag are ignored.
        return getUser_id() == that.getUser_id();

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing the high half into the low half. Example: id
        // 0x100000005 gives 1 XOR 0x100000005 = 0x100000004, which casts to 4.
        return (int) (getUser_id() ^ (getUser_id() >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        dest.writeString(this.display_name);
        dest.writeString(this.logo);
        // The boolean is written as the byte 1 or 0, because the writes here go through writeByte,
        // not a boolean write.
        dest.writeByte(this.is_guru_user ? (byte) 1 : (byte) 0);
    }

    protected YiChatUser(Parcel in) {
        this.user_id = in.readLong();
        this.display_name = in.readString();
        this.logo = in.readString();
        // Any non-zero byte reads as true. This read must stay in the same position as the
        // writeByte in writeToParcel.
        this.is_guru_user = in.readByte() != 0;
    }

    public static final Creator<YiChatUser> CREATOR = new Creator<YiChatUser>() {
        @Override
        public YiChatUser createFromParcel(Parcel source) {
            return new YiChatUser(source);
        }

        @Override
        public YiChatUser[] newArray(int size) {
            return new YiChatUser[size];
        }
    };
}
