/*
 * Supplies a fixed two-page search pager. Position 0 is a SearchLeftFragment wired to the
 * word-click listener, and position 1 is a SearchRightFragment. Each is given the current filter
 * entity as arguments when it is created. setSearchFilterEntity stores the entity for later pages
 * and forwards it to a left fragment that is active and added.
 */
package com.cynofen.app.adapter.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cynofen.app.callback.CyraroTextChangeCallback;
import com.cynofen.app.ui.fragment.search.SearchLeftFragment;
import com.cynofen.app.ui.fragment.search.SearchRightFragment;

import java.util.List;

public class AweSomeSearchPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGER_COUNT = 2;

    private SearchLeftFragment leftFragment;

    private SearchRightFragment rightFragment;

    private Context context;

    private CyraroTextChangeCallback textChangeCallback;

    private OnSearchWordClicked mOnSearchWordClicked;

    private SearchFilterEntity mSearchFilterEntity;

    private List<String> mRecommendLists, historyLists;

    public AweSomeSearchPagerAdapter(FragmentManager fm, List<String> mRecommendLists, List<String> historyLists) {
        super(fm);
        this.mRecommendLists = mRecommendLists;
        this.historyLists = historyLists;
    }

    public AweSomeSearchPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Read only when getItem builds the left fragment, so it must be set before page 0 is first
     * created; a fragment made earlier keeps the listener it got then.
     */
    public void setmOnSearchWordClicked(OnSearchWordClicked mOnSearchWordClicked) {
        this.mOnSearchWordClicked = mOnSearchWordClicked;
    }

    public void setSearchFilterEntity(SearchFilterEntity mSearchFilterEntity) {
        this.mSearchFilterEntity = mSearchFilterEntity;

        // leftFragment stays null until getItem runs for position 0, and FragmentPagerAdapter
        // skips getItem for a fragment the FragmentManager already holds, for example after a
        // restore.
        if (null != leftFragment) {
            if (leftFragment.isFragmentActive() && leftFragment.isAdded()) {
                leftFragment.setSearchFilterEntity(mSearchFilterEntity);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            // Any position other than 1 falls through to the left fragment.
            default:
            case 0:
                leftFragment = new SearchLeftFragment();
                leftFragment.setOnSearchWordClicked(mOnSearchWordClicked);
                fragment = leftFragment;
                break;
            case 1:
                rightFragment = new SearchRightFragment();
                fragment = rightFragment;
                break;
        }

        // Arguments are set only if an entity exists at creation time; otherwise the fragment has
        // none.
        if (null != mSearchFilterEntity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PARA_SEARCH_FILTER_KEY", mSearchFilterEntity);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

}
