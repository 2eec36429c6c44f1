/*
 * Supplies a two-tab home pager: position 1 shows the live-shot list and every other position the
 * concerts list. Each fragment is created on first request and reused from a field after that.
 * Titles come straight from the given array, whose length sets the page count.
 */
package com.cynofen.app.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cynofen.app.ui.fragment.home.LiveShotListFragment;
import com.cynofen.app.ui.fragment.home.MyConcertsFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private String[] mTitles;
    private MyConcertsFragment concertsFragment;
    private LiveShotListFragment liveShotListFragment;

    public HomePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.mTitles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            if (liveShotListFragment == null) {
                liveShotListFragment = new LiveShotListFragment();
            }
            return liveShotListFragment;
        } else {
            if (concertsFragment == null) {
                concertsFragment = new MyConcertsFragment();
            }

            return concertsFragment;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A null array gives an empty title; getCount is 0 in that case.
        return mTitles == null ? "" : mTitles[position];
    }


    @Override
    public int getCount() {
        return mTitles == null ? 0 : mTitles.length;
    }

}
