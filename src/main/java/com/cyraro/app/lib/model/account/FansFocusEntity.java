/*
 * Plain data holder that pairs follower and following counts with matching FansFocus2Entity lists,
 * exposed through getters and setters. The counts are stored apart from the lists and are never
 * derived from their sizes, so a page of 20 followers can sit beside a follower_count of 150.
 */
package com.cyraro.app.lib.model.account;

import java.util.ArrayList;

public class FansFocusEntity {
    private int follower_count;

    private int following_count;

    /**
     * Null until set, because no default list is created; both list fields behave this way.
     */
    private ArrayList<FansFocus2Entity> followers;

    private ArrayList<FansFocus2Entity> following;

    public int getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    @Override
    public String toString() {
        // Prints both lists through ArrayList.toString, which calls each element's toString; an
        // unset list prints as null.
        return "FansFocusEntity{" + "follower_count=" + follower_count
                + ", following_count=" + following_count + ", followers="
                + followers + ", following=" + following + '}';
    }

    public ArrayList<FansFocus2Entity> getFollowers() {
        return followers;
    }

    public void setFollowers(ArrayList<FansFocus2Entity> followers) {
        this.followers = followers;
    }

    public ArrayList<FansFocus2Entity> getFollowing() {
        return following;
    }

    public void setFollowing(ArrayList<FansFocus2Entity> following) {
        this.following = following;
    }
}
