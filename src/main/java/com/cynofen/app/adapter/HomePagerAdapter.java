/*
 * Supplies fragment pages through a FragmentStatePagerAdapter, one page per title, or zero pages
 * when titles is null.
 */
package com.cynofen.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cynofen.app.activity.home.MyConcertsFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles passed to this adapter's constructor.
     */
    private String[] titles;

    public HomePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int i) {
        // Every position gets a new MyConcertsFragment; neither the index i nor the title text is
        // used here.
        Fragment fragment = new MyConcertsFragment();
        return fragment;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

}
