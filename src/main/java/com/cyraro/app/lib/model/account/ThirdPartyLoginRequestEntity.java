/*
 * Parcelable bundle for a third-party login request: open id, display name, logo, source,
 * notification token and optional extra data. The public constructor fills five of these fields,
 * and extraData stays null until its setter is called. writeToParcel and the Parcel constructor
 * handle all six strings in one fixed order, and the two must always change together.
 */
package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdPartyLoginRequestEntity implements Parcelable {
    private String openid;
    
    private String display_name;
    
    private String logo;
    
    private String source;
    
    private String notification_token;
    
    /**
     * The public constructor does not set it; it stays null until setExtraData and crosses the
     * parcel as a null string.
     */
    private String extraData;
    
    public ThirdPartyLoginRequestEntity(String openid, String display_name, String logo,
            String source, String notification_token) {
        super();
        this.openid = openid;
        this.display_name = display_name;
        this.logo = logo;
        this.source = source;
        this.notification_token = notification_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNotification_token() {
        return notification_token;
    }

    public void setNotification_token(String notification_token) {
        this.notification_token = notification_token;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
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
        // This order is the parcel layout: openid, display_name, logo, source, notification_token,
        // extraData. A new field must be appended here and read at the same position in the Parcel
        // constructor, otherwise every later string shifts by one.
        dest.writeString(this.openid);
        dest.writeString(this.display_name);
        dest.writeString(this.logo);
        dest.writeString(this.source);
        dest.writeString(this.notification_token);
        dest.writeString(this.extraData);
    }

    /**
     * Reads the six strings in write order; a string written as null reads back as null, so fields
     * left unset stay null.
     */
    protected ThirdPartyLoginRequestEntity(Parcel in) {
        this.openid = in.readString();
        this.display_name = in.readString();
        this.logo = in.readString();
        this.source = in.readString();
        this.notification_token = in.readString();
        this.extraData = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild requests, and arrays of them, from a Parcel
     * through the protected constructor.
     */
    public static final Parcelable.Creator<ThirdPartyLoginRequestEntity> CREATOR = new Parcelable.Creator<ThirdPartyLoginRequestEntity>() {
        public ThirdPartyLoginRequestEntity createFromParcel(Parcel source) {
            return new ThirdPartyLoginRequestEntity(source);
        }

        public ThirdPartyLoginRequestEntity[] newArray(int size) {
            return new ThirdPartyLoginRequestEntity[size];
        }
    };
}
