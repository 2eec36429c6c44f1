/*
 * Lets the user pick friends to tag in a live shot from two tabbed lists, followers and fans, and
 * returns the picks to the caller. onCreate reads the user id, self-view flag, starting tab and
 * any earlier picks from the intent, then builds the pager. The list fragments call back through
 * the listener methods to add, remove and query the shared atUsers list, and through the count
 * callbacks to label the tabs. Both the navigation arrow and the done menu item close the screen
 * with RESULT_OK and the current picks.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.FansFollowersPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.callback.OnFansFollowFragmentInteractionListener;
import com.cynofen.app.ui.fragment.account.FansListFragment;
import com.cynofen.app.ui.fragment.account.FollowersListFragment;

import java.util.ArrayList;

public class LiveShotAtFriendActivity extends CyraRoActivity implements FansFollowersPagerAdapter.CountCallBack, OnFansFollowFragmentInteractionListener {
    public static final int AT_FRIENDS_OK = 20003;

    /**
     * These tab indexes are both ViewPager positions and indexes into mTitleArray, so the
     * followers title must come first in the array and the fans title second.
     */
    public static final int TAB_FANS_LIST = 1;
    public static final int TAB_FOLLOWERS_LIST = 0;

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

    private String[] mTitleArray;
    private FansFollowersPagerAdapter mPagerAdapter;
    /**
     * Users picked so far, compared by getId(). It starts from the list the caller passed in, so
     * earlier picks stay checked, and the whole list is returned when the screen closes.
     */
    private ArrayList<UserBaseEntity> atUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_shot_at_friend, true);

        mTitleArray = getResources().getStringArray(R.array.fans_followers_tab_title);

        long userId = getIntent().getLongExtra("PARA_USER_ID_KEY", -1);
        boolean isSelfCheck = getIntent().getBooleanExtra("PARA_USER_SELF_CHECK_KEY", false);
        int tabPosition = getIntent().getIntExtra("PARA_TAB_POSITION_KEY", TAB_FOLLOWERS_LIST);
        // A missing extra and an extra holding null both leave an empty list, so the add, remove
        // and query methods never see a null atUsers.
        if (getIntent().hasExtra("PARA_AT_FRIENDS_INFOS_KEY")) {
            //load selected friends info
            atUsers = getIntent().getParcelableArrayListExtra("PARA_AT_FRIENDS_INFOS_KEY");
            if (atUsers == null) {
                atUsers = new ArrayList<>();
            }
        } else {
            atUsers = new ArrayList<>();
        }

        // Back navigation also confirms rather than cancels, returning the current picks just as
        // tapping done does.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                atFriendDone();
            }
        });
        initViewPager(userId, isSelfCheck, tabPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_live_shot_at_friends, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.action_done) {
            atFriendDone();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void atFriendDone() {
        Intent resultIntent = new Intent();
        resultIntent.putParcelableArrayListExtra("PARA_AT_FRIENDS_INFOS_KEY", atUsers);
        // Always RESULT_OK, even when nothing was picked; an empty list is still attached.
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    @Override
    public void setFansCount(int count) {
        mPagerAdapter.setFansCount(count);
        // The title entry is a format string, so a pattern such as "Fans (%d)" with count 12 gives
        // "Fans (12)". getTabAt depends on setupWithViewPager having already built the tabs in
        // initViewPager.
        mTabs.getTabAt(TAB_FANS_LIST).setText(String.format(mTitleArray[TAB_FANS_LIST], count));
    }

    @Override
    public void setFollowersCount(int count) {
        mPagerAdapter.setFollowerCount(count);
        mTabs.getTabAt(TAB_FOLLOWERS_LIST).setText(String.format(mTitleArray[TAB_FOLLOWERS_LIST], count));
    }

    private void initViewPager(long userId, final boolean isSelfCheck, int currentPosition) {
        mTabs.setTabTextColors(getResources().getColorStateList(R.color.text_color_white_selector));
        mPagerAdapter = new FansFollowersPagerAdapter(getSupportFragmentManager(), mTitleArray, userId, 1);
        mPagerAdapter.setCountCallBack(this);
        mPagerAdapter.setIsSelfCheck(isSelfCheck);
        mViewpager.setAdapter(mPagerAdapter);
        // Must follow setAdapter so that the tabs are built from the adapter's pages;
        // setCurrentItem then selects the starting tab.
        mTabs.setupWithViewPager(mViewpager);
        mViewpager.setCurrentItem(currentPosition);
        // The title is set directly here because the page listener is added only afterwards, so
        // the starting page never reaches onPageSelected.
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

    /**
     * update title
     *
     * @param position
     * @param isSelfCheck
     */
    private void updateTitle(int position, boolean isSelfCheck) {
        // Any position other than the two tabs leaves the current title unchanged.
        switch (position) {
            case TAB_FOLLOWERS_LIST:
                setTitle(getString(isSelfCheck ? R.string.followers_list_title : R.string.followers_list_title_others));
                break;
            case TAB_FANS_LIST:
                setTitle(getString(isSelfCheck ? R.string.fans_list_title : R.string.fans_list_title_others));
                break;
            default:
                break;
        }
    }

    /**
     * on page changed,notify data to change
     *
     * @param position
     */
    private void notifyDataChange(int position) {
        // Asks the list fragment now shown to refresh. The casts expect the adapter to return a
        // FollowersListFragment at position 0 and a FansListFragment at position 1.
        switch (position) {
            case TAB_FOLLOWERS_LIST:
                FollowersListFragment followersListFragment = (FollowersListFragment) mPagerAdapter.getItem(TAB_FOLLOWERS_LIST);
                followersListFragment.notifyDataChange();
                break;
            case TAB_FANS_LIST:
                FansListFragment fansListFragment = (FansListFragment) mPagerAdapter.getItem(TAB_FANS_LIST);
                fansListFragment.notifyDataChange();
                break;
            default:
                break;
        }
    }

    @Override
    public void addLiveShotAttentionUser(UserBaseEntity userBaseEntity) {
        // Users already in the list by id are skipped, so adding the same person twice keeps a
        // single entry.
        if (!isUserAttention(userBaseEntity)) {
            atUsers.add(userBaseEntity);
        }
    }

    @Override
    public void removeLiveShotAttentionUser(UserBaseEntity userBaseEntity) {
        if (isUserAttention(userBaseEntity)) {
            for (int i = 0; i < atUsers.size(); i++) {
                if (atUsers.get(i).getId() == userBaseEntity.getId()) {
                    atUsers.remove(i);
                }
            }
        }
    }

    /**
     * A linear scan that compares ids, not object identity, so an entity read from the intent
     * matches a separate instance of the same user coming from the list fragments.
     */
    @Override
    public boolean isUserAttention(UserBaseEntity userBaseEntity) {
        for (int i = 0; i < atUsers.size(); i++) {
            if (atUsers.get(i).getId() == userBaseEntity.getId()) {
                return true;
            }
        }
        return false;
    }


}
