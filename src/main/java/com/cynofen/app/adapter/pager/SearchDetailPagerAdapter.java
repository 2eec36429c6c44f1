/*
 * Supplies a three-tab search results pager for concerts, live-in entries and singers. getItem
 * builds a new fragment each time it is called and sets a from-main flag on the live-in and singer
 * fragments. getPageTitle maps the same positions to string resources.
 */
package com.cynofen.app.adapter.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cynofen.app.R;
import com.cynofen.app.ui.fragment.search.SearchDetailConcertFragment;
import com.cynofen.app.ui.fragment.search.SearchDetailLiveInFragment;
import com.cynofen.app.ui.fragment.search.SearchDetailSingerFragment;

public class SearchDetailPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private static final int ITEM_COUNT = 3;

    public SearchDetailPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 0 is concerts, 1 is live-in, and any other position, here 2, is singers.
        if (position == 0){
            return new SearchDetailConcertFragment();
        }else if (position == 1){
            SearchDetailLiveInFragment fragment = new SearchDetailLiveInFragment();
            fragment.setFromMain(true);
            return fragment;
        }else {
            SearchDetailSingerFragment fragment = new SearchDetailSingerFragment();
            fragment.setFromMainSearch(true);
            return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? context.getString(R.string.search_detail_concert) :
                position == 1 ? context.getString(R.string.search_detail_live_in) :
                        context.getString(R.string.search_detail_singer);
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the branches in getItem and getPageTitle.
        return ITEM_COUNT;
    }
}
