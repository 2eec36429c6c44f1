/*
 * Holds one concert listing (city, dates text, id, name, poster, a list of float prices, a sale
 * status code with its description, and a venue name) and carries it across Android Parcel
 * boundaries. Values arrive through the setters or the Parcel constructor. writeToParcel and the
 * protected constructor must walk the nine fields in the same order, because a Parcel is read by
 * position and carries no field names.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConcertChannelEntity  implements Parcelable {

    private String city;
    private String dates;
    private int id;
    private String name;
    private String poster;
    /**
     * The price list may hold any number of entries. The class does not sort, bound or copy it, so
     * getPrice hands back the very list a caller set.
     */
    private List<Float>price;
    private int sale_status;
    private String sale_status_desc;
    private String venue_name;

    public void setCity(String city) {
        this.city = city;
    }
    public String getCity() {
        return city;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }
    public String getDates() {
        return dates;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
    public String getPoster() {
        return poster;
    }

    public void setSale_status(int sale_status) {
        this.sale_status = sale_status;
    }
    public int getSale_status() {
        return sale_status;
    }

    public void setSale_status_desc(String sale_status_desc) {
        this.sale_status_desc = sale_status_desc;
    }
    public String getSale_status_desc() {
        return sale_status_desc;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }
    public String getVenue_name() {
        return venue_name;
    }

    public List<Float> getPrice() {
        return price;
    }

    public void setPrice(List<Float> price) {
        this.price = price;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.dates);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.poster);
        // writeList stores each Float with a type tag, which is why the reading side passes
        // Float's class loader.
        dest.writeList(this.price);
        dest.writeInt(this.sale_status);
        dest.writeString(this.sale_status_desc);
        dest.writeString(this.venue_name);
    }

    public ConcertChannelEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: city, dates, id, name, poster, price,
     * sale_status, sale_status_desc, venue_name. Adding or moving a write without the matching
     * read shifts every later value.
     */
    protected ConcertChannelEntity(Parcel in) {
        this.city = in.readString();
        this.dates = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.poster = in.readString();
        // readList fills an existing list rather than returning a new one, so an empty ArrayList
        // must be in place before the call.
        this.price = new ArrayList<Float>();
        in.readList(this.price, Float.class.getClassLoader());
        this.sale_status = in.readInt();
        this.sale_status_desc = in.readString();
        this.venue_name = in.readString();
    }

    /**
     * Android's Parcel reading looks up this static CREATOR, for example through
     * createTypedArrayList in ConcertChannelRoot. It only forwards to the protected constructor.
     */
    public static final Creator<ConcertChannelEntity> CREATOR = new Creator<ConcertChannelEntity>() {
        @Override
        public ConcertChannelEntity createFromParcel(Parcel source) {
            return new ConcertChannelEntity(source);
        }

        @Override
        public ConcertChannelEntity[] newArray(int size) {
            return new ConcertChannelEntity[size];
        }
    };
}
