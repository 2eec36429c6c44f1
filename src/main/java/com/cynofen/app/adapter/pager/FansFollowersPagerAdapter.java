/*
 * Supplies a two-tab pager of follower and fan lists for one user. getItem creates each list
 * fragment on first request and caches it in a field. It passes the user id, the self-check flag
 * and the list type as arguments, plus the count callback. Page titles are format strings from the
 * titles array, filled with the stored follower or fan counts. The setters only store values,
 * which are read the next time getItem or getPageTitle runs.
 */
package com.cynofen.app.adapter.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cynofen.app.ui.fragment.account.FansListFragment;
import com.cynofen.app.ui.fragment.account.FollowersListFragment;

public class FansFollowersPagerAdapter extends FragmentStatePagerAdapter{

    /**
     * Format strings, one per page; the array length is the page count.
     */
    private String[] mTitles;
    private long mUserId;
    /**
     * Counts inserted into the titles; both stay 0 until set.
     */
    private int mFollowerCount = 0;
    private int mFansCount = 0;
    private boolean mIsSelfCheck = false;
    /**
     * Handed to each list fragment when it is created.
     */
    private CountCallBack mCountCallBack;
    private FansListFragment fansListFragment;
    private FollowersListFragment followersListFragment;
    private int fansFollowsType = 0;

    public void setIsSelfCheck(boolean isSelfCheck) {
        this.mIsSelfCheck = isSelfCheck;
    }

    public void setCountCallBack(CountCallBack countCallBack) {
        this.mCountCallBack = countCallBack;
    }

    public int getFollowerCount() {
        return mFollowerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.mFollowerCount = followerCount;
    }

    public int getFansCount() {
        return mFansCount;
    }

    public void setFansCount(int fansCount) {
        this.mFansCount = fansCount;
    }

    public FansFollowersPagerAdapter(FragmentManager fm, String[] titles, long userid, int fansFollowsType) {
        super(fm);
        this.mTitles = titles;
        this.mUserId = userid;
        this.fansFollowsType = fansFollowsType;
    }

    @Override
    public Fragment getItem(int position) {
        // The bundle is rebuilt on every call but attached only when a fragment is first created;
        // a cached fragment keeps the arguments, flag and callback it got then.
        Bundle bundle = new Bundle();
        bundle.putLong("PARA_USER_ID_KEY", mUserId);
        bundle.putBoolean("PARA_USER_SELF_CHECK_KEY", mIsSelfCheck);
        bundle.putInt("PARA_FANS_FOLLOWS_TYPE_KEY", fansFollowsType);
        switch (position) {
            // Position 1 is the fans list; every other position returns the followers list.
            case 1:
            {
                if (fansListFragment == null) {
                    fansListFragment = new FansListFragment();
                    fansListFragment.setArguments(bundle);
                    fansListFragment.setCountCallBack(mCountCallBack);
                }
                return fansListFragment;
            }
            default:
            {
                if (followersListFragment == null) {
                    followersListFragment = new FollowersListFragment();
                    followersListFragment.setArguments(bundle);
                    followersListFragment.setCountCallBack(mCountCallBack);
                }
                return followersListFragment;
            }
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        switch (position) {
            case 1:
                // Example: a title of the form "... %d" with mFansCount 12 becomes that text with
                // 12 in place of %d.
                pageTitle = String.format(mTitles[position], mFansCount);
                break;
            default:
                pageTitle = String.format(mTitles[position], mFollowerCount);
                break;
        }
        return pageTitle;
    }

    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.length;
    }

    /**
     * Lets the list fragments report follower and fan totals back to whoever set the callback.
     */
    public interface CountCallBack{
        void setFollowersCount(int count);
        void setFansCount(int count);
    }
}
