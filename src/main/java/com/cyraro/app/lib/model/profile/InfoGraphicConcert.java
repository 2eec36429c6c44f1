/*
 * Bundles a profile user, a list of concert flow groups and share info into one object that
 * fastjson fills from JSON and that Parcel can carry. The user and concerts fields have no
 * annotation, so fastjson matches them by their own names, while shareInfo takes the share_info
 * key. writeToParcel and the Parcel constructor follow the same order: user, concerts, share info.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ShareInfo;

import java.util.ArrayList;

public class InfoGraphicConcert implements Parcelable {

    /**
     * user : {...}
     * concerts : [{"traveled":[...],"wish":[...],"date":"string"}]
     * share_info : {...}
     */
    private ProfileUser user;
    private ArrayList<InfoGraphicConcertFlow> concerts;
    @JSONField(name = "share_info")
    private ShareInfo shareInfo;

    public InfoGraphicConcert() {
    }


    public ProfileUser getUser() {
        return user;
    }

    public void setUser(ProfileUser user) {
        this.user = user;
    }

    public ArrayList<InfoGraphicConcertFlow> getConcerts() {
        return concerts;
    }

    public void setConcerts(ArrayList<InfoGraphicConcertFlow> concerts) {
        this.concerts = concerts;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        // Each InfoGraphicConcertFlow is written through its own writeToParcel, and
        // createTypedArrayList rebuilds the elements with InfoGraphicConcertFlow.CREATOR; a null
        // list stays null across the round trip.
        dest.writeTypedList(this.concerts);
        dest.writeParcelable(this.shareInfo, flags);
    }

    protected InfoGraphicConcert(Parcel in) {
        // ProfileUser is read back as a nested Parcelable using its own class loader, and a null
        // user comes back as null.
        this.user = in.readParcelable(ProfileUser.class.getClassLoader());
        this.concerts = in.createTypedArrayList(InfoGraphicConcertFlow.CREATOR);
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    public static final Creator<InfoGraphicConcert> CREATOR = new Creator<InfoGraphicConcert>() {
        @Override
        public InfoGraphicConcert createFromParcel(Parcel source) {
            return new InfoGraphicConcert(source);
        }

        @Override
        public InfoGraphicConcert[] newArray(int size) {
            return new InfoGraphicConcert[size];
        }
    };
}
