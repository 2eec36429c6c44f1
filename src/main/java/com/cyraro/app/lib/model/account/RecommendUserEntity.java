/*
 * User entity extended with one fastjson-mapped concert. It parcels the parent's fields first and
 * then the concert, and reads them back in the same order through the protected Parcel
 * constructor, which CREATOR calls.
 */
package com.cyraro.app.lib.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ConcertTmpEntity;

public class RecommendUserEntity extends UserBaseEntity {

    @JSONField(name = "concert")
    private ConcertTmpEntity concert;

    public ConcertTmpEntity getConcert() {
        return concert;
    }

    public void setConcert(ConcertTmpEntity concert) {
        this.concert = concert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, so the Parcel constructor must read it after
        // super(in); flags 0 is passed here, not the incoming flags.
        dest.writeParcelable(this.concert, 0);
    }

    public RecommendUserEntity() {
    }

    protected RecommendUserEntity(Parcel in) {
        super(in);
        // ConcertTmpEntity's class loader lets the nested Parcelable class be found while
        // unparcelling; a concert written as null reads back as null.
        this.concert = in.readParcelable(ConcertTmpEntity.class
                .getClassLoader());
    }

    /**
     * Static CREATOR that Android uses to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RecommendUserEntity> CREATOR = new Parcelable.Creator<RecommendUserEntity>() {
        public RecommendUserEntity createFromParcel(Parcel source) {
            return new RecommendUserEntity(source);
        }

        public RecommendUserEntity[] newArray(int size) {
            return new RecommendUserEntity[size];
        }
    };
}
