/*
 * One page of profile concerts: a list of ProfileConcertItem entries plus a total_count int that
 * the code never derives from the list size. The fields have no annotations, so fastjson matches
 * JSON keys such as total_count by name. Parcel writes the list first and the count second and
 * reads them back in the same order.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProfileConcert implements Parcelable {

    /**
     * concerts : [{"id":"long","is_recommend":"boolean","mask_android_color":"string","mask_android_color_alpha":"float","mask_ios_color":[70,102,205],"mask_ios_color_alpha":"float","poster":"string"}]
     * total_count : 0
     */

    private List<ProfileConcertItem> concerts;
    private int total_count;

    public ProfileConcert() {
    }


    public List<ProfileConcertItem> getConcerts() {
        return concerts;
    }

    public void setConcerts(List<ProfileConcertItem> concerts) {
        this.concerts = concerts;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements go through ProfileConcertItem.writeToParcel, and createTypedArrayList returns
        // an ArrayList, so a List set from outside may come back as a different List type after a
        // round trip.
        dest.writeTypedList(this.concerts);
        dest.writeInt(this.total_count);
    }

    protected ProfileConcert(Parcel in) {
        this.concerts = in.createTypedArrayList(ProfileConcertItem.CREATOR);
        this.total_count = in.readInt();
    }

    public static final Creator<ProfileConcert> CREATOR = new Creator<ProfileConcert>() {
        @Override
        public ProfileConcert createFromParcel(Parcel source) {
            return new ProfileConcert(source);
        }

        @Override
        public ProfileConcert[] newArray(int size) {
            return new ProfileConcert[size];
        }
    };
}
