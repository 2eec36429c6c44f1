package com.cynofen.app.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cynofen.app.ui.fragment.msg.NotificationListFragment;
import com.cynofen.app.ui.fragment.msg.PrivateMsgListFragment;

/**
 * Pages of the message center, one per title: position 0 the private messages (the tab with the
 * send-message icon), every other position the notifications.
 */
public class MsgPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public MsgPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new PrivateMsgListFragment() : new NotificationListFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }
}
