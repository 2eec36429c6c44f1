/*
 * Supplies a two-page fragment pager: page 0 is a want-to-go concert fragment and page 1 a
 * gone-already fragment. Each fragment is created on its first request, cached in a field and
 * returned again on later calls. The count callback from setOnCountCallBack is handed to a
 * fragment only when that fragment is created, so it must be set before the pager first asks for
 * the page. Titles come from string resources through the stored Context.
 */
package com.cynofen.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.ui.fragment.concert.ConcertSecondGoneFragment;
import com.cynofen.app.ui.fragment.concert.ConcertSeondWantFragment;

public class ConcertSecondAdapter extends FragmentPagerAdapter {

    /**
     * Must match the positions getItem handles; any position other than 0 or 1 makes getItem
     * return null.
     */
    private static final int TAB_COUNT = 2;
    private Context context;
    private onCountCallBack callback;

    public void setOnCountCallBack(onCountCallBack callBack) {
        this.callback = callBack;
    }
    /**
     * Receives the counts the two fragments report, one method for each page.
     */
    public interface onCountCallBack {
        void setWantGoCount(int count);
        void setGoneCount(int count);
    }

    public ConcertSecondAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        CyraRoStateFragment fragment = null;
        if (position == 0) {
            // Reusing the cached instance keeps one fragment per page for the adapter's whole
            // life.
            if (wantFragment == null) {
                wantFragment = new ConcertSeondWantFragment();
                wantFragment.setCountCallBack(callback);
            }
            fragment = wantFragment;
        } else if (position == 1) {
            if (goneFragment == null) {
                goneFragment = new ConcertSecondGoneFragment();
                goneFragment.setCountCallBack(callback);
            }
            fragment = goneFragment;
        }
        return fragment;
    }
    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every position other than 0 gets the gone-already title.
        return (position == 0 ? context.getResources().getString(R.string.want_go) : context.getResources().getString(R.string.gone_already));
    }
    private ConcertSeondWantFragment wantFragment;
    private ConcertSecondGoneFragment goneFragment;
}
