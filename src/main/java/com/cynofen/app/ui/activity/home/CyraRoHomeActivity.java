package com.cynofen.app.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.TypeReference;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.home.HomeEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.CyraRoHomeConcertAdapter;
import com.cynofen.app.adapter.CyraRoHomeGuruAdapter;
import com.cynofen.app.adapter.CyraRoHomeHotVAdapter;
import com.cynofen.app.adapter.CyraRoHomeUgcAdapter;
import com.cynofen.app.adapter.pager.HomePagerAdapter;
import com.cynofen.app.adapter.viewholder.ConcertBannerViewHolder;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.concert.AweSomeChannelConcertActivity;
import com.cynofen.app.ui.activity.liveshot.AweSomeLiveShowListActivity;
import com.cynofen.app.ui.activity.liveshot.GodLiveShotActivity;
import com.cynofen.app.ui.activity.more.MoreActivity;
import com.cynofen.app.ui.activity.search.AweSomeSearchActivity;
import com.cynofen.app.ui.activity.web.CyraRoSingleWebViewActivity;
import com.cynofen.app.util.AccountUtil;
import com.cynofen.app.util.IntentUtil;

/**
 * The home screen: the home sections from the server (ad banner, recommended concerts, guru and
 * user live shots, hot V) above the concerts and live-shot pages, and the expanded image that the
 * concerts page animates over its list.
 */
public class CyraRoHomeActivity extends CyraRoActivity {

    public ImageView mExpandedImageView;
    private ConcertBannerViewHolder mBannerViewHolder;
    private HomeEntity mHomeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyraro_home, false);
        mExpandedImageView = (ImageView) findViewById(R.id.expanded_image);

        ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.home_banner_container);
        View banner = LayoutInflater.from(this).inflate(R.layout.concert_banner_layout, bannerContainer, false);
        bannerContainer.addView(banner);
        mBannerViewHolder = new ConcertBannerViewHolder(this, banner);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.navigation_titles)));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);

        findViewById(R.id.home_concerts_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AweSomeChannelConcertActivity.launch(CyraRoHomeActivity.this);
            }
        });
        findViewById(R.id.home_guru_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GodLiveShotActivity.launch(CyraRoHomeActivity.this);
            }
        });
        findViewById(R.id.home_ugc_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AweSomeLiveShowListActivity.launch(CyraRoHomeActivity.this);
            }
        });
        findViewById(R.id.home_hot_v_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHomeEntity != null && mHomeEntity.getHotVInfo() != null) {
                    CyraRoSingleWebViewActivity.launch(CyraRoHomeActivity.this, mHomeEntity.getHotVInfo());
                }
            }
        });
        loadHome();
    }

    private void loadHome() {
        new HMACWrapRequest.Builder<HomeEntity>(this, new TypeReference<HMACResponseEntity<HomeEntity>>() {
        }, getString(R.string.net_request_home)).setListener(new HMACRequest.Listener<HomeEntity>() {
            @Override
            public void onResponse(HMACResponseEntity<HomeEntity> result) {
                if (result.getResponseData() != null) {
                    bindHome(result.getResponseData());
                }
            }
        }).execute();
    }

    private void bindHome(final HomeEntity home) {
        mHomeEntity = home;
        mBannerViewHolder.bindData(home.getAds(), new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentUtil.onAdvertisementClick(CyraRoHomeActivity.this, home.getAds().get(position));
            }
        });
        showSection(R.id.home_concerts, home.getConcerts() == null ? null : new CyraRoHomeConcertAdapter(this, home.getConcerts()));
        showSection(R.id.home_guru, home.getGuruLives() == null ? null : new CyraRoHomeGuruAdapter(this, home.getGuruLives()));
        showSection(R.id.home_ugc, home.getUgcLives() == null ? null : new CyraRoHomeUgcAdapter(this, home.getUgcLives()));
        showSection(R.id.home_hot_v, home.getHotVInfo() == null || home.getHotVInfo().getAds() == null ? null
                : new CyraRoHomeHotVAdapter(this, home.getHotVInfo().getAds()));
    }

    private void showSection(int listId, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /** Shows the expanded image over the pages. */
    public void showLayer() {
        mExpandedImageView.setVisibility(View.VISIBLE);
    }

    /** Hides the expanded image again. */
    public void hideLayer() {
        mExpandedImageView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                AweSomeSearchActivity.launch(this);
                return true;
            case R.id.action_account:
                AccountUtil.enterAccountScreen(this);
                return true;
            case R.id.action_more:
                startActivity(new Intent(this, MoreActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
