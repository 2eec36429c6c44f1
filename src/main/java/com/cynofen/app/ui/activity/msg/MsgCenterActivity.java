/*
 * Shows a message center as a ViewPager whose pages come from MsgPagerAdapter, titled by the
 * msg_tab_title string array, under a TabLayout. onCreate sets the layout and keeps a
 * LayoutInflater. initViewPager then attaches the adapter, links the tabs to the pager and
 * replaces each tab's label with a view built by getTabView.
 */
package com.cynofen.app.ui.activity.msg;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.MsgPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;

public class MsgCenterActivity extends CyraRoActivity  {


    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private LayoutInflater mLayoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        mLayoutInflater = LayoutInflater.from(this);
        initViewPager();
    }

    private void initViewPager() {
        mTabs.setTabTextColors(getResources().getColorStateList(R.color.text_color_white_selector));
        MsgPagerAdapter msgPagerAdapter = new MsgPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.msg_tab_title));
        mViewpager.setAdapter(msgPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the loop below must run after
        // it or there are no tabs to find.
        mTabs.setupWithViewPager(mViewpager);
        for (int i = 0, count = mTabs.getTabCount(); i < count; i++) {
            TabLayout.Tab tab = mTabs.getTabAt(i);
            if (i == 0) {
                tab.select();
            }
            tab.setCustomView(getTabView(i, tab.getText().toString()));
        }
    }

    private View getTabView(int position, String title) {
        View rootView = mLayoutInflater.inflate(R.layout.layout_tab_item, null);
        TextView tv = (TextView) rootView;
        tv.setText(title);
        if (position == 0) {
            tv.setSelected(true);
        }
        // Tab 0 gets the send-message icon and every other tab shares one icon, both drawn left of
        // the text.
        tv.setCompoundDrawablesWithIntrinsicBounds(position == 0 ? R.drawable.ic_send_msg_selector : R.drawable.ic_msg_center_tab_right_selector, 0, 0, 0);
        return rootView;
    }

}
