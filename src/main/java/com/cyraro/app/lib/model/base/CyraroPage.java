/*
 * Holds the single is_last_page flag of a paged list answer and carries it through a Parcel as one
 * byte.
 */
package com.cyraro.app.lib.model.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Paging block of the HMAC list responses. isLastPage tells the list screens to stop loading more.
 */
public class CyraroPage implements Parcelable {

    /**
     * When the key is absent, the flag keeps its default of false, so the list reads as having
     * more pages.
     */
    @JSONField(name = "is_last_page")
    private boolean isLastPage;

    public CyraroPage() {
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as byte 1 for true and 0 for false. The Parcel constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isLastPage ? (byte) 1 : (byte) 0);
    }

    protected CyraroPage(Parcel in) {
        this.isLastPage = in.readByte() != 0;
    }

    public static final Creator<CyraroPage> CREATOR = new Creator<CyraroPage>() {
        @Override
        public CyraroPage createFromParcel(Parcel source) {
            return new CyraroPage(source);
        }

        @Override
        public CyraroPage[] newArray(int size) {
            return new CyraroPage[size];
        }
    };
}
