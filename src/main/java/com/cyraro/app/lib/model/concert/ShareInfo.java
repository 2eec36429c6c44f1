/*
 * Holds four strings from JSON and travels as a Parcelable, both on its own and nested inside
 * HotVAdsEntity through writeParcelable. The parcel order is title, content, url, icon, and the
 * Parcel constructor reads them in the same order.
 */
package com.cyraro.app.lib.model.concert;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What a share sends: title, text, link and icon.
 */
public class ShareInfo implements Parcelable {

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "content")
    private String content;

    @JSONField(name = "url")
    private String url;

    @JSONField(name = "icon")
    private String icon;

    public ShareInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four fields are strings, so a mismatch between this order and the constructor would
        // not throw. The url would simply land in another field, for example in content.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.icon);
    }

    /**
     * A null field written here comes back as null, since readString returns null for a string
     * written as null.
     */
    protected ShareInfo(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.icon = in.readString();
    }

    /**
     * readParcelable in HotVAdsEntity finds this static field by reflection to rebuild the nested
     * share data.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
