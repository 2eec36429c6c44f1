/*
 * Holds the signed-in user, filled by fastjson from the annotated JSON keys and passed between
 * Android components as a Parcelable. The two argument constructors set the inherited userName,
 * displayName and logo together with the platform type and push token. The openid variant first
 * calls the five-argument one and then adds unionid. The parcel carries the superclass fields
 * first, then unionid, loginPlatformType, notificationToken and clientId, and the Parcel
 * constructor must read them back in that same order.
 */
package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A signed-in user: the base data plus the login platform, its ids and the push token. For a
 * third-party login userName holds the platform user id (the openid for WeChat).
 */
public class UserEntity extends UserBaseEntity implements Parcelable {

    @JSONField(name = "unionid")
    private String unionid;

    @JSONField(name = "login_platform_type")
    private String loginPlatformType;

    @JSONField(name = "notification_token")
    private String notificationToken;

    @JSONField(name = "client_id")
    private String clientId;

    public UserEntity() {
    }

    public UserEntity(String userName, String displayName, String logo, String loginPlatformType, String notificationToken) {
        this.userName = userName;
        this.displayName = displayName;
        this.logo = logo;
        this.loginPlatformType = loginPlatformType;
        this.notificationToken = notificationToken;
    }

    /**
     * The openid reaches userName through the five-argument constructor. Neither constructor sets
     * clientId, so it stays null until setClientId is called.
     */
    public UserEntity(String openid, String unionid, String displayName, String logo, String loginPlatformType, String notificationToken) {
        this(openid, displayName, logo, loginPlatformType, notificationToken);
        this.unionid = unionid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getLoginPlatformType() {
        return loginPlatformType;
    }

    public void setLoginPlatformType(String loginPlatformType) {
        this.loginPlatformType = loginPlatformType;
    }

    public String getNotificationToken() {
        return notificationToken;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first so that super(in) in the Parcel constructor reads them
        // before the four strings below.
        super.writeToParcel(dest, flags);
        dest.writeString(this.unionid);
        dest.writeString(this.loginPlatformType);
        dest.writeString(this.notificationToken);
        dest.writeString(this.clientId);
    }

    /**
     * The four reads must follow the writeToParcel order exactly. All four fields are strings, so
     * swapping two calls would not throw; it would silently swap the values.
     */
    protected UserEntity(Parcel in) {
        super(in);
        this.unionid = in.readString();
        this.loginPlatformType = in.readString();
        this.notificationToken = in.readString();
        this.clientId = in.readString();
    }

    /**
     * With its own CREATOR, a UserEntity written to a Parcel is rebuilt as a UserEntity rather
     * than as the base class.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
