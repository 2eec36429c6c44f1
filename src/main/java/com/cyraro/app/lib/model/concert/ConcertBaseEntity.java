/*
 * Core concert record shared by plain listings and by ConcertAdEntity, filled by fastjson from the
 * annotated keys and passed between components as a Parcelable. Several getters normalize and
 * store the value they return, so reading a field can change it. getAddress strips spaces,
 * getShortName falls back to the name, and getTitleImage turns blank text into null. writeToParcel
 * and the Parcel constructor define a fixed field order. Subclasses append their own fields after
 * it, so this order must not change on one side only.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 基本演出信息
 */
public class ConcertBaseEntity implements Parcelable {
    /**
     * 宽高比是1的图片
     */
    public static final int IMAGE_TYPE_640X640 = 18;
    /**
     * 宽高比是2的图片
     */
    public static final int IMAGE_TYPE_640X320 = 19;
    /**
     * 图片样式
     */
    @JSONField(serialize = false)
    private int imageType = IMAGE_TYPE_640X320;

    /**
     * 演出地点
     */
    @JSONField(name = "address")
    private String address;

    /**
     * 城市
     */
    @JSONField(name = "city")
    private String city;

    /**
     * 演出id
     */

    @JSONField(name = "id")
    private long id;

    /**
     * 项目运营类型
     */
    @JSONField(name = "item_type")
    private int item_type;
    /**
     * 开始时间
     */
    @JSONField(name = "concert_date_start")
    private long concertDateStart;

    /**
     * 结束时间
     */
    @JSONField(name = "concert_date_end")
    private long concertDateEnd;

    /**
     * 演出名称
     */
    @JSONField(name = "name")
    private String name;
    /**
     * 演出简称
     */
    @JSONField(name = "short_name")
    private String shortName;

    /**
     * 演出价格
     */
    @JSONField(name = "price")
    private float[] price;

    /**
     * 销售站点信息
     */
    @JSONField(name = "sell_area_stations")
    private String sellAreaStations;
    /**
     * 演出图片
     */
    @JSONField(name = "title_image")
    private String titleImage;
    /**
     * 演出信息是否收藏
     */
    @JSONField(name = "is_tracked")
    private boolean isTracked;
    /**
     * 是否添加合作入口
     */
    @JSONField(name = "is_existed_cooperate_entry")
    private boolean isExistedCooperateEntry;
    /**
     * 合作图标
     */
    @JSONField(name = "cooperate_icon")
    private String cooperateIcon;
    /**
     * 合作跳转网址
     */
    @JSONField(name = "cooperate_url")
    private String cooperateUrl;

    /**
     * 演出销售状态
     */
    @JSONField(name = "sale_status")
    private int sale_status;

    /**
     * Leaves imageType at IMAGE_TYPE_640X320 and every other field at its default for fastjson or
     * the setters to fill.
     */
    public ConcertBaseEntity() {

    }
    
    /**
     * Reads in the writeToParcel order, which differs from declaration order. For example,
     * shortName comes after titleImage and name comes before price. Subclasses call this first and
     * then read their own fields.
     */
    protected ConcertBaseEntity(Parcel in) {
        this.imageType = in.readInt();
        this.address = in.readString();
        this.city = in.readString();
        this.id = in.readLong();
        this.item_type = in.readInt();
        this.concertDateStart = in.readLong();
        this.concertDateEnd = in.readLong();
        this.name = in.readString();
        // createFloatArray reads the length written by writeFloatArray and then the values. A null
        // array written as a marker comes back as null.
        this.price = in.createFloatArray();
        this.sellAreaStations = in.readString();
        this.titleImage = in.readString();
        this.shortName = in.readString();
        this.isTracked = in.readByte() != 0;
        this.isExistedCooperateEntry = in.readByte() != 0;
        this.cooperateIcon = in.readString();
        this.cooperateUrl = in.readString();
        this.sale_status = in.readInt();
    }

    public String getAddress() {
        // Removes only the space character, not tabs or other whitespace, and stores the result
        // back into the field. For example, "Hall A 3" becomes "HallA3" for this call and every
        // later call. Null or empty addresses are returned unchanged.
        if(!TextUtils.isEmpty(address)){
            address = address.replace(" ", "");
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public long getConcertDateStart() {
        return concertDateStart;
    }

    public void setConcertDateStart(long concertDateStart) {
        this.concertDateStart = concertDateStart;
    }

    public long getConcertDateEnd() {
        return concertDateEnd;
    }

    public void setConcertDateEnd(long concertDateEnd) {
        this.concertDateEnd = concertDateEnd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float[] getPrice() {
        return price;
    }

    public void setPrice(float[] price) {
        this.price = price;
    }

    public String getSellAreaStations() {
        return sellAreaStations;
    }

    public void setSellAreaStations(String sellAreaStations) {
        this.sellAreaStations = sellAreaStations;
    }

    public boolean isExistedCooperateEntry() {
        return isExistedCooperateEntry;
    }

    public void setIsExistedCooperateEntry(boolean isExistedCooperateEntry) {
        this.isExistedCooperateEntry = isExistedCooperateEntry;
    }

    public String getCooperateIcon() {
        return cooperateIcon;
    }

    public void setCooperateIcon(String cooperateIcon) {
        this.cooperateIcon = cooperateIcon;
    }

    public String getCooperateUrl() {
        return cooperateUrl;
    }

    public void setCooperateUrl(String cooperateUrl) {
        this.cooperateUrl = cooperateUrl;
    }

    public String getShortName() {
        // Empty or null shortName is replaced by name and stored. A later setName therefore no
        // longer changes what this returns, and if name is also null the result is null.
        if (TextUtils.isEmpty(this.shortName)) {
            this.shortName = name;
        }
        return shortName;
    }

    public boolean isTracked() {
        return isTracked;
    }

    public void setTracked(boolean isTracked) {
        this.isTracked = isTracked;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTitleImage() {
        // A string of only whitespace, for example "  ", is stored and returned as null so callers
        // can test a single null case. Text that has content is returned untrimmed.
        if (titleImage != null && titleImage.trim().length() == 0) {
            titleImage = null;
        }
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    /**
     * Formats the first price as a whole number, dropping any fraction. For example, {180.5f,
     * 380f} gives "180". Null, empty, or a first price of exactly 0 give an empty string rather
     * than "0".
     */
    public String getMinPrice() {
        if (price == null || price.length == 0) {
            return "";
        }
        if (price[0] == 0) {
            return "";
        }
        return String.valueOf((int) price[0]);
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public int getSale_status() {
        return sale_status;
    }

    public void setSale_status(int sale_status) {
        this.sale_status = sale_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes imageType first and the rest in the exact order the Parcel constructor reads.
        // ConcertAdEntity writes its own fields after this method returns.
        dest.writeInt(this.imageType);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeLong(this.id);
        dest.writeInt(this.item_type);
        dest.writeLong(this.concertDateStart);
        dest.writeLong(this.concertDateEnd);
        dest.writeString(this.name);
        dest.writeFloatArray(this.price);
        dest.writeString(this.sellAreaStations);
        dest.writeString(this.titleImage);
        dest.writeString(this.shortName);
        // Each boolean goes out as byte 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isTracked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExistedCooperateEntry ? (byte) 1 : (byte) 0);
        dest.writeString(this.cooperateIcon);
        dest.writeString(this.cooperateUrl);
        dest.writeInt(this.sale_status);
    }

    /**
     * Rebuilds only the base fields. A ConcertAdEntity must be rebuilt through its own CREATOR, or
     * its ad fields are lost.
     */
    public static final Parcelable.Creator<ConcertBaseEntity> CREATOR = new Parcelable.Creator<ConcertBaseEntity>() {
        public ConcertBaseEntity createFromParcel(Parcel source) {
            return new ConcertBaseEntity(source);
        }

        public ConcertBaseEntity[] newArray(int size) {
            return new ConcertBaseEntity[size];
        }
    };

}
