/*
 * Pairs a numeric id with a music style name, mapped from the JSON keys id and music_style_named
 * by fastjson annotations. It is parcelable, so these tags can travel inside other parcels, as in
 * CyraRoConcertOption's tag list.
 */
package com.cyraro.app.lib.model.concertoption;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CyraRoConcertMusicStyleTag implements Parcelable {
    @JSONField(name = "id")
    private int id;

    @JSONField(name = "music_style_named")
    private String musicStyleNamed;

    /**
     * Left empty so an instance can be created before its fields are set; until then id stays 0
     * and the name null.
     */
    public CyraRoConcertMusicStyleTag() {

    }

    public CyraRoConcertMusicStyleTag(int id, String musicStyleNamed) {
        this.id = id;
        this.musicStyleNamed = musicStyleNamed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusicStyleNamed() {
        return musicStyleNamed;
    }

    public void setMusicStyleNamed(String musicStyleNamed) {
        this.musicStyleNamed = musicStyleNamed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.musicStyleNamed);
    }

    /**
     * Reads the int before the string, mirroring writeToParcel; a mismatched order would misread
     * the bytes rather than raise a clear error.
     */
    protected CyraRoConcertMusicStyleTag(Parcel in) {
        this.id = in.readInt();
        this.musicStyleNamed = in.readString();
    }

    public static final Parcelable.Creator<CyraRoConcertMusicStyleTag> CREATOR = new Parcelable.Creator<CyraRoConcertMusicStyleTag>() {
        @Override
        public CyraRoConcertMusicStyleTag createFromParcel(Parcel source) {
            return new CyraRoConcertMusicStyleTag(source);
        }

        @Override
        public CyraRoConcertMusicStyleTag[] newArray(int size) {
            return new CyraRoConcertMusicStyleTag[size];
        }
    };
}
