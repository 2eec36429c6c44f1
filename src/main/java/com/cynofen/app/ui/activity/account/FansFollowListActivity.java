/*
 * Shows two tabbed lists for one user in a ViewPager backed by FansFollowersPagerAdapter:
 * followers at position 0 and fans at position 1. onCreate reads a user id, a self-view flag, the
 * starting tab and a UserAccountEntity from the Intent, and initViewPager then wires up the
 * adapter, tabs and page listener. setFansCount and setFollowersCount, reached through the
 * CountCallBack registered on the adapter, rewrite the tab labels from format strings. Selecting a
 * page updates the toolbar title and asks that page's fragment to refresh. The attention-user
 * listener methods do nothing.
 */
package com.cynofen.app.ui.activity.account;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.cyraro.app.lib.model.account.UserAccountEntity;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.FansFollowersPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.callback.OnFansFollowFragmentInteractionListener;
import com.cynofen.app.ui.fragment.account.FansListFragment;
import com.cynofen.app.ui.fragment.account.FollowersListFragment;

/**
 * Description:粉丝关注列表
 */

public class FansFollowListActivity extends CyraRoActivity implements
        FansFollowersPagerAdapter.CountCallBack, OnFansFollowFragmentInteractionListener {

    /** 关注列表 */
    public static final int TAB_FOLLOWERS_LIST = 0;

    /** 粉丝列表 */
    public static final int TAB_FANS_LIST = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Tab label formats from fans_followers_tab_title, indexed by the TAB_ constants and passed to
     * String.format with the count as the argument.
     */
    private String[] mTitleArray;
    private FansFollowersPagerAdapter mPagerAdapter;
    private UserAccountEntity userAccountEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_follow_list);
        mTitleArray = getResources().getStringArray(R.array.fans_followers_tab_title);
        // Missing extras fall back to a user id of -1, a self flag of false and the followers tab.
        long userId = getIntent().getLongExtra("PARA_USER_ID_KEY", -1L);
        boolean isSelfCheck = getIntent().getBooleanExtra("PARA_USER_SELF_CHECK_KEY", false);
        int tabPosition = getIntent().getIntExtra("PARA_TAB_POSITION_KEY", TAB_FOLLOWERS_LIST);
        userAccountEntity = (UserAccountEntity) getIntent().getParcelableExtra("PARA_USER_ACCOUNT_INFO_KEY");
        initViewPager(userId,isSelfCheck,tabPosition);
    }

    @Override
    public void setFansCount(int fansCount) {
        // mPagerAdapter and the tabs exist only after initViewPager, so this must not run before
        // onCreate has finished wiring them.
        mPagerAdapter.setFansCount(fansCount);
        // Example: with a label format such as "Fans %d" and fansCount 12, the tab reads "Fans
        // 12".
        mTabs.getTabAt(TAB_FANS_LIST).setText(String.format(mTitleArray[TAB_FANS_LIST],
                fansCount));
    }

    @Override
    public void setFollowersCount(int followerCount) {
        mPagerAdapter.setFollowerCount(followerCount);
        mTabs.getTabAt(TAB_FOLLOWERS_LIST).setText(String.format(mTitleArray[TAB_FOLLOWERS_LIST],
                followerCount));
    }

    private void initViewPager(long userId, boolean isSelfCheck, int currentPosition) {
        mTabs.setTabTextColors(getResources().getColorStateList(R.color.text_color_white_selector));
        mPagerAdapter = new FansFollowersPagerAdapter(getSupportFragmentManager(), mTitleArray, userId,0);
        mPagerAdapter.setCountCallBack(this);
        mPagerAdapter.setIsSelfCheck(isSelfCheck);
        mViewpager.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter, so it must follow setAdapter. The
        // count setters depend on those tabs for getTabAt.
        mTabs.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(currentPosition);
        // The listener is added only after setCurrentItem, so the first title is set here
        // directly, and no notifyDataChange runs for the starting page.
        updateTitle(currentPosition, isSelfCheck);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position, isSelfCheck);
                notifyDataChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateTitle(int position, boolean isSelfCheck) {
        // A position other than the two TAB_ constants leaves the title unchanged.
        switch (position) {
            case TAB_FOLLOWERS_LIST:
                setTitle(getString(isSelfCheck ? R.string.followers_list_title : R.string
                        .followers_list_title_others));
                break;
            case TAB_FANS_LIST:
                setTitle(getString(isSelfCheck ? R.string.fans_list_title : R.string
                        .fans_list_title_others));
                break;
        }
    }

    private void notifyDataChange(int position) {
        switch (position) {
            case TAB_FOLLOWERS_LIST:
                // The casts rely on position 0 holding a FollowersListFragment and position 1 a
                // FansListFragment. Any other type throws ClassCastException.
                FollowersListFragment fragment = (FollowersListFragment) mPagerAdapter.getItem(0);
                fragment.notifyDataChange();
                break;
            case TAB_FANS_LIST:
                FansListFragment fansListFragment = (FansListFragment) mPagerAdapter.getItem(1);
                fansListFragment.notifyDataChange();
                break;

        }
    }

    /**
     * Does nothing: this activity keeps no attention list.
     */
    @Override
    public void addLiveShotAttentionUser(UserBaseEntity userEntity) {

    }

    @Override
    public void removeLiveShotAttentionUser(UserBaseEntity userEntity) {

    }

    @Override
    public boolean isUserAttention(UserBaseEntity userEntity) {
        // Returns false for every user.
        return false;
    }
}
