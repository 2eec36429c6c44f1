/*
 * Serves a two-page search pager backed by FragmentStatePagerAdapter. Page 0 is the filter
 * fragment and page 1 the keyword fragment. Both are wired to the same word-click listener and
 * given the current filter entity as arguments when built. setSearchFilterEntity records the
 * entity for pages built later and pushes it to either fragment that reports itself active.
 */
package com.cynofen.app.adapter.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cynofen.app.ui.fragment.search.SearchFilterFragment;
import com.cynofen.app.ui.fragment.search.SearchKeyWordFragment;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    private SearchKeyWordFragment mSearchKeyWordFragment;

    private SearchFilterFragment mSearchFilterFragment;

    private OnSearchWordClicked mOnSearchWordClicked;

    private SearchFilterEntity mSearchFilterEntity;

    public SearchPagerAdapter(FragmentManager fm, SearchFilterEntity searchFilterEntity) {
        super(fm);
        this.mSearchFilterEntity = searchFilterEntity;
    }

    /**
     * Without an entity, pages are built with no arguments unless setSearchFilterEntity is called
     * before getItem.
     */
    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Passed to fragments only inside getItem, so set it before the pager first builds its pages.
     */
    public void setOnSearchWordClicked(OnSearchWordClicked onSearchWordClicked) {
        this.mOnSearchWordClicked = onSearchWordClicked;
    }

    public void setSearchFilterEntity(SearchFilterEntity searchFilterEntity) {
        this.mSearchFilterEntity = searchFilterEntity;
        // Both pages are updated, and only isFragmentActive is checked, not isAdded.
        if (mSearchFilterFragment != null && mSearchFilterFragment.isFragmentActive()) {
            mSearchFilterFragment.setSearchFilterEntity(searchFilterEntity);
        }
        if (mSearchKeyWordFragment != null && mSearchKeyWordFragment.isFragmentActive()) {
            mSearchKeyWordFragment.setSearchFilterEntity(searchFilterEntity);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            // Any position other than 1 yields the filter fragment; each call replaces the stored
            // field with the new instance.
            default:
            case 0:
                mSearchFilterFragment = new SearchFilterFragment();
                mSearchFilterFragment.setOnSearchWordClicked(mOnSearchWordClicked);
                fragment = mSearchFilterFragment;
                break;
            case 1:
                mSearchKeyWordFragment = new SearchKeyWordFragment();
                mSearchKeyWordFragment.setOnSearchWordClicked(mOnSearchWordClicked);
                fragment = mSearchKeyWordFragment;
                break;
        }

        if (null != mSearchFilterEntity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PARA_SEARCH_FILTER_KEY", mSearchFilterEntity);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
