/*
 * Describes a concert linked to a live shot, with its city, start time, image, name, prices, venue
 * details and sale status, mapped from JSON by the @JSONField names. It can be built empty for
 * fastjson, built with every field at once, or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor both walk the twelve fields in declaration order, and that shared order is what
 * makes the round trip work.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class LiveShotRelateConcertEntity implements Parcelable {
    @JSONField(name = "city")
    private String city;
    @JSONField(name = "concert_date_start")
    private long concert_date_start;
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "title_image")
    private String title_image;

    @JSONField(name = "name")
    private String name;

    /**
     * An array rather than a single value, so a concert can carry several prices; it may also be
     * null or empty if the JSON has none.
     */
    @JSONField(name = "price")
    private float[] price;

    @JSONField(name = "short_name")
    private String short_name;

    @JSONField(name = "venue_address")
    private String venue_address;

    /**
     * Latitude and longitude are kept as strings, not numbers, so callers must parse them before
     * any map or distance math and must handle blank or malformed text.
     */
    @JSONField(name = "venue_lat")
    private String venue_lat;

    @JSONField(name = "venue_lng")
    private String venue_lng;

    @JSONField(name = "venue_name")
    private String venue_name;

    /**
     * Stored as the raw integer from the response; this class gives no meaning to particular
     * values.
     */
    @JSONField(name = "sale_status")
    private int sale_status;

    public LiveShotRelateConcertEntity() {
    }

    /**
     * Sets all twelve fields in one call. The price array is stored by reference, so later changes
     * to the caller's array show through getPrice.
     */
    public LiveShotRelateConcertEntity(String city, long concert_date_start, long id, String title_image, String name, float[] price, String short_name, String venue_address, String venue_lat, String venue_lng, String venue_name, int sale_status) {
        this.city = city;
        this.concert_date_start = concert_date_start;
        this.id = id;
        this.title_image = title_image;
        this.name = name;
        this.price = price;
        this.short_name = short_name;
        this.venue_address = venue_address;
        this.venue_lat = venue_lat;
        this.venue_lng = venue_lng;
        this.venue_name = venue_name;
        this.sale_status = sale_status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getConcert_date_start() {
        return concert_date_start;
    }

    public void setConcert_date_start(long concert_date_start) {
        this.concert_date_start = concert_date_start;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle_image() {
        return title_image;
    }

    public void setTitle_image(String title_image) {
        this.title_image = title_image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this entity.
     */
    public float[] getPrice() {
        return price;
    }

    public void setPrice(float[] price) {
        this.price = price;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getVenue_address() {
        return venue_address;
    }

    public void setVenue_address(String venue_address) {
        this.venue_address = venue_address;
    }

    public String getVenue_lat() {
        return venue_lat;
    }

    public void setVenue_lat(String venue_lat) {
        this.venue_lat = venue_lat;
    }

    public String getVenue_lng() {
        return venue_lng;
    }

    public void setVenue_lng(String venue_lng) {
        this.venue_lng = venue_lng;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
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
        dest.writeString(this.city);
        dest.writeLong(this.concert_date_start);
        dest.writeLong(this.id);
        dest.writeString(this.title_image);
        dest.writeString(this.name);
        // writeFloatArray records the length before the values, and a null array is recorded so
        // that createFloatArray returns null again.
        dest.writeFloatArray(this.price);
        dest.writeString(this.short_name);
        dest.writeString(this.venue_address);
        dest.writeString(this.venue_lat);
        dest.writeString(this.venue_lng);
        dest.writeString(this.venue_name);
        dest.writeInt(this.sale_status);
    }

    /**
     * Mirrors writeToParcel slot by slot. For example, swapping the id and concert_date_start
     * reads would silently exchange those two values.
     */
    protected LiveShotRelateConcertEntity(Parcel in) {
        this.city = in.readString();
        this.concert_date_start = in.readLong();
        this.id = in.readLong();
        this.title_image = in.readString();
        this.name = in.readString();
        this.price = in.createFloatArray();
        this.short_name = in.readString();
        this.venue_address = in.readString();
        this.venue_lat = in.readString();
        this.venue_lng = in.readString();
        this.venue_name = in.readString();
        this.sale_status = in.readInt();
    }

    public static final Creator<LiveShotRelateConcertEntity> CREATOR = new Creator<LiveShotRelateConcertEntity>() {
        @Override
        public LiveShotRelateConcertEntity createFromParcel(Parcel source) {
            return new LiveShotRelateConcertEntity(source);
        }

        @Override
        public LiveShotRelateConcertEntity[] newArray(int size) {
            return new LiveShotRelateConcertEntity[size];
        }
    };
}
