/*
 * Models one page of a following listing, like FansFollowerRoot but without a count field. It
 * holds the followed users plus a nested Following_page with the page index, size, totals and a
 * last-page flag. Values are set and read only through plain accessors, with no checks tying them
 * together.
 */
package com.cyraro.app.lib.model.friends;

import com.cyraro.app.lib.model.account.FansFocus2Entity;

import java.util.List;

public class FollowerFollowingEntity {
    /**
     * Uses the same element type, FansFocus2Entity, as FansFollowerRoot's followers list.
     */
    private List<FansFocus2Entity> following;

    private Following_page following_page;

    public void setFollowing(List<FansFocus2Entity> following) {
        this.following = following;
    }

    public List<FansFocus2Entity> getFollowing() {
        return following;
    }

    public void setFollowing_page(Following_page following_page) {
        this.following_page = following_page;
    }

    public Following_page getFollowing_page() {
        return following_page;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing instance, as in
     * outer.new Following_page().
     */
    public class Following_page {
        private boolean is_last_page;

        private int page_index;

        private int page_size;

        private int total_count;

        private int total_pages;

        public void setIs_last_page(boolean is_last_page) {
            this.is_last_page = is_last_page;
        }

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
