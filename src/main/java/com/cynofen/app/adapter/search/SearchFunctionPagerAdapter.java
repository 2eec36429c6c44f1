/*
 * Provides a two-page search pager. The first page is a SearchLeftFragment wired to the word-click
 * listener, and the second is chosen by the style given at construction. Each page created while a
 * filter entity is set receives it as arguments under "PARA_SEARCH_FILTER_KEY".
 * setSearchFilterEntity also forwards a new entity to the left fragment when it is active and
 * added.
 */
package com.cynofen.app.adapter.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyraro.app.lib.listener.OnSearchWordClicked;
import com.cyraro.app.lib.model.search.SearchFilterEntity;
import com.cynofen.app.callback.CyraroTextChangeCallback;
import com.cynofen.app.ui.fragment.search.SearchDetailConcertFragment;
import com.cynofen.app.ui.fragment.search.SearchDetailLiveInFragment;
import com.cynofen.app.ui.fragment.search.SearchDetailSingerFragment;
import com.cynofen.app.ui.fragment.search.SearchLeftFragment;

public class SearchFunctionPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGER_COUNT = 2;

    private SearchLeftFragment leftFragment;

    private SearchDetailSingerFragment singerFragment;

    private SearchDetailConcertFragment concertFragment;

    private SearchDetailLiveInFragment liveInFragment;

    private CyraroTextChangeCallback textChangeCallback;

    private OnSearchWordClicked mOnSearchWordClicked;

    private SearchFilterEntity mSearchFilterEntity;

    /**
     * Fixed at construction, so changing the type of the second page needs a new adapter.
     */
    private int style;

    public SearchFunctionPagerAdapter(FragmentManager fm, int style) {
        super(fm);
        this.style = style;
    }

    /**
     * Only read when getItem creates the left fragment, so set it before the pager asks for page
     * 0.
     */
    public void setmOnSearchWordClicked(OnSearchWordClicked mOnSearchWordClicked) {
        this.mOnSearchWordClicked = mOnSearchWordClicked;
    }

    public void setSearchFilterEntity(SearchFilterEntity mSearchFilterEntity) {
        this.mSearchFilterEntity = mSearchFilterEntity;

        // Null until getItem has built page 0; only the left page receives later entity changes,
        // while the second page keeps the entity it was created with.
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
            default:
            case 0:
                leftFragment = new SearchLeftFragment();
                leftFragment.setOnSearchWordClicked(mOnSearchWordClicked);
                fragment = leftFragment;
                break;
            case 1:

                // Style 0 gives the concert list, 1 the live-in list, and any other value, such as
                // 2, the singer list.
                if (style == 0) {
                    concertFragment = new SearchDetailConcertFragment();
                    fragment = concertFragment;
                } else if (style == 1) {
                    liveInFragment = new SearchDetailLiveInFragment();
                    fragment = liveInFragment;
                } else {
                    singerFragment = new SearchDetailSingerFragment();
                    singerFragment.setFromMainSearch(false);
                    fragment = singerFragment;
                }

                break;
        }

        // A null entity leaves the fragment without arguments.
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
