/*
 * Wraps one page of UGC live shots: a page descriptor plus the list of entries, parcelled in that
 * order. It has no @JSONField names, so any JSON mapping uses the plain field names page and
 * result.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyraro.app.lib.model.base.CyraroPage;

import java.util.List;

public class CyraroUgcLiveShotRoot implements Parcelable {
    private CyraroPage page;
    private List<CyraRoUgcLiveShotEntity> result;

    public CyraroPage getPage() {
        return page;
    }

    public void setPage(CyraroPage page) {
        this.page = page;
    }

    public List<CyraRoUgcLiveShotEntity> getResult() {
        return result;
    }

    public void setResult(List<CyraRoUgcLiveShotEntity> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        // writeTypedList writes the list size and then each entry through its own writeToParcel; a
        // null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.result);
    }

    public CyraroUgcLiveShotRoot() {
    }

    /**
     * Must read page first and result second to mirror writeToParcel. The entries are rebuilt with
     * CyraRoUgcLiveShotEntity.CREATOR.
     */
    protected CyraroUgcLiveShotRoot(Parcel in) {
        this.page = in.readParcelable(CyraroPage.class.getClassLoader());
        this.result = in.createTypedArrayList(CyraRoUgcLiveShotEntity.CREATOR);
    }

    public static final Creator<CyraroUgcLiveShotRoot> CREATOR = new Creator<CyraroUgcLiveShotRoot>() {
        @Override
        public CyraroUgcLiveShotRoot createFromParcel(Parcel source) {
            return new CyraroUgcLiveShotRoot(source);
        }

        @Override
        public CyraroUgcLiveShotRoot[] newArray(int size) {
            return new CyraroUgcLiveShotRoot[size];
        }
    };
}
