/*
 * Hosts two list pages in a tabbed pager, following at index 0 and fans at index 1, for the user
 * whose id arrives in the intent. The activity owns both lists and hands them to the fragments
 * through newInstance. The fragments report their counts back through setFansCount and
 * setFollowersCount, which update the adapter and the tab titles. Callbacks named onFollow edit
 * fansList, and callbacks named onFans edit followingList. Selecting a page asks that page's
 * fragment to refresh.
 */
package com.cynofen.app.ui.activity.account;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.cyraro.app.lib.model.account.FansFocus2Entity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.FansFollowingPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.fragment.account.FansRecyclerFragment;
import com.cynofen.app.ui.fragment.account.FollowingRecyclerFragment;

import java.util.ArrayList;

public class FansFollowingActivity extends CyraRoActivity implements FansFollowingPagerAdapter.CountCallBack, FollowingRecyclerFragment.OnFollowingFragmentInteractionListener, FansRecyclerFragment.OnFansFragmentInteractionListener {
    @BindView(R.id.ac_fansfocus_tab)
    TabLayout mTabLayout;
    @BindView(R.id.ac_fans_vp)
    ViewPager mViewPager;
    @BindView(R.id.line_below_tab)
    View lineBelowTab;
    private FansFollowingPagerAdapter mPagerAdapter;

    private FansRecyclerFragment fansRecyclerFragment;
    private FollowingRecyclerFragment followingRecyclerFragment;
    private String[] mTitleArray;
    // 初始化tab位置，显示指定tab
    private int tabPosition;
    private String userId;
    /**
     * These tab indices also index mTitleArray, whose entries are format strings that take the
     * zero-padded count.
     */
    public static final int TAB_FOLLOWERS_LIST = 0;
    public static final int TAB_FANS_LIST = 1;

    private ArrayList<FansFocus2Entity> fansList = new ArrayList<>();
    private ArrayList<FansFocus2Entity> followingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_following, true);
        initData();
        initViews();
    }

    private void initData() {
        if (getIntent().hasExtra("PARA_USER_ID_KEY")) {
            userId = getIntent().getStringExtra("PARA_USER_ID_KEY");
        }
    }

    private void initViews() {
        // The currentPage extra picks the page shown first; it defaults to 0, the following page.
        tabPosition = getIntent().getIntExtra("currentPage", 0);
        mTitleArray = getResources().getStringArray(R.array.fans_followers_tab_title_new);
        initViewPager();
    }

    /**
     * 初始化mViewPager，adapter，使mViewpager和tabLayout联动
     */
    private void initViewPager() {
        // Both fragments receive userId and the activity's list objects; userId stays null when
        // the intent has no PARA_USER_ID_KEY.
        followingRecyclerFragment = FollowingRecyclerFragment.newInstance(userId,followingList);
        followingRecyclerFragment.setCountCallBack(FansFollowingActivity.this);

        fansRecyclerFragment = FansRecyclerFragment.newInstance(userId,fansList);
        fansRecyclerFragment.setCountCallBack(FansFollowingActivity.this);
        mPagerAdapter = new FansFollowingPagerAdapter(getSupportFragmentManager(),
                mTitleArray,
                followingRecyclerFragment,
                fansRecyclerFragment);
        mPagerAdapter.setCountCallBack(FansFollowingActivity.this);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // This runs before the page listener is added, so selecting the starting page does not
        // trigger notifyDataChange.
        mViewPager.setCurrentItem(tabPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                notifyDataChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 是正在显示的fragment判断调用需要刷新内容的接口
     */
    private void notifyDataChange(int position) {
        // Positions other than 0 and 1 do nothing; the casts rely on the adapter returning the
        // following fragment at 0 and the fans fragment at 1.
        switch (position) {
            case 0:
                FollowingRecyclerFragment fragment = (FollowingRecyclerFragment) mPagerAdapter.getItem(0);
                fragment.notifyDataChange();
                break;
            case 1:
                FansRecyclerFragment fansListFragment = (FansRecyclerFragment) mPagerAdapter.getItem(1);
                fansListFragment.notifyDataChange();
                break;
        }
    }

    @Override
    public void setFansCount(int count) {
        mPagerAdapter.setFansCount(count);
        String s_number;
        // Counts below 10 get a leading zero, so 7 becomes "07" while 12 stays "12".
        if (count < 10) {
            s_number = "0" + count;
        } else {
            s_number = count + "";
        }
        // Only the fans tab title changes; it is rebuilt from the unchanged array entry each time,
        // so repeated calls never stack numbers.
        mTabLayout.getTabAt(TAB_FANS_LIST).setText(String.format(mTitleArray[TAB_FANS_LIST],s_number));
    }

    @Override
    public void setFollowersCount(int count) {
        mPagerAdapter.setFollowingCount(count);
        String s_number;
        if (count < 10) {
            s_number = "0" + count;
        } else {
            s_number = count + "";
        }
        // Same zero padding as setFansCount, applied to the following tab at index 0.
        mTabLayout.getTabAt(TAB_FOLLOWERS_LIST).setText(String.format(mTitleArray[TAB_FOLLOWERS_LIST],s_number));
    }

    @Override
    public void onFollowRemoveUser(FansFocus2Entity fansFocusEntity) {
        // Entries are found with equals, and ArrayList.remove drops only the first match.
        if (fansList != null && fansList.contains(fansFocusEntity)) {
            fansList.remove(fansFocusEntity);
        }
        // The fans page is redrawn only while its fragment reports itself active.
        if (fansRecyclerFragment.isFragmentActive()) {
            fansRecyclerFragment.notifyDataChange();
        }
    }

    @Override
    public void onFollowAddUser(FansFocus2Entity fansFocusEntity) {
        if (fansList != null) {
            // A new entry goes to the top of the list; an existing one keeps its place and takes
            // the incoming relationship on every equal element.
            if (!fansList.contains(fansFocusEntity)) {
                fansList.add(0, fansFocusEntity);
            } else {
                for (int i = 0; i < fansList.size(); i++) {
                    if (fansList.get(i) != null && fansList.get(i).equals(fansFocusEntity)) {
                        fansList.get(i).setRelationship(fansFocusEntity.getRelationship());
                    }
                }
            }
        }
        if (fansRecyclerFragment.isFragmentActive()) {
            fansRecyclerFragment.notifyDataChange();
        }
    }


    @Override
    public void onFollowMoidfyUser(FansFocus2Entity fansFocusEntity) {
        // An entry that is not already present is ignored here, whereas onFollowAddUser would
        // insert it.
        if (fansList.contains(fansFocusEntity)) {
            for (int i = 0; i < fansList.size(); i++) {
                if (fansList.get(i) != null && fansList.get(i).equals(fansFocusEntity)) {
                    fansList.get(i).setRelationship(fansFocusEntity.getRelationship());
                }
            }
        }
        if (fansRecyclerFragment.isFragmentActive()) {
            fansRecyclerFragment.notifyDataChange();
        }
    }

    /**
     * The onFans callbacks apply the same edits as the onFollow ones but to followingList, and
     * they never ask the following fragment to refresh.
     */
    @Override
    public void onFansRemoveUser(FansFocus2Entity fansFocusEntity) {
        if (followingList != null && followingList.contains(fansFocusEntity)) {
            followingList.remove(fansFocusEntity);
        }
    }

    @Override
    public void onFansAddUser(FansFocus2Entity fansFocusEntity) {
        if (followingList != null) {
            // As in onFollowAddUser, a new entry is inserted at position 0.
            if (!followingList.contains(fansFocusEntity)) {
                followingList.add(0, fansFocusEntity);
            } else {
                for (int i = 0; i < followingList.size(); i++) {
                    if (followingList.get(i) != null && followingList.get(i).equals(fansFocusEntity)) {
                        followingList.get(i).setRelationship(fansFocusEntity.getRelationship());
                    }
                }
            }
        }
    }

    @Override
    public void onFansMoidfyUser(FansFocus2Entity fansFocusEntity) {
        // Only entries already in followingList have their relationship updated; nothing is added.
        if (followingList.contains(fansFocusEntity)) {
            for (int i = 0; i < followingList.size(); i++) {
                if (followingList.get(i) != null && followingList.get(i).equals(fansFocusEntity)) {
                    followingList.get(i).setRelationship(fansFocusEntity.getRelationship());
                }
            }
        }
    }
}
