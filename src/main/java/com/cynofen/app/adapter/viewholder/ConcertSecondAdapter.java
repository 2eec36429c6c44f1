/*
 * Supplies a two-page pager whose page 0 is a ConcertSeondWantFragment and page 1 a
 * ConcertSecondGoneFragment. Each fragment is created the first time its page is requested, then
 * cached in a field and reused. At creation each fragment receives the callback stored by
 * setOnCountCallBack, so that setter must run before the pager first asks for pages.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.ui.fragment.concert.ConcertSecondGoneFragment;
import com.cynofen.app.ui.fragment.concert.ConcertSeondWantFragment;

public class ConcertSecondAdapter extends FragmentPagerAdapter {

    private static final int TAB_COUNT = 2;

    private ConcertSeondWantFragment wantFragment;
    private ConcertSecondGoneFragment goneFragment;

    private Context context;

    /**
     * Handed to a fragment only when that fragment is first created, so setting a new callback
     * later does not reach fragments already cached.
     */
    private onCountCallBack callback;

    public void setOnCountCallBack(onCountCallBack callback){
        this.callback = callback;
    }
    public ConcertSecondAdapter(FragmentManager fm, Context context){
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every position other than 0 gets the second title, so position 1 reads gone_already.
        return position == 0 ? context.getResources().getString(
                R.string.want_go) : context.getResources().getString(
                R.string.gone_already);
    }

    @Override
    public Fragment getItem(int position) {
        CyraRoStateFragment fragment = null;

        // Positions other than 0 and 1 return null, but getCount limits the pager to those two.
        if (position == 0) {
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

    /**
     * Holds one count setter per tab, matching the two fragments that receive this callback.
     */
    public interface onCountCallBack{
        void setWantGoCount(int count);
        void setGoneCount(int count);
    }

}
