/*
 * Describes one music style entry: fastjson maps its JSON keys onto the fields, and Parcel carries
 * the same seven values between Android components. writeToParcel writes the id, the two style
 * names, the nested ShareInfo, the description, the tag image and the avatar in that order. The
 * Parcel constructor must read them back in exactly that order, because a Parcel stores values by
 * position only. ShareInfo travels as a nested Parcelable, so the round trip also depends on its
 * own parcel code.
 */
package com.cyraro.app.lib.model.musicstyle;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyraro.app.lib.model.concert.ShareInfo;

public class MusicStyleItem implements Parcelable {
    /**
     * avatar : string
     * id : 96
     * music_style_cn : string
     * music_style_named : string
     * short_desc : string
     * tag_image : string
     * share_info : share_info_object
     */
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "music_style_cn")
    private String musicStyleCn;
    @JSONField(name = "music_style_named")
    private String musicStyleNamed;
    @JSONField(name = "share_info")
    private ShareInfo shareInfo;
    @JSONField(name = "short_desc")
    private String shortDesc;
    @JSONField(name = "tag_image")
    private String tagImage;
    @JSONField(name = "avatar")
    private String avatar;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMusicStyleCn() {
        return musicStyleCn;
    }

    public void setMusicStyleCn(String musicStyleCn) {
        this.musicStyleCn = musicStyleCn;
    }

    public String getMusicStyleNamed() {
        return musicStyleNamed;
    }

    public void setMusicStyleNamed(String musicStyleNamed) {
        this.musicStyleNamed = musicStyleNamed;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.musicStyleCn);
        dest.writeString(this.musicStyleNamed);
        // writeParcelable records the ShareInfo class name before its contents, and a null
        // shareInfo is written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeString(this.shortDesc);
        dest.writeString(this.tagImage);
        dest.writeString(this.avatar);
    }

    public MusicStyleItem() {
    }

    protected MusicStyleItem(Parcel in) {
        this.id = in.readLong();
        this.musicStyleCn = in.readString();
        this.musicStyleNamed = in.readString();
        // The ShareInfo class loader is passed so that the class name stored by writeParcelable
        // can be resolved when the parcel is read.
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.shortDesc = in.readString();
        this.tagImage = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<MusicStyleItem> CREATOR = new Parcelable.Creator<MusicStyleItem>() {
        @Override
        public MusicStyleItem createFromParcel(Parcel source) {
            return new MusicStyleItem(source);
        }

        @Override
        public MusicStyleItem[] newArray(int size) {
            return new MusicStyleItem[size];
        }
    };
}
