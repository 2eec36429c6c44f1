package com.cynofen.app.util;

import android.support.v4.view.ViewPager;

/**
 * The search screens' counterpart of DrawerHelper: hands a ViewPager's page events to one listener
 * and can replay the current page, so views that follow the pager's scroll (the sliding search
 * button) match the page shown after a restore.
 */
public class ViewPagerHelper {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    public void init(ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        mViewPager = viewPager;
        mListener = listener;
        mViewPager.addOnPageChangeListener(listener);
    }

    /**
     * Call after the pager's state is restored: reports the current page as fully scrolled to.
     */
    public void refreshDrawerState() {
        if (mViewPager != null && mListener != null) {
            mListener.onPageScrolled(mViewPager.getCurrentItem(), 0, 0);
        }
    }
}
