/*
 * Shows a looping horizontal pager of music styles passed in the launching intent, keeps track of
 * the style at the centre, and lets the user confirm it or step to the next one. launch and
 * launchFromTopScan put the extras that initData reads in onCreate. ButterKnife.bind runs before
 * initView because initView uses the bound views. A scroll listener keeps currentMusicStyleItem
 * and the three texts in step with the centred cell, and confirmMusicStyles acts on that item.
 * From the splash path it uploads the choice and opens the home screen, otherwise it opens the
 * result screen.
 */
package com.cynofen.app.ui.activity.musicscan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.musicstyle.MusicStyleItem;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.recyclerviewpager.LoopRecyclerViewPager;
import com.cyraro.app.lib.views.recyclerviewpager.LoopRecyclerViewPagerAdapter;
import com.cyraro.app.lib.views.recyclerviewpager.ViewUtils;
import com.cynofen.app.R;
import com.cynofen.app.adapter.MusicStyleAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.util.MusicScanManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicStyleChooseActivity extends CyraRoActivity implements  View.OnClickListener {
    @BindView(R.id.music_scan_title)
    FontTextView musicScanTitle;
    @BindView(R.id.music_style_recycler)
    LoopRecyclerViewPager musicStyleRecycler;
    @BindView(R.id.music_style_title)
    FontTextView musicStyleTitle;
    @BindView(R.id.music_style_desc)
    FontTextView musicStyleDesc;
    @BindView(R.id.btn_confirm)
    ImageView btnConfirm;
    @BindView(R.id.btn_next)
    ImageView btnNext;

    /**
     * Also decides the setContentView flag, blocks Back, and makes confirm upload the style
     * instead of opening the result screen.
     */
    private boolean enterFromSplash = false; // 从闪屏进入
    /**
     * Only changes the title shown when the first style is centred again after the user has
     * scrolled.
     */
    private boolean enterFromTopScan = false;
    /**
     * Side padding that centres one cell: a 1080 px screen and a 360 px cell give (1080 - 360) / 2
     * = 360 px on each side.
     */
    private int centerItemPadding;
    /**
     * Starts true and becomes false the first time a non-zero index is centred. Nothing sets it
     * back to true.
     */
    private boolean hasNotScroll = true;
    private ArrayList<MusicStyleItem> musicStyleItems;
    private MusicStyleAdapter styleAdapter;
    private LoopRecyclerViewPagerAdapter recyclerViewPagerAdapter;
    /**
     * The style that confirm acts on. It starts as the first item and follows the centred cell
     * while scrolling.
     */
    private MusicStyleItem currentMusicStyleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because enterFromSplash chooses the second argument of
        // that call.
        initData();
        if (enterFromSplash) {
            setContentView(R.layout.activity_music_style_choose, false);
        } else {
            setContentView(R.layout.activity_music_style_choose, true);
        }

        ButterKnife.bind(this);
        // Registers this screen with MusicScanManager, whose close() is called after a successful
        // upload.
        MusicScanManager.getInstance().addActivity(this);
        initView();
    }

    private void initData() {
        // Without this extra the list stays null, and initView builds no adapter and attaches no
        // click listeners.
        if (getIntent().hasExtra("PARA_CYRARO_MUSIC_STYLE_ARRAY")) {
            musicStyleItems = getIntent().getParcelableArrayListExtra("PARA_CYRARO_MUSIC_STYLE_ARRAY");
        }
        enterFromTopScan = getIntent().getBooleanExtra("PARA_ENTER_MUSIC_STYLE_CHOOSE_FROM_TOP_SCAN", false);
        enterFromSplash = getIntent().getBooleanExtra("PARA_ENTER_FROM_SPLASH", false);
        // Integer division drops an odd leftover pixel.
        centerItemPadding = (ScreenUtil.sScreenWidth - getResources()
                .getDimensionPixelOffset(R.dimen.music_scan_style_picker_cell_width)) / 2;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        musicStyleRecycler.setLayoutManager(layoutManager);
        musicStyleRecycler.setPadding(centerItemPadding, 0, centerItemPadding, 0);
        musicStyleRecycler.setClipChildren(false);
        // With clipping off, the neighbouring cells stay visible inside the padding on both sides
        // of the centred one.
        musicStyleRecycler.setClipToPadding(false);
        // A null or empty list leaves the pager empty and both buttons without listeners, so
        // confirm cannot be reached.
        if (musicStyleItems != null && musicStyleItems.size() > 0) {
            styleAdapter = new MusicStyleAdapter(this, musicStyleItems);
            recyclerViewPagerAdapter = new LoopRecyclerViewPagerAdapter(musicStyleRecycler, styleAdapter);
            musicStyleRecycler.setAdapter(recyclerViewPagerAdapter);
            // The first style is the default, so confirm works even if the user never scrolls.
            currentMusicStyleItem = musicStyleItems.get(0);

            musicStyleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // The centre child's position counts across the looping adapter, and
                    // transformToActualPosition turns it into an index into musicStyleItems.
                    int centerPosition = ViewUtils.getCenterXChildPosition(recyclerView);
                    int index = musicStyleRecycler.transformToActualPosition(centerPosition);
                    LogUtil.e("music_style_index", "music_style_index : " + String.valueOf(index));
                    if(index != 0) {
                        hasNotScroll = false;
                    }
                    // Skips the update when the mapped index falls outside the list.
                    if (musicStyleItems != null && musicStyleItems.size() > index) {
                        currentMusicStyleItem = musicStyleItems.get(index);
                        musicStyleTitle.setText(currentMusicStyleItem.getMusicStyleNamed());
                        musicStyleDesc.setText(currentMusicStyleItem.getShortDesc());
                        // Index 0 before any scroll shows music_scan_is_your_style. Index 0 after
                        // scrolling shows the same text only from top scan, otherwise
                        // music_scan_use_cyraro_recommend_style. Any other index shows
                        // music_scan_use_recommend_style.
                        if (index == 0) {
                            if (hasNotScroll) {
                                musicScanTitle.setText(getString(R.string.music_scan_is_your_style));
                            } else {
                                if (enterFromTopScan) {
                                    musicScanTitle.setText(getString(R.string.music_scan_is_your_style));
                                } else {
                                    musicScanTitle.setText(getString(R.string.music_scan_use_cyraro_recommend_style));
                                }
                            }
                        } else {
                            musicScanTitle.setText(getString(R.string.music_scan_use_recommend_style));
                        }
                    }
                }
            });

            btnConfirm.setOnClickListener(this);
            btnNext.setOnClickListener(this);


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirmMusicStyles();
                break;
            case R.id.btn_next:
                if(musicStyleRecycler != null) {
                    // Asks the pager to scroll one cell past its current position. The onScrolled
                    // callback then updates the texts and the current item.
                    musicStyleRecycler.smoothScrollToPosition(musicStyleRecycler.getCurrentPosition() + 1);
                }
                break;
        }
    }

    /**
     * Never sets the top-scan extra, so enterFromTopScan stays false for this entry.
     */
    public static void launch(Context context, ArrayList<MusicStyleItem> musicStyleItems, boolean isFromSplash) {
        Intent intent = new Intent(context, MusicStyleChooseActivity.class);
        intent.putParcelableArrayListExtra("PARA_CYRARO_MUSIC_STYLE_ARRAY", musicStyleItems);
        intent.putExtra("PARA_ENTER_FROM_SPLASH", isFromSplash);
        context.startActivity(intent);
    }

    /**
     * Does not set the splash extra, so confirm takes the result-screen path and Back works
     * normally.
     */
    public static void launchFromTopScan(Context context, ArrayList<MusicStyleItem> musicStyleItems) {
        Intent intent = new Intent(context, MusicStyleChooseActivity.class);
        intent.putParcelableArrayListExtra("PARA_CYRARO_MUSIC_STYLE_ARRAY", musicStyleItems);
        intent.putExtra("PARA_ENTER_MUSIC_STYLE_CHOOSE_FROM_TOP_SCAN", true);
        context.startActivity(intent);
    }

    private void confirmMusicStyles() {
        if (enterFromSplash) {
            // Sends the style's id as tag_id under the net_request_music_style_confirm request,
            // with a progress dialog shown until either listener hides it.
            if (currentMusicStyleItem != null) {
                HashMap<String, Long> requestInfo = new HashMap<>();
                requestInfo.put("tag_id", currentMusicStyleItem.getId());
                showProgressDialog();
                new HMACWrapRequest.Builder<String>(this, new TypeReference<HMACResponseEntity<String>>() {
                }, getResources().getString(R.string.net_request_music_style_confirm))
                        .setListener(new HMACRequest.Listener<String>() {
                            @Override
                            public void onResponse(HMACResponseEntity<String> response) {
                                hideProgressDialog();
                                // Saves the chosen style to the user profile when logged in,
                                // otherwise as the local music style.
                                if (AppUtil.isLogin()) {
                                    AppUtil.updateProfileUserTag(currentMusicStyleItem);
                                } else {
                                    AppUtil.setLocalMusicStyle(currentMusicStyleItem);
                                }
                                if (enterFromSplash) {
                                    ToastUtil.show(MusicStyleChooseActivity.this, R.string.music_style_first_upload_success);
                                    startActivity(new Intent(MusicStyleChooseActivity.this, CyraRoHomeActivity.class));
                                }
                                // Finishes this screen and then calls MusicScanManager.close().
                                finish();
                                MusicScanManager.getInstance().close();

                            }
                        }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure it logs any message, shows the failure toast and opens the
                        // home screen, without finishing this activity or calling
                        // MusicScanManager.close().
                        if (volleyError != null && volleyError.getMessage() != null) {
                            LogUtil.e(volleyError.getMessage());
                        }
                        hideProgressDialog();
                        ToastUtil.show(MusicStyleChooseActivity.this, R.string.music_style_upload_fail);
                        startActivity(new Intent(MusicStyleChooseActivity.this, CyraRoHomeActivity.class));
                    }
                }).setRequestInfo(requestInfo).setMethod(1).execute();
            }
        } else {
            // Outside the splash path nothing is uploaded: the centred style goes straight to
            // CyraRoMusicStyleResultActivity.
            if (currentMusicStyleItem != null) {
                CyraRoMusicStyleResultActivity.launch(this, currentMusicStyleItem);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Coming from the splash screen, a style must be chosen before leaving
        if (!enterFromSplash) {
            super.onBackPressed();
        }
    }
}
