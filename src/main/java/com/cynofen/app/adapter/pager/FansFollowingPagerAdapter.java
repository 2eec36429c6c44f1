/*
 * Supplies a two-page pager that returns a following list fragment and a fans list fragment, both
 * built by the caller and passed in. The titles array only decides how many pages there are; the
 * title text is a fixed literal chosen by position. Fan and following counts are kept for callers
 * through their getters and setters.
 */
package com.cynofen.app.adapter.pager;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cynofen.app.ui.fragment.account.FansRecyclerFragment;
import com.cynofen.app.ui.fragment.account.FollowingRecyclerFragment;

public class FansFollowingPagerAdapter extends FragmentStatePagerAdapter{

    private String[] titles;
    private FollowingRecyclerFragment followingListFragment;
    private FansRecyclerFragment fansListFragment;
    private int fansCount;
    private int followingCount;

    private CountCallBack mCountCallBack;

    public void setCountCallBack(CountCallBack mCountCallBack) {
        this.mCountCallBack = mCountCallBack;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Both fragments are required to be non-null and are returned as they are for every request.
     */
    public FansFollowingPagerAdapter(FragmentManager fm, String[] titles,@NonNull FollowingRecyclerFragment followFragment, @NonNull FansRecyclerFragment fanFragment) {
        super(fm);
        this.titles = titles;
        this.followingListFragment=followFragment;
        this.fansListFragment = fanFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String pageTitle;
        // Position 0 gets the first literal and every other position the second, whatever the
        // titles array holds.
        pageTitle = position == 0 ? "关注" : "粉丝";

        return pageTitle;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 1 is the fans fragment; any other position gets the following fragment.
        switch (position) {
            case 1:
            {
                return fansListFragment;
            }
            default:
            {
                return followingListFragment;
            }
        }

    }

    @Override
    public int getCount() {
        // Example: a titles array of length 2 gives two pages.
        return titles == null ? 0 : titles.length;
    }

    public interface CountCallBack{
        void setFollowersCount(int count);
        void setFansCount(int count);
    }
}
