/*
 * Carries summary data for a concert live shot, mapped from JSON keys by fastjson annotations and
 * passed between Android components as a Parcelable. writeToParcel writes the eleven fields in
 * declaration order. The protected Parcel constructor, invoked through CREATOR, reads them back in
 * that same order, so the two sequences must change together. Null handling depends on the type:
 * strings and the string list use Parcel's null-aware writers, the boxed start date goes through
 * writeValue, and the booleans are packed as single bytes.
 */
package com.cyraro.app.lib.model.liveshot;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ConcertLiveShotEntity implements Parcelable {

    @JSONField(name = "city")
    private String city;

    @JSONField(name = "comments_count")
    private int comments_count;

    /**
     * This is a boxed Long rather than a long, so an absent start date stays null instead of
     * becoming 0.
     */
    @JSONField(name = "concert_date_start")
    private Long concert_date_start;

    @JSONField(name = "concert_liveshot_id")
    private long concert_liveshot_id;

    /**
     * The list of cover strings may be null, and writeStringList preserves that null through
     * parcelling.
     */
    @JSONField(name = "covers")
    private List<String> covers;

    @JSONField(name = "is_guru_post")
    private boolean is_guru_post;

    @JSONField(name = "is_live_start")
    private boolean is_live_start;

    @JSONField(name = "likes_count")
    private int likes_count;
    @JSONField(name = "media_count")
    private int media_count;

    @JSONField(name = "short_name")
    private String short_name;

    @JSONField(name = "viewed_count")
    private int viewed_count;

    public ConcertLiveShotEntity() {

    }

    /**
     * Stores every argument by reference; covers keeps the caller's own list, so later changes to
     * that list show through getCovers.
     */
    public ConcertLiveShotEntity(String city, int comments_count, Long concert_date_start, long concert_liveshot_id, List<String> covers, boolean is_guru_post, boolean is_live_start, int likes_count, int media_count, String short_name, int viewed_count) {
        this.city = city;
        this.comments_count = comments_count;
        this.concert_date_start = concert_date_start;
        this.concert_liveshot_id = concert_liveshot_id;
        this.covers = covers;
        this.is_guru_post = is_guru_post;
        this.is_live_start = is_live_start;
        this.likes_count = likes_count;
        this.media_count = media_count;
        this.short_name = short_name;
        this.viewed_count = viewed_count;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public Long getConcert_date_start() {
        return concert_date_start;
    }

    public void setConcert_date_start(Long concert_date_start) {
        this.concert_date_start = concert_date_start;
    }

    public long getConcert_liveshot_id() {
        return concert_liveshot_id;
    }

    public void setConcert_liveshot_id(long concert_liveshot_id) {
        this.concert_liveshot_id = concert_liveshot_id;
    }

    public List<String> getCovers() {
        return covers;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public boolean is_guru_post() {
        return is_guru_post;
    }

    public void setIs_guru_post(boolean is_guru_post) {
        this.is_guru_post = is_guru_post;
    }

    public boolean is_live_start() {
        return is_live_start;
    }

    public void setIs_live_start(boolean is_live_start) {
        this.is_live_start = is_live_start;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getMedia_count() {
        return media_count;
    }

    public void setMedia_count(int media_count) {
        this.media_count = media_count;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public int getViewed_count() {
        return viewed_count;
    }

    public void setViewed_count(int viewed_count) {
        this.viewed_count = viewed_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeInt(this.comments_count);
        // writeValue tags the value with its type, so a null Long is written as a null marker that
        // readValue restores as null.
        dest.writeValue(this.concert_date_start);
        dest.writeLong(this.concert_liveshot_id);
        dest.writeStringList(this.covers);
        // Each boolean becomes one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(is_guru_post ? (byte) 1 : (byte) 0);
        dest.writeByte(is_live_start ? (byte) 1 : (byte) 0);
        dest.writeInt(this.likes_count);
        dest.writeInt(this.media_count);
        dest.writeString(this.short_name);
        dest.writeInt(this.viewed_count);
    }

    protected ConcertLiveShotEntity(Parcel in) {
        this.city = in.readString();
        this.comments_count = in.readInt();
        // readValue returns Object, so the result is cast back to Long; a null written by
        // writeValue comes back as null.
        this.concert_date_start = (Long) in.readValue(Long.class.getClassLoader());
        this.concert_liveshot_id = in.readLong();
        // createStringArrayList returns null when the writer recorded a null list, and a new
        // ArrayList of the strings otherwise.
        this.covers = in.createStringArrayList();
        this.is_guru_post = in.readByte() != 0;
        this.is_live_start = in.readByte() != 0;
        this.likes_count = in.readInt();
        this.media_count = in.readInt();
        this.short_name = in.readString();
        this.viewed_count = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and newArray
     * lets it allocate typed arrays.
     */
    public static final Parcelable.Creator<ConcertLiveShotEntity> CREATOR = new Parcelable.Creator<ConcertLiveShotEntity>() {
        @Override
        public ConcertLiveShotEntity createFromParcel(Parcel source) {
            return new ConcertLiveShotEntity(source);
        }

        @Override
        public ConcertLiveShotEntity[] newArray(int size) {
            return new ConcertLiveShotEntity[size];
        }
    };
}
