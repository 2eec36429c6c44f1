/*
 * Holds a set of profile theme colours, each given twice, as an int array and as a hex string: the
 * follower and following buttons, primary, secondary and navigation bar. fastjson fills the ten
 * fields by their JSON names, and Parcel carries them in a fixed order that writeToParcel and the
 * Parcel constructor must share. No method checks that an array and its matching hex string
 * describe the same colour, or that an array has three entries.
 */
package com.cyraro.app.lib.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileTheme implements Parcelable {
    
    /**
     * followers_btn_color_rgb : int array (0,0,0)
     * following_btn_color_rgb : int array (0,0,0)
     * followers_btn_color_hex : string "#fff"
     * following_btn_color_hex : string
     * primary_color_rgb：array
     * primary_color_hex：string
     * secondary_color_rgb：array
     * secondary_color_hex：string
     * navigation_bar_color_rgb：array int
     * navigation_bar_color_hex：string
     */
    private int[] followers_btn_color_rgb;
    private int[] following_btn_color_rgb;
    private String followers_btn_color_hex;
    private String following_btn_color_hex;
    private int[] primary_color_rgb;
    private String primary_color_hex;
    private int[] secondary_color_rgb;
    private String secondary_color_hex;
    private int[] navigation_bar_color_rgb;
    private String navigation_bar_color_hex;


    public ProfileTheme() {
    }

    public int[] getFollowers_btn_color_rgb() {
        return followers_btn_color_rgb;
    }

    public void setFollowers_btn_color_rgb(int[] followers_btn_color_rgb) {
        this.followers_btn_color_rgb = followers_btn_color_rgb;
    }

    public int[] getFollowing_btn_color_rgb() {
        return following_btn_color_rgb;
    }

    public void setFollowing_btn_color_rgb(int[] following_btn_color_rgb) {
        this.following_btn_color_rgb = following_btn_color_rgb;
    }

    public String getFollowers_btn_color_hex() {
        return followers_btn_color_hex;
    }

    public void setFollowers_btn_color_hex(String followers_btn_color_hex) {
        this.followers_btn_color_hex = followers_btn_color_hex;
    }

    public String getFollowing_btn_color_hex() {
        return following_btn_color_hex;
    }

    public void setFollowing_btn_color_hex(String following_btn_color_hex) {
        this.following_btn_color_hex = following_btn_color_hex;
    }

    public int[] getPrimary_color_rgb() {
        return primary_color_rgb;
    }

    public void setPrimary_color_rgb(int[] primary_color_rgb) {
        this.primary_color_rgb = primary_color_rgb;
    }

    public String getPrimary_color_hex() {
        return primary_color_hex;
    }

    public void setPrimary_color_hex(String primary_color_hex) {
        this.primary_color_hex = primary_color_hex;
    }

    public int[] getSecondary_color_rgb() {
        return secondary_color_rgb;
    }

    public void setSecondary_color_rgb(int[] secondary_color_rgb) {
        this.secondary_color_rgb = secondary_color_rgb;
    }

    public String getSecondary_color_hex() {
        return secondary_color_hex;
    }

    public void setSecondary_color_hex(String secondary_color_hex) {
        this.secondary_color_hex = secondary_color_hex;
    }

    public int[] getNavigation_bar_color_rgb() {
        return navigation_bar_color_rgb;
    }

    public void setNavigation_bar_color_rgb(int[] navigation_bar_color_rgb) {
        this.navigation_bar_color_rgb = navigation_bar_color_rgb;
    }

    public String getNavigation_bar_color_hex() {
        return navigation_bar_color_hex;
    }

    public void setNavigation_bar_color_hex(String navigation_bar_color_hex) {
        this.navigation_bar_color_hex = navigation_bar_color_hex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is not grouped by kind: two arrays, two strings, then an array and string pair
        // each for primary, secondary and navigation bar. The constructor repeats this exact
        // sequence, and because arrays and strings are read differently, any mismatch misreads
        // every later field.
        dest.writeIntArray(this.followers_btn_color_rgb);
        dest.writeIntArray(this.following_btn_color_rgb);
        // writeString accepts null, so an unset hex value such as a missing following button
        // colour comes back as null.
        dest.writeString(this.followers_btn_color_hex);
        dest.writeString(this.following_btn_color_hex);
        // For an array such as (0,0,0), writeIntArray writes the length 3 followed by 0, 0, 0; a
        // null array is written as -1, which createIntArray turns back into null.
        dest.writeIntArray(this.primary_color_rgb);
        dest.writeString(this.primary_color_hex);
        dest.writeIntArray(this.secondary_color_rgb);
        dest.writeString(this.secondary_color_hex);
        dest.writeIntArray(this.navigation_bar_color_rgb);
        dest.writeString(this.navigation_bar_color_hex);
    }

    protected ProfileTheme(Parcel in) {
        // createIntArray reads the stored length and allocates a new array of that size before
        // filling it.
        this.followers_btn_color_rgb = in.createIntArray();
        this.following_btn_color_rgb = in.createIntArray();
        this.followers_btn_color_hex = in.readString();
        this.following_btn_color_hex = in.readString();
        this.primary_color_rgb = in.createIntArray();
        this.primary_color_hex = in.readString();
        this.secondary_color_rgb = in.createIntArray();
        this.secondary_color_hex = in.readString();
        this.navigation_bar_color_rgb = in.createIntArray();
        this.navigation_bar_color_hex = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild a ProfileTheme from a
     * Parcel, and newArray supplies typed arrays when a parcel holds several themes.
     */
    public static final Creator<ProfileTheme> CREATOR = new Creator<ProfileTheme>() {
        @Override
        public ProfileTheme createFromParcel(Parcel source) {
            return new ProfileTheme(source);
        }

        @Override
        public ProfileTheme[] newArray(int size) {
            return new ProfileTheme[size];
        }
    };
}
