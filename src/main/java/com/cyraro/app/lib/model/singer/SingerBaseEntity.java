/*
 * Holds one singer's id, names, logo, tracked flag and feature count, filled from JSON keys by
 * fastjson annotations and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must write and read the six fields in the same order.
 */
package com.cyraro.app.lib.model.singer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SingerBaseEntity implements Parcelable{


    /**
     * Each JSONField name is the JSON key mapped to its field, so renaming a Java field does not
     * change which key it reads.
     */
    @JSONField(name = "id")
    private long id;

    @JSONField(name = "standard_name")
    private String standardName;

    @JSONField(name = "logo")
    private String logo;

    @JSONField(name = "pinyin_name")
    private String pinyinName;

    @JSONField(name = "is_tracked")
    private boolean isTracked;

    @JSONField(name = "feature_count")
    private int featureCount;

    public SingerBaseEntity() {}

    /**
     * Takes an int id that widens to the long field; isTracked stays false and featureCount stays
     * 0 because neither is set here.
     */
    public SingerBaseEntity(int id, String standardName, String logo, String pinyinName) {
        this.id = id;
        this.standardName = standardName;
        this.logo = logo;
        this.pinyinName = pinyinName;
    }

    public boolean isTracked() {
        return isTracked;
    }

    public void setIsTracked(boolean isTracked) {
        this.isTracked = isTracked;
    }

    public int getFeatureCount() {
        return featureCount;
    }

    public void setFeatureCount(int featureCount) {
        this.featureCount = featureCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire order: id, three strings, the tracked byte, then the feature
        // count; the Parcel constructor reads the same sequence.
        dest.writeLong(this.id);
        dest.writeString(this.standardName);
        dest.writeString(this.logo);
        dest.writeString(this.pinyinName);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isTracked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.featureCount);
    }

    public static final Creator<SingerBaseEntity> CREATOR = new Creator<SingerBaseEntity>() {
        public SingerBaseEntity createFromParcel(Parcel source) {
            return new SingerBaseEntity(source);
        }

        public SingerBaseEntity[] newArray(int size) {
            return new SingerBaseEntity[size];
        }
    };

    protected SingerBaseEntity(Parcel in) {
        this.id = in.readLong();
        this.standardName = in.readString();
        this.logo = in.readString();
        this.pinyinName = in.readString();
        // Any non-zero byte reads back as true, matching the 1 or 0 written in writeToParcel.
        this.isTracked = in.readByte() != 0;
        this.featureCount = in.readInt();
    }
}
