/*
 * Wraps one page of concert listings: a list of ConcertChannelEntity plus a CyraroPage. It is
 * parceled as the list followed by the page, and the Parcel constructor reads them back in that
 * same order.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyraro.app.lib.model.base.CyraroPage;

import java.util.List;

public class ConcertChannelRoot implements Parcelable {

    private List<ConcertChannelEntity> concerts;
    private CyraroPage page;

    public List<ConcertChannelEntity> getConcerts() {
        return concerts;
    }

    public void setConcerts(List<ConcertChannelEntity> concerts) {
        this.concerts = concerts;
    }

    public CyraroPage getPage() {
        return page;
    }

    public void setPage(CyraroPage page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each entity's own writeToParcel, so the field layout defined in
        // ConcertChannelEntity is nested here unchanged.
        dest.writeTypedList(this.concerts);
        dest.writeParcelable(this.page,flags);
    }

    public ConcertChannelRoot() {
    }

    protected ConcertChannelRoot(Parcel in) {
        // This read must stay first to match writeToParcel. ConcertChannelEntity.CREATOR rebuilds
        // each element, and a list written as null comes back as null.
        this.concerts = in.createTypedArrayList(ConcertChannelEntity.CREATOR);
        // readParcelable needs CyraroPage's class loader to resolve its CREATOR. A null page
        // round-trips as null.
        this.page = in.readParcelable(CyraroPage.class.getClassLoader());
    }

    public static final Creator<ConcertChannelRoot> CREATOR = new Creator<ConcertChannelRoot>() {
        @Override
        public ConcertChannelRoot createFromParcel(Parcel source) {
            return new ConcertChannelRoot(source);
        }

        @Override
        public ConcertChannelRoot[] newArray(int size) {
            return new ConcertChannelRoot[size];
        }
    };
}
