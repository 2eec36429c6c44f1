/*
 * Plain bean for one item of ChannelTravelRoot's result list: view, like, share and comment
 * counters, a cover string, a title, two flags and the author as a CyraRoUserEntity. It has no
 * JSON annotations and no Parcelable support, so any mapper must match these underscored field or
 * accessor names as written. The boolean accessors use the getIs_ prefix rather than is.
 */
package com.cyraro.app.lib.model.liveshot;

import com.cyraro.app.lib.model.account.CyraRoUserEntity;

/**
 * Channel-游记
 */
public class ChannelTravelEntity {
    /**
     * All counters and the id are primitive ints, so a value that is never set reads as 0 rather
     * than null.
     */
    private int comments_count;
    private String cover;
    private int id;
    private boolean is_guru_post;
    private boolean is_recommend;
    private int likes_count;
    private int share_count;
    private String title;
    /**
     * The author object is null until setUser is called, since the class declares no constructor
     * that assigns it.
     */
    private CyraRoUserEntity user;
    private int viewed_count;

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIs_guru_post(boolean is_guru_post) {
        this.is_guru_post = is_guru_post;
    }

    public boolean getIs_guru_post() {
        return is_guru_post;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public boolean getIs_recommend() {
        return is_recommend;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUser(CyraRoUserEntity user) {
        this.user = user;
    }

    public CyraRoUserEntity getUser() {
        return user;
    }

    public void setViewed_count(int viewed_count) {
        this.viewed_count = viewed_count;
    }

    public int getViewed_count() {
        return viewed_count;
    }

}
