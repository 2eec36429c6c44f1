/*
 * Shows the right pane of search as tabs over swipeable pages supplied by
 * SearchDetailPagerAdapter. onCreateView binds the views and then sets up the pager, so both are
 * ready by the time the view is returned.
 */
package com.cynofen.app.ui.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.SearchDetailPagerAdapter;
import com.cynofen.app.base.CyraRoFragment;

/**
 * 搜索界面
 */
public class SearchRightFragment extends CyraRoFragment {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private SearchDetailPagerAdapter mPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_awesome_right, container, false);
        ButterKnife.bind(this, view);

        initViewPager();

        return view;
    }

    private void initViewPager() {
        // Uses this fragment's child fragment manager for the pages.
        mPagerAdapter = new SearchDetailPagerAdapter(getChildFragmentManager(), getActivity());
        mViewPager.setAdapter(mPagerAdapter);

        // Tabs are filled from the pager adapter's page titles, so the adapter has to be set
        // first.
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps two pages on each side of the current one alive. For example, with three pages,
        // all of them stay built while swiping.
        mViewPager.setOffscreenPageLimit(2);
    }

}
