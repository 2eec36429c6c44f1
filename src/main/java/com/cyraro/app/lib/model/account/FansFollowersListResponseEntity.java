/*
 * Fastjson-mapped response that holds fans_list and followed_list as UserBaseEntity lists. Each
 * list starts empty, so when a key is absent from the JSON, its getter returns an empty list
 * rather than null.
 */
package com.cyraro.app.lib.model.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class FansFollowersListResponseEntity {
    @JSONField(name = "fans_list")
    private ArrayList<UserBaseEntity> fansList = new ArrayList<UserBaseEntity>();

    @JSONField(name = "followed_list")
    private ArrayList<UserBaseEntity> followedList = new ArrayList<UserBaseEntity>();

    public ArrayList<UserBaseEntity> getFansList() {
        return fansList;
    }

    /**
     * Stores whatever is passed, so a null argument replaces the empty default and later callers
     * then get null.
     */
    public void setFansList(ArrayList<UserBaseEntity> fansList) {
        this.fansList = fansList;
    }

    public ArrayList<UserBaseEntity> getFollowedList() {
        return followedList;
    }

    public void setFollowedList(ArrayList<UserBaseEntity> followedList) {
        this.followedList = followedList;
    }
}
