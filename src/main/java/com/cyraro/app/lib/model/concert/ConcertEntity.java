/*
 * Full detail record for one concert. It extends ConcertBaseEntity with performers, sale figures,
 * venue text, five string arrays, related concerts, tracked and traveled user lists, and share
 * data. fastjson fills the fields from the JSON keys named in each @JSONField. When crossing a
 * Parcel, the base class's fields are written and read first, then this class's fields in one
 * fixed order. writeToParcel and the Parcel constructor must change together, since any mismatch
 * in order or type misreads every value after it.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.singer.SingerBaseEntity;

import java.util.ArrayList;

public class ConcertEntity extends ConcertBaseEntity {
    /**
     * Performers, parceled as a typed list of SingerBaseEntity. The field stays null when the JSON
     * has no "stars" key.
     */
    @JSONField(name = "stars")
    private ArrayList<SingerBaseEntity> stars;
    @JSONField(name = "promotion_words")
    private String promotionWords;
    /**
     * Stored and parceled as a long. This class never interprets or converts the value.
     */
    @JSONField(name = "concert_date_start")
    private long concertDateStart;
    @JSONField(name = "content")
    private String content;
    /**
     * Both counts are primitive ints, so a missing JSON key leaves them at 0.
     */
    @JSONField(name = "limit_buy_count")
    private int limitBuyCount;
    @JSONField(name = "inventory")
    private int inventory;
    @JSONField(name = "sell_status_desc")
    private String sellStatusDesc;
    /**
     * The presell price is kept as text. Nothing here parses it into a number.
     */
    @JSONField(name = "presell_price")
    private String presellPrice;
    @JSONField(name = "sell_area_stations")
    private String sellAreaStations;
    @JSONField(name = "seat_image")
    private String seatImage;
    /**
     * Other concerts. They are read back through ConcertBaseEntity.CREATOR, so each element comes
     * back as a ConcertBaseEntity.
     */
    @JSONField(name = "related_concerts")
    private ArrayList<ConcertBaseEntity> relatedConcerts;
    @JSONField(name = "buy_tickets_link")
    private String buyTicketsLink;
    @JSONField(name = "venue_name")
    private String venueName;
    /**
     * Latitude and longitude arrive as strings. Any numeric use needs parsing by the caller, and
     * each is null when its key is absent.
     */
    @JSONField(name = "venue_lat")
    private String venueLat;
    @JSONField(name = "venue_lng")
    private String venueLng;
    @JSONField(name = "venue_address")
    private String venueAddress;
    @JSONField(name = "venue_image")
    private String venueImage;
    /**
     * Each of these five arrays is bound to the JSON key of the same name. They are parceled with
     * writeStringArray and createStringArray in declaration order.
     */
    @JSONField(name = "hb2_640x320")
    private String[] hb2_640x320;
    @JSONField(name = "sp_512x692")
    private String[] sp_512x692;
    @JSONField(name = "xc1_640x640")
    private String[] xc1_640x640;
    @JSONField(name = "xc2_640x320")
    private String[] xc2_640x320;
    @JSONField(name = "hb1_640x640")
    private String[] hb1_640x640;
    /**
     * Both user lists start empty, so JSON without these keys leaves empty lists rather than null.
     * The Parcel constructor replaces them with whatever was written, and the setters accept any
     * list, including null.
     */
    @JSONField(name = "tracked_users")
    private ArrayList<UserBaseEntity> trackedUsers = new ArrayList<>();
    @JSONField(name = "traveled_users")
    private ArrayList<UserBaseEntity> traveledUsers = new ArrayList<>();

    @JSONField(name = "share_url")
    private String shareUrl;

    /**
     * Written with writeParcelable and read back using ShareInfo's class loader, so its own
     * CREATOR rebuilds it.
     */
    @JSONField(name = "share_info")
    private ShareInfo share_info;

    @JSONField(name = "is_traveled")
    private boolean is_traveled;

    public ArrayList<SingerBaseEntity> getStars() {
        return stars;
    }

    public void setStars(ArrayList<SingerBaseEntity> stars) {
        this.stars = stars;
    }

    public String getPromotionWords() {
        return promotionWords;
    }

    public void setPromotionWords(String promotionWords) {
        this.promotionWords = promotionWords;
    }

    /**
     * Overrides the base accessor, so callers holding a ConcertBaseEntity reference get this
     * class's own concertDateStart field.
     */
    @Override
    public long getConcertDateStart() {
        return concertDateStart;
    }

    @Override
    public void setConcertDateStart(long concertDateStart) {
        this.concertDateStart = concertDateStart;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLimitBuyCount() {
        return limitBuyCount;
    }

    public void setLimitBuyCount(int limitBuyCount) {
        this.limitBuyCount = limitBuyCount;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getSellStatusDesc() {
        return sellStatusDesc;
    }

    public void setSellStatusDesc(String sellStatusDesc) {
        this.sellStatusDesc = sellStatusDesc;
    }

    public String getPresellPrice() {
        return presellPrice;
    }

    public void setPresellPrice(String presellPrice) {
        this.presellPrice = presellPrice;
    }

    /**
     * Overrides the base accessor the same way, backed by this class's sellAreaStations field.
     */
    @Override
    public String getSellAreaStations() {
        return sellAreaStations;
    }

    @Override
    public void setSellAreaStations(String sellAreaStations) {
        this.sellAreaStations = sellAreaStations;
    }

    public String getSeatImage() {
        return seatImage;
    }

    public void setSeatImage(String seatImage) {
        this.seatImage = seatImage;
    }

    public ArrayList<ConcertBaseEntity> getRelatedConcerts() {
        return relatedConcerts;
    }

    public void setRelatedConcerts(ArrayList<ConcertBaseEntity> relatedConcerts) {
        this.relatedConcerts = relatedConcerts;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getVenueLat() {
        return venueLat;
    }

    public void setVenueLat(String venueLat) {
        this.venueLat = venueLat;
    }

    public String getVenueLng() {
        return venueLng;
    }

    public void setVenueLng(String venueLng) {
        this.venueLng = venueLng;
    }

    public String getVenueAddress() {
        return venueAddress;
    }

    public void setVenueAddress(String venueAddress) {
        this.venueAddress = venueAddress;
    }

    public String getVenueImage() {
        return venueImage;
    }

    public void setVenueImage(String venueImage) {
        this.venueImage = venueImage;
    }

    public String getBuyTicketsLink() {
        return buyTicketsLink;
    }

    public void setBuyTicketsLink(String buyTicketsLink) {
        this.buyTicketsLink = buyTicketsLink;
    }

    public String[] getHb2_640x320() {
        return hb2_640x320;
    }

    public void setHb2_640x320(String[] hb2_640x320) {
        this.hb2_640x320 = hb2_640x320;
    }

    public String[] getSp_512x692() {
        return sp_512x692;
    }

    public void setSp_512x692(String[] sp_512x692) {
        this.sp_512x692 = sp_512x692;
    }

    public String[] getXc1_640x640() {
        return xc1_640x640;
    }

    public void setXc1_640x640(String[] xc1_640x640) {
        this.xc1_640x640 = xc1_640x640;
    }

    public String[] getXc2_640x320() {
        return xc2_640x320;
    }

    public void setXc2_640x320(String[] xc2_640x320) {
        this.xc2_640x320 = xc2_640x320;
    }

    public String[] getHb1_640x640() {
        return hb1_640x640;
    }

    public void setHb1_640x640(String[] hb1_640x640) {
        this.hb1_640x640 = hb1_640x640;
    }

    public ArrayList<UserBaseEntity> getTrackedUsers() {
        return trackedUsers;
    }

    public void setTrackedUsers(ArrayList<UserBaseEntity> trackedUsers) {
        this.trackedUsers = trackedUsers;
    }

    public ArrayList<UserBaseEntity> getTraveledUsers() {
        return traveledUsers;
    }

    public void setTraveledUsers(ArrayList<UserBaseEntity> traveledUsers) {
        this.traveledUsers = traveledUsers;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public boolean is_traveled() {
        return is_traveled;
    }

    public void setIs_traveled(boolean is_traveled) {
        this.is_traveled = is_traveled;
    }

    public ConcertEntity() {
    }

    /**
     * Returns 0: no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first. The constructor mirrors this by calling super(in) before any
        // other read, so the base class's own write and read order must also match.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.stars);
        dest.writeString(this.promotionWords);
        dest.writeLong(this.concertDateStart);
        dest.writeString(this.content);
        dest.writeInt(this.limitBuyCount);
        dest.writeInt(this.inventory);
        dest.writeString(this.sellStatusDesc);
        dest.writeString(this.presellPrice);
        dest.writeString(this.sellAreaStations);
        dest.writeString(this.seatImage);
        // writeTypedList calls each related concert's own writeToParcel.
        dest.writeTypedList(this.relatedConcerts);
        dest.writeString(this.buyTicketsLink);
        dest.writeString(this.venueName);
        dest.writeString(this.venueLat);
        dest.writeString(this.venueLng);
        dest.writeString(this.venueAddress);
        dest.writeString(this.venueImage);
        // The five arrays are written in declaration order, and the constructor reads them in that
        // same order.
        dest.writeStringArray(this.hb2_640x320);
        dest.writeStringArray(this.sp_512x692);
        dest.writeStringArray(this.xc1_640x640);
        dest.writeStringArray(this.xc2_640x320);
        dest.writeStringArray(this.hb1_640x640);
        dest.writeTypedList(this.trackedUsers);
        dest.writeTypedList(this.traveledUsers);
        dest.writeString(this.shareUrl);
        dest.writeParcelable(this.share_info, flags);
        // Stored as a byte: true becomes 1, false becomes 0.
        dest.writeByte(this.is_traveled ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same sequence writeToParcel wrote, after super(in) has consumed the base
     * fields. For example, inventory is the sixth value read after the base block, right after
     * limitBuyCount.
     */
    protected ConcertEntity(Parcel in) {
        super(in);
        this.stars = in.createTypedArrayList(SingerBaseEntity.CREATOR);
        this.promotionWords = in.readString();
        this.concertDateStart = in.readLong();
        this.content = in.readString();
        this.limitBuyCount = in.readInt();
        this.inventory = in.readInt();
        this.sellStatusDesc = in.readString();
        this.presellPrice = in.readString();
        this.sellAreaStations = in.readString();
        this.seatImage = in.readString();
        this.relatedConcerts = in.createTypedArrayList(ConcertBaseEntity.CREATOR);
        this.buyTicketsLink = in.readString();
        this.venueName = in.readString();
        this.venueLat = in.readString();
        this.venueLng = in.readString();
        this.venueAddress = in.readString();
        this.venueImage = in.readString();
        this.hb2_640x320 = in.createStringArray();
        this.sp_512x692 = in.createStringArray();
        this.xc1_640x640 = in.createStringArray();
        this.xc2_640x320 = in.createStringArray();
        this.hb1_640x640 = in.createStringArray();
        this.trackedUsers = in.createTypedArrayList(UserBaseEntity.CREATOR);
        this.traveledUsers = in.createTypedArrayList(UserBaseEntity.CREATOR);
        this.shareUrl = in.readString();
        this.share_info = in.readParcelable(ShareInfo.class.getClassLoader());
        // Any non-zero byte reads back as true, matching the 1 or 0 written above.
        this.is_traveled = in.readByte() != 0;
    }

    /**
     * This static field hides ConcertBaseEntity.CREATOR. A parcel holding a ConcertEntity must be
     * read through this CREATOR to recover the subclass fields.
     */
    public static final Creator<ConcertEntity> CREATOR = new Creator<ConcertEntity>() {
        @Override
        public ConcertEntity createFromParcel(Parcel source) {
            return new ConcertEntity(source);
        }

        @Override
        public ConcertEntity[] newArray(int size) {
            return new ConcertEntity[size];
        }
    };
}
