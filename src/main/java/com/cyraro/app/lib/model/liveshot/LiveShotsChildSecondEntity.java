/*
 * Holds one live shot entry from JSON, with its city, counts for comments, likes, shares and
 * views, publish date, title, poster and a list of UGC media items. It is a plain fastjson model,
 * not Parcelable. One field, monthDate, has no @JSONField name and is read and written here only
 * through its getter and setter.
 */
package com.cyraro.app.lib.model.liveshot;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LiveShotsChildSecondEntity {
    @JSONField(name = "city")
    private String city;
    @JSONField(name = "comments_count")
    private int comments_count;
    @JSONField(name = "id")
    private long id;
    @JSONField(name = "is_guru_post")
    private boolean is_guru_post;

    private String monthDate;

    /**
     * Returns the same field as getIs_guru_post below; both accessors read is_guru_post, so either
     * can be used.
     */
    public boolean is_guru_post() {
        return is_guru_post;
    }

    public String getMonthDate() {
        return monthDate;
    }

    public void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    @JSONField(name = "likes_count")
    private int likes_count;

    @JSONField(name = "poster")
    private String poster;

    /**
     * Kept as the raw string from JSON; no date parsing or formatting happens in this class.
     */
    @JSONField(name = "pub_date")
    private String pub_date;
    @JSONField(name = "share_count")
    private int share_count;
    @JSONField(name = "title")
    private String title;
    /**
     * Each entry is a LiveShotUGCSecondEntity with its own id, medium type and poster. The list
     * stays null if the JSON omits the key.
     */
    @JSONField(name = "ugc_list")
    private List<LiveShotUGCSecondEntity> ugc_list;
    @JSONField(name = "view_count")
    private int view_count;

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setIs_guru_post(boolean is_guru_post) {
        this.is_guru_post = is_guru_post;
    }

    public boolean getIs_guru_post() {
        return is_guru_post;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUgc_list(List<LiveShotUGCSecondEntity> ugc_list) {
        this.ugc_list = ugc_list;
    }

    public List<LiveShotUGCSecondEntity> getUgc_list() {
        return ugc_list;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getView_count() {
        return view_count;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
}
