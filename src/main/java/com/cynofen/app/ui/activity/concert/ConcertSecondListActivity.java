/*
 * Shows two tabs, concerts the user wants to go to and concerts already attended, in a view pager.
 * The pager's adapter reports each tab's count back through the onCountCallBack methods, which
 * rewrite the tab titles. initData reads the starting tab and the profile from intent extras, and
 * it must run before initViewPager uses mTabPage. A menu action opens a music step screen with
 * that profile, but only when a profile was passed in.
 */
package com.cynofen.app.ui.activity.concert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.model.profile.CyraRoProfileEntity;
import com.cyraro.app.lib.util.AppManager;
import com.cyraro.app.lib.util.BaiduUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertSecondAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeMusicStepActivity;

public class ConcertSecondListActivity extends CyraRoActivity implements ConcertSecondAdapter
        .onCountCallBack {

    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Tab indexes used both for the starting page extra and to find the tab whose title a count
     * updates.
     */
    private static final int TAB_WANT_GO = 0;
    private static final int TAB_GONE = 1;

    private ConcertSecondAdapter mPagerAdapter;
    private int mTabPage;
    private CyraRoProfileEntity cyraRoProfileEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concert_second, true);
        ButterKnife.bind(this);
        initData();
        initViewPager();
    }

    private void initData() {
        if (getIntent() != null) {
            mTabPage = getIntent().getIntExtra("tabPage", TAB_WANT_GO);
            cyraRoProfileEntity = getIntent().getParcelableExtra("AWESOME_PROFILE_KEY");
        }
    }

    private void initViewPager() {
        mPagerAdapter = new ConcertSecondAdapter(getSupportFragmentManager(), this);
        mPagerAdapter.setOnCountCallBack(this);
        mViewPager.setAdapter(mPagerAdapter);
        // The tabs are linked to the pager before the current item is set, so the chosen start tab
        // is also selected in the tab strip.
        mTabs.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(mTabPage);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_concert_second, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Without a profile the action falls through to the default handling and returns its
        // result.
        if (cyraRoProfileEntity != null && item.getItemId() == R.id.action_concert_second) {
            if(cyraRoProfileEntity!=null && cyraRoProfileEntity.getTheme()!=null) {
                BaiduUtil.initBaiduMap(AppManager.getInstance(this).getContext(),
                        cyraRoProfileEntity.getTheme());
            }
            launch(this, cyraRoProfileEntity);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Does nothing when the profile is null, so callers need no check of their own.
     */
    public static void launch(Context context, CyraRoProfileEntity cyraRoProfileEntity) {
        if (cyraRoProfileEntity != null) {
            Intent intent = new Intent(context, CyraRoAwesomeMusicStepActivity.class);
            intent.putExtra("AWESOME_PROFILE_KEY", cyraRoProfileEntity);
            context.startActivity(intent);
        }
    }

    @Override
    public void setWantGoCount(int count) {
        String s_number;
        // Counts below 10 get a leading zero: 7 gives " / 07" and 12 gives " / 12", appended to
        // the tab's label.
        if(count < 10){
            s_number = " / 0" + count;
        }else{
            s_number = " / " + count;
        }
        mTabs.getTabAt(TAB_WANT_GO).setText(getResources().getString(R.string.want_go) + s_number);
    }

    @Override
    public void setGoneCount(int count) {
        String s_number;
        if(count < 10){
            s_number = " / 0" + count;
        }else{
            s_number = " / " + count;
        }
        mTabs.getTabAt(TAB_GONE).setText(getResources().getString(R.string.gone_already) + s_number);
    }
}
