/*
 * Models one page of a followers listing: the follower entries, paging details in a nested
 * Followers_page and a following count. It has no parsing or parcel code of its own. Values arrive
 * only through the setters, and every getter returns the stored field as it is.
 */
package com.cyraro.app.lib.model.friends;

import com.cyraro.app.lib.model.account.FansFocus2Entity;

import java.util.List;

public class FansFollowerRoot {
    private List<FansFocus2Entity> followers;

    /**
     * Followers_page is a non-static inner class, so each instance is tied to an enclosing
     * FansFollowerRoot.
     */
    private Followers_page followers_page;

    private int following_count;

    public void setFollowers(List<FansFocus2Entity> followers) {
        this.followers = followers;
    }

    public List<FansFocus2Entity> getFollowers() {
        return followers;
    }

    public void setFollowers_page(Followers_page followers_page) {
        this.followers_page = followers_page;
    }

    public Followers_page getFollowers_page() {
        return followers_page;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }

    public int getFollowing_count() {
        return following_count;
    }

    public class Followers_page {
        private boolean is_last_page;

        private int page_index;

        private int page_size;

        private int total_count;

        private int total_pages;

        public void setIs_last_page(boolean is_last_page) {
            this.is_last_page = is_last_page;
        }

        /**
         * Nothing here keeps this flag consistent with page_index and total_pages, so read the
         * flag directly rather than deriving it from them.
         */
        public boolean getIs_last_page() {
            return is_last_page;
        }

        public void setPage_index(int page_index) {
            this.page_index = page_index;
        }

        public int getPage_index() {
            return page_index;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getTotal_pages() {
            return total_pages;
        }

    }
}
