/*
 * One concert item carrying an id, a recommendation flag, a poster, and a mask colour given as
 * text plus a float alpha. fastjson fills it from the annotated keys. It crosses Parcel boundaries
 * through writeToParcel and the protected constructor, which keep the same five-field order.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CyraRoConcertEntity implements Parcelable {
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "is_recommend")
    private boolean isRecommend;
    @JSONField(name = "poster")
    private String poster;
    /**
     * The colour is kept as a string, and the alpha as an unclamped float. This class neither
     * parses nor range-checks either one.
     */
    @JSONField(name = "mask_android_color")
    private String maskAndroidColor;
    @JSONField(name = "mask_android_color_alpha")
    private float maskAndroidColorAlpha;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    /**
     * Assigning without "this." works because the parameter is named recommend, not isRecommend.
     */
    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getMaskAndroidColor() {
        return maskAndroidColor;
    }

    public void setMaskAndroidColor(String maskAndroidColor) {
        this.maskAndroidColor = maskAndroidColor;
    }

    public float getMaskAndroidColorAlpha() {
        return maskAndroidColorAlpha;
    }

    public void setMaskAndroidColorAlpha(float maskAndroidColorAlpha) {
        this.maskAndroidColorAlpha = maskAndroidColorAlpha;
    }

    public CyraRoConcertEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // The flag is stored as a byte: true becomes 1, false becomes 0.
        dest.writeByte(this.isRecommend ? (byte) 1 : (byte) 0);
        dest.writeString(this.poster);
        dest.writeString(this.maskAndroidColor);
        // The float is written last, so readFloat must also come last on the reading side.
        dest.writeFloat(this.maskAndroidColorAlpha);
    }

    /**
     * Reads id, flag, poster, colour and alpha in writing order. Reading the float before the
     * strings would misinterpret the bytes.
     */
    protected CyraRoConcertEntity(Parcel in) {
        this.id = in.readLong();
        // Any non-zero byte is treated as true.
        this.isRecommend = in.readByte() != 0;
        this.poster = in.readString();
        this.maskAndroidColor = in.readString();
        this.maskAndroidColorAlpha = in.readFloat();
    }

    /**
     * Android calls this CREATOR to rebuild items or arrays of items from a Parcel.
     */
    public static final Creator<CyraRoConcertEntity> CREATOR = new Creator<CyraRoConcertEntity>() {
        @Override
        public CyraRoConcertEntity createFromParcel(Parcel source) {
            return new CyraRoConcertEntity(source);
        }

        @Override
        public CyraRoConcertEntity[] newArray(int size) {
            return new CyraRoConcertEntity[size];
        }
    };
}
