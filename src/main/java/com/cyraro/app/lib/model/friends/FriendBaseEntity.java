/*
 * Extends the base user with one reason string. The parcel holds the inherited fields first, then
 * reasonDesc, and the Parcel constructor lets super(in) consume the parent part before reading the
 * reason.
 */
package com.cyraro.app.lib.model.friends;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.account.UserBaseEntity;

/**
 * A user suggested on the find-friends screen, with the reason of the suggestion.
 */
public class FriendBaseEntity extends UserBaseEntity implements Parcelable {

    @JSONField(name = "reason_desc")
    private String reasonDesc;

    public FriendBaseEntity() {
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must come first, because the Parcel constructor calls super(in)
        // before it reads reasonDesc.
        super.writeToParcel(dest, flags);
        dest.writeString(this.reasonDesc);
    }

    protected FriendBaseEntity(Parcel in) {
        super(in);
        this.reasonDesc = in.readString();
    }

    /**
     * With its own CREATOR, suggested users come back as FriendBaseEntity with reasonDesc kept,
     * not as the base class.
     */
    public static final Creator<FriendBaseEntity> CREATOR = new Creator<FriendBaseEntity>() {
        @Override
        public FriendBaseEntity createFromParcel(Parcel source) {
            return new FriendBaseEntity(source);
        }

        @Override
        public FriendBaseEntity[] newArray(int size) {
            return new FriendBaseEntity[size];
        }
    };
}
