/*
 * Holds the friends list from a response under the JSON key friends. It starts as an empty list,
 * so getFriends returns null only after setFriends(null).
 */
package com.cyraro.app.lib.model.friends;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class FriendsResponseEntity {

    @JSONField(name = "friends")
    private ArrayList<FriendBaseEntity> friends = new ArrayList<>();

    public ArrayList<FriendBaseEntity> getFriends() {
        return friends;
    }

    public void setFriends(ArrayList<FriendBaseEntity> friends) {
        this.friends = friends;
    }
}
