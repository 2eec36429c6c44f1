/*
 * Holds a payload parsed by fastjson: four lists (ads, concerts, guru live shots, UGC live shots)
 * and one HotVEntity block, each mapped from the JSON key named in its annotation. The object can
 * also cross Android component boundaries as a Parcelable. writeToParcel flattens the four lists
 * and then the HotVEntity. The protected Parcel constructor, reached through CREATOR, reads them
 * back in that exact order. Every field starts null and stays null when its key is absent.
 */
package com.cyraro.app.lib.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.model.concert.CyraRoConcertEntity;
import com.cyraro.app.lib.model.liveshot.HotVEntity;
import com.cyraro.app.lib.model.liveshot.CyraRoGuruLiveShotEntity;
import com.cyraro.app.lib.model.liveshot.CyraRoUgcLiveShotEntity;

import java.util.ArrayList;

public class HomeEntity implements Parcelable {

    @JSONField(name = "ads")
    private ArrayList<ConcertAdEntity> ads;

    @JSONField(name = "concerts")
    private ArrayList<CyraRoConcertEntity> concerts;

    @JSONField(name = "guru_lives")
    private ArrayList<CyraRoGuruLiveShotEntity> guruLives;

    @JSONField(name = "ugc_lives")
    private ArrayList<CyraRoUgcLiveShotEntity> ugcLives;

    @JSONField(name = "hotv_info")
    private HotVEntity hotVInfo;

    /**
     * The no-argument constructor lets fastjson create the object before filling it, so all five
     * fields start out null.
     */
    public HomeEntity() {

    }

    public ArrayList<ConcertAdEntity> getAds() {
        return ads;
    }

    public void setAds(ArrayList<ConcertAdEntity> ads) {
        this.ads = ads;
    }

    public ArrayList<CyraRoConcertEntity> getConcerts() {
        return concerts;
    }

    public void setConcerts(ArrayList<CyraRoConcertEntity> concerts) {
        this.concerts = concerts;
    }

    public ArrayList<CyraRoGuruLiveShotEntity> getGuruLives() {
        return guruLives;
    }

    public void setGuruLives(ArrayList<CyraRoGuruLiveShotEntity> guruLives) {
        this.guruLives = guruLives;
    }

    public ArrayList<CyraRoUgcLiveShotEntity> getUgcLives() {
        return ugcLives;
    }

    public void setUgcLives(ArrayList<CyraRoUgcLiveShotEntity> ugcLives) {
        this.ugcLives = ugcLives;
    }

    public HotVEntity getHotVInfo() {
        return hotVInfo;
    }

    public void setHotVInfo(HotVEntity hotVInfo) {
        this.hotVInfo = hotVInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a -1 length marker, so an absent list comes back
        // as null rather than as an empty list.
        dest.writeTypedList(ads);
        dest.writeTypedList(concerts);
        dest.writeTypedList(guruLives);
        dest.writeTypedList(ugcLives);
        // writeParcelable stores the class name before the contents, which is why the reading side
        // has to supply a class loader.
        dest.writeParcelable(hotVInfo, flags);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; reordering either side alone shifts
     * every later value onto the wrong field.
     */
    protected HomeEntity(Parcel in) {
        this.ads = in.createTypedArrayList(ConcertAdEntity.CREATOR);
        this.concerts = in.createTypedArrayList(CyraRoConcertEntity.CREATOR);
        this.guruLives = in.createTypedArrayList(CyraRoGuruLiveShotEntity.CREATOR);
        this.ugcLives = in.createTypedArrayList(CyraRoUgcLiveShotEntity.CREATOR);
        // HotVEntity's class loader resolves the class name stored by writeParcelable, and a null
        // written there reads back as null.
        this.hotVInfo = in.readParcelable(HotVEntity.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, and newArray
     * lets it allocate typed HomeEntity arrays.
     */
    public static final Parcelable.Creator<HomeEntity> CREATOR = new Parcelable.Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel source) {
            return new HomeEntity(source);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            return new HomeEntity[size];
        }
    };
}
