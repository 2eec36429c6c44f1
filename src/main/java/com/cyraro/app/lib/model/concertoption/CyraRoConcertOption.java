/*
 * Groups the options for choosing a concert: type names, recommended city names, other cities as
 * city items and music style tags, each bound to a JSON key through fastjson. The object travels
 * by Parcel. It writes its four lists in a fixed order that the Parcel constructor reads back in
 * the same order, and the typed lists hand each element to that element class's own CREATOR.
 */
package com.cyraro.app.lib.model.concertoption;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CyraRoConcertOption implements Parcelable {

    /**
     * All four lists stay null until set or deserialized, and each getter returns the stored list
     * itself, so a caller that edits it changes this object.
     */
    @JSONField(name = "concert_types")
    private ArrayList<String> concertTypes;


    @JSONField(name = "other_cities")
    private ArrayList<CyraRoConcertCityOptionItem> otherCitys;


    @JSONField(name = "recommend_cities")
    private ArrayList<String> recommendCities;


    @JSONField(name = "tags")
    private ArrayList<CyraRoConcertMusicStyleTag> tags;

    public CyraRoConcertOption() {

    }

    public ArrayList<String> getConcertTypes() {
        return concertTypes;
    }

    public void setConcertTypes(ArrayList<String> concertTypes) {
        this.concertTypes = concertTypes;
    }

    public ArrayList<CyraRoConcertCityOptionItem> getOtherCitys() {
        return otherCitys;
    }

    public void setOtherCitys(ArrayList<CyraRoConcertCityOptionItem> otherCitys) {
        this.otherCitys = otherCitys;
    }

    public ArrayList<String> getRecommendCities() {
        return recommendCities;
    }

    public void setRecommendCities(ArrayList<String> recommendCities) {
        this.recommendCities = recommendCities;
    }

    public ArrayList<CyraRoConcertMusicStyleTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<CyraRoConcertMusicStyleTag> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList and writeTypedList mark a null list distinctly, so a missing list comes
        // back as null rather than as an empty list.
        dest.writeStringList(this.concertTypes);
        dest.writeTypedList(this.otherCitys);
        dest.writeStringList(this.recommendCities);
        dest.writeTypedList(this.tags);
    }

    protected CyraRoConcertOption(Parcel in) {
        this.concertTypes = in.createStringArrayList();
        // Elements are rebuilt through CyraRoConcertCityOptionItem.CREATOR, so that class must
        // write what its own CREATOR reads.
        this.otherCitys = in.createTypedArrayList(CyraRoConcertCityOptionItem.CREATOR);
        this.recommendCities = in.createStringArrayList();
        // Each tag is rebuilt through CyraRoConcertMusicStyleTag.CREATOR, which reads an int and
        // then a string per element.
        this.tags = in.createTypedArrayList(CyraRoConcertMusicStyleTag.CREATOR);
    }

    public static final Parcelable.Creator<CyraRoConcertOption> CREATOR = new Parcelable.Creator<CyraRoConcertOption>() {
        @Override
        public CyraRoConcertOption createFromParcel(Parcel source) {
            return new CyraRoConcertOption(source);
        }

        @Override
        public CyraRoConcertOption[] newArray(int size) {
            return new CyraRoConcertOption[size];
        }
    };
}
