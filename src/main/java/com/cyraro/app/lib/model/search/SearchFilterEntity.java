/*
 * Holds the search filter options returned to the app, as five string lists: cities, singers,
 * concert types, tags and hot words. Each list is mapped to a JSON key by @JSONField and is also
 * copied across Android components as a Parcelable. The lists start empty instead of null, and the
 * private Parcel constructor relies on this by filling them in place. Writing and reading go in
 * the same fixed order.
 */
package com.cyraro.app.lib.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterEntity implements Parcelable {
    /**
     * These four constants name filter categories as strings; the hot words list has no matching
     * constant.
     */
    public static final String SEARCH_TYPE_CITY = "city";
    public static final String SEARCH_TYPE_SINGER = "singer";
    public static final String SEARCH_TYPE_CONCERT_TYPE = "concert_type";
    public static final String SEARCH_TYPE_TAG = "tag";

    /**
     * Each list is initialised here, before any constructor body runs, so readStringList in the
     * Parcel constructor always has a list to fill.
     */
    @JSONField(name = "cities")
    private List<String> cities = new ArrayList<>();
    @JSONField(name = "singers")
    private List<String> singers = new ArrayList<>();
    @JSONField(name = "concert_types")
    private List<String> concertTypes = new ArrayList<>();
    @JSONField(name = "tags")
    private List<String> tags = new ArrayList<>();
    @JSONField(name = "hot_words")
    private List<String> hotwords = new ArrayList<>();

    public SearchFilterEntity() {

    }

    /**
     * readStringList fills the given list rather than returning a new one, so the field
     * initialisers above must stay in place; each list is read in the order writeToParcel wrote
     * it.
     */
    private SearchFilterEntity(Parcel in) {
        in.readStringList(cities);
        in.readStringList(singers);
        in.readStringList(concertTypes);
        in.readStringList(tags);
        in.readStringList(hotwords);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order cities, singers, concert types, tags, hot words; the constructor reads back in
        // this same order.
        dest.writeStringList(this.cities);
        dest.writeStringList(this.singers);
        dest.writeStringList(this.concertTypes);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.hotwords);
    }

    public List<String> getCities() {
        return cities;
    }

    /**
     * Setters replace the list as a whole, so a caller can make a field null here even though it
     * starts as an empty list.
     */
    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public List<String> getSingers() {
        return singers;
    }

    public void setSingers(List<String> singers) {
        this.singers = singers;
    }

    public List<String> getConcertTypes() {
        return concertTypes;
    }

    public void setConcertTypes(List<String> concertTypes) {
        this.concertTypes = concertTypes;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getHotwords() {
        return hotwords;
    }

    public void setHotwords(List<String> hotwords) {
        this.hotwords = hotwords;
    }

    public static final Creator<SearchFilterEntity> CREATOR = new Creator<SearchFilterEntity>() {
        @Override
        public SearchFilterEntity createFromParcel(Parcel source) {
            return new SearchFilterEntity(source);
        }

        @Override
        public SearchFilterEntity[] newArray(int size) {
            return new SearchFilterEntity[size];
        }
    };
}
