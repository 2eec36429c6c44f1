/*
 * Shows a user's live shot clips in two tabs, published and liked, backed by
 * LiveShotSecondPagerAdapter. The user ID comes from the launch intent extra, or falls back to the
 * local user when the extra is empty. The activity passes itself to the adapter as the
 * TabChangedCallBack. Its leftChanged and rightChanged retitle the first and second tab with a
 * count.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.pager.LiveShotSecondPagerAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.callback.TabChangedCallBack;

/**
 * 精彩片段列表页面
 */
public class LiveShotSecondListActivity extends CyraRoActivity implements TabChangedCallBack {

    //Butterknife绑定
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private LiveShotSecondPagerAdapter mPagerAdapter;
    /**
     * It keeps its default 0 in this class, so the pager opens on the publish tab.
     */
    private int mTabPage;
    private String userId;

    /**
     * These are indices into mTabs, used by leftChanged and rightChanged to choose which tab to
     * retitle.
     */
    private static final int TAB_PUBLISH = 0;
    private static final int TAB_LIKE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_shot_second, true);
        // Binding happens after setContentView, because the views must already be inflated.
        ButterKnife.bind(this);
        // 如果传递过来了用户编号，就用传递过来的，否则用本地的用户编号
        if (!TextUtils.isEmpty(getIntent().getStringExtra("PARA_USER_ID_KEY"))) {
            userId = getIntent().getStringExtra("PARA_USER_ID_KEY");
        } else {
            userId = AppUtil.getUserId();
        }
        initViewPager();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        mPagerAdapter = new LiveShotSecondPagerAdapter(this, getSupportFragmentManager(), this, userId);
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages. getTabAt in the callbacks
        // relies on this having run first.
        mTabs.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(mTabPage);
    }

    @Override
    public void leftChanged(int count) {
        // 根据count改变标签内容
        String s_number;
        // For example, a count of 7 gives " / 07" and a count of 12 gives " / 12".
        if (count < 10) {
            // 如果count小于10，就在前面补0
            s_number = " / 0" + count;
        } else {
            s_number = " / " + count;
        }
        mTabs.getTabAt(TAB_PUBLISH).setText(getResources().getString(R.string.tab_live_in_second_publish) + s_number);
    }

    @Override
    public void rightChanged(int count) {
        // 根据count改变标签内容
        String s_number;
        if (count < 10) {
            // 如果count小于10，就在前面补0
            s_number = " / 0" + count;
        } else {
            s_number = " / " + count;
        }
        mTabs.getTabAt(TAB_LIKE).setText(getResources().getString(R.string.tab_live_in_second_like) + s_number);
    }

    /**
     * 带用户Id,跳转该页面
     *
     * @param context context
     * @param userId  用户编号
     */
    public static void launch(Context context, String userId) {
        // 跳转目标页面
        Intent intent = new Intent(context, LiveShotSecondListActivity.class);
        // 传递用户编号
        intent.putExtra("PARA_USER_ID_KEY", userId);
        // An empty or null userId is allowed here, because onCreate then uses the local user ID.
        context.startActivity(intent);
    }

}
