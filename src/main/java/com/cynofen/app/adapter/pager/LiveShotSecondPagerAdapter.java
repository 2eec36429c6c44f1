/*
 * Supplies a two-tab pager for one user's live shots: position 0 is the published list and any
 * other position the liked list. Each fragment is created on first request, given the tab-change
 * callback and the user id, and then reused from its field. Titles follow the same position split,
 * using string resources.
 */
package com.cynofen.app.adapter.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynofen.app.R;
import com.cynofen.app.callback.TabChangedCallBack;
import com.cynofen.app.ui.fragment.liveshot.LiveShotSecondLikeFragment;
import com.cynofen.app.ui.fragment.liveshot.LiveShotSecondPublishFragment;

/**
 * FragmentPagerAdapter keeps created fragment instances in the fragment manager and only detaches
 * pages that go off screen.
 */
public class LiveShotSecondPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private LiveShotSecondLikeFragment likeFragment;
    private LiveShotSecondPublishFragment publishFragment;
    private TabChangedCallBack tabCallBack;
    private String userId;

    private static final int TAB_COUNT = 2;

    public LiveShotSecondPagerAdapter(Context context, FragmentManager fm, TabChangedCallBack callBack, String id) {
        super(fm);
        this.context = context;
        this.tabCallBack = callBack;
        this.userId = id;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? context.getResources().getString(R.string.tab_live_in_second_publish) :
                context.getResources().getString(R.string.tab_live_in_second_like);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0){
            // Callback and user id are set only on creation; later getItem calls return the same
            // instance unchanged.
            if (publishFragment == null){
                publishFragment = new LiveShotSecondPublishFragment();
                publishFragment.setTabChangedCallBack(tabCallBack);
                publishFragment.setUserId(userId);
            }
            return publishFragment;
        }else {
            if (likeFragment == null){
                likeFragment = new LiveShotSecondLikeFragment();
                likeFragment.setTabChangedCallBack(tabCallBack);
                likeFragment.setUserId(userId);
            }
            return likeFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two branches of getItem and getPageTitle.
        return TAB_COUNT;
    }
}
