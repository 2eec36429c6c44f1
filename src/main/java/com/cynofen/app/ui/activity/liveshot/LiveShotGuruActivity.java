/*
 * Shows one guru live shot, picked by an id from the intent, as a list fed by LiveShotGuruAdapter,
 * above a bottom bar with like, comment and collect counters. onCreate binds the views and, when
 * an id is present, requestGuruLiveShot fetches the entity. Its response goes through refreshView,
 * which builds the adapter and shows the content, and then bindData, which fills the counters and
 * attaches the click handlers. Like and collect taps post to the server and update the bar's
 * checked state and text in place, and a successful return from the comment screens fetches
 * everything again. Scrolling slides the bar out and back through delayed posts of mBtnRunnable,
 * and a share menu sends the entity's share info through Umeng.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cocosw.bottomsheet.BottomSheet;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.liveshot.LikeUnlikeResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotGuruResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotGuruAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.callback.WebViewLoadCallback;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.comment.CommentReplyActivity;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * The parent class provides the loading, empty and error views and mToolbar used here; hideContent
 * and showContent are overridden so that those state changes toggle the content list.
 */
public class LiveShotGuruActivity extends CyraRoStateActivity {
    @BindView(R.id.live_shot_like)
    CheckedTextView liveShotLike;
    @BindView(R.id.live_shot_comment)
    CheckedTextView liveShotComment;
    @BindView(R.id.live_shot_collect)
    CheckedTextView liveShotCollect;
    @BindView(R.id.bottom_banner)
    LinearLayout bottomBanner;
    @BindView(R.id.content_list)
    RecyclerView contentList;
    @BindView(R.id.loading_web_view)
    ProgressBar loadingWebView;
    private LiveShotGuruAdapter adapter;
    /**
     * -1 means no id arrived in the intent; requestGuruLiveShot and refreshGuruLiveShot check for
     * it and then send nothing.
     */
    private long concertLiveShotId;
    private String title;
    private BottomSheet sheet;
    /**
     * Holds the entity from the last refreshView; it is null until the first fetch with data, and
     * while null the share item falls through to super and collect responses leave the bar
     * unchanged.
     */
    private LiveShotGuruResponseEntity liveShotGuruResponseEntity;
    private String preUrl = "";
    /**
     * Reset in onResume; onPause reports the time elapsed since then as the visit duration.
     */
    private long umengStartTime = System.currentTimeMillis();
    private ObjectAnimator mObjectAnimator;
    /**
     * mCurrentVisibility is the state the banner was last animated to, and mFeatureVisibility is
     * the state the latest scroll event asked for, applied later by mBtnRunnable. Both start as
     * VISIBLE, so the first request to show the banner does nothing.
     */
    private int mCurrentVisibility = View.VISIBLE;
    private int mFeatureVisibility = View.VISIBLE;
    /**
     * The distance in pixels that the banner slides down to hide, read from the btn_height_l
     * dimension in onCreate.
     */
    private int bannerHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_shot_guru, true);
        ButterKnife.bind(this);
        // A missing extra yields -1, which stops the initial request below.
        concertLiveShotId = getIntent().getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1l);
        title = getIntent().getStringExtra("PARA_SCENE_LIST_ID_TITLE");
        UmengEventUtil.sendCounterEvent(this, "viewguruliveshot");

        bannerHeight = getResources().getDimensionPixelSize(R.dimen.btn_height_l);

        initView();
        if (concertLiveShotId != -1l) {
            requestGuruLiveShot();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_liveshot_live_shot_advert, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing is handled only after an entity with share info has loaded; otherwise the item
        // goes to the parent's handling.
        if (item.getItemId() == R.id.share_liveshot_flow && liveShotGuruResponseEntity != null && liveShotGuruResponseEntity.getShare_info() != null) {
            // The sheet is built once and reused. Its listener reads liveShotGuruResponseEntity at
            // click time, so share info from a later refresh is what gets sent.
            if (sheet == null) {
                sheet = new BottomSheet.Builder(this, R.style.CyraRoBottomSheet_Dialog).sheet(R.menu.menu_share_board).grid().listener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sina receives the text with the URL appended and an icon resized to
                        // 80x80, while the other platforms receive the title, text and target URL
                        // as separate fields.
                        if (which == R.id.sina) {
                            UMImage umImage = new UMImage(LiveShotGuruActivity.this, liveShotGuruResponseEntity.getShare_info().getIcon());
                            umImage.resize(80, 80);
                            new ShareAction(LiveShotGuruActivity.this).setPlatform(SHARE_MEDIA.SINA).withText(liveShotGuruResponseEntity.getShare_info().getContent() + " " + liveShotGuruResponseEntity.getShare_info().getUrl()).withMedia(umImage).setCallback(new UMShareListener() {

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.show(LiveShotGuruActivity.this, LiveShotGuruActivity.this.getString(R.string.share_success));

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.showError(LiveShotGuruActivity.this, LiveShotGuruActivity.this.getString(R.string.share_fail));

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.show(LiveShotGuruActivity.this, LiveShotGuruActivity.this.getString(R.string.share_cancel));
                                }
                            }).share();


                        } else {
                            // Any other item id leaves share_media null, and then nothing is
                            // shared.
                            SHARE_MEDIA share_media = null;
                            if (which == R.id.wechat) {
                                share_media = SHARE_MEDIA.WEIXIN;
                            } else if (which == R.id.qq) {
                                share_media = SHARE_MEDIA.QQ;
                            } else if (which == R.id.qzone) {
                                share_media = SHARE_MEDIA.QZONE;
                            } else if (which == R.id.wxcircle) {
                                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            }
                            if (share_media != null) {
                                new ShareAction(LiveShotGuruActivity.this).setPlatform(share_media).withText(liveShotGuruResponseEntity.getShare_info().getContent()).withTitle(liveShotGuruResponseEntity.getShare_info().getTitle()).withTargetUrl(liveShotGuruResponseEntity.getShare_info().getUrl()).withMedia(new UMImage(LiveShotGuruActivity.this, liveShotGuruResponseEntity.getShare_info().getIcon())).setCallback(new UMShareListener() {


                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastUtil.show(LiveShotGuruActivity.this, LiveShotGuruActivity.this.getString(R.string.yizhibo_share_success));

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        ToastUtil.showError(LiveShotGuruActivity.this, LiveShotGuruActivity.this.getString(R.string.yizhibo_share_fail));

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        ToastUtil.show(LiveShotGuruActivity.this, LiveShotGuruActivity.this.getString(R.string.share_cancel));
                                    }
                                }).share();
                            }
                        }

                    }
                }).build();
            }
            sheet.show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRetryClicked() {

    }

    @Override
    public void hideContent() {
        contentList.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Also hides the loading, empty and error views and sets the toolbar title; refreshView
        // calls this once data has arrived.
        contentList.setVisibility(View.VISIBLE);
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        intToolbar(title);
    }


    @Override
    protected void onResume() {
        super.onResume();
        umengStartTime = System.currentTimeMillis();
        // adapter is null until the first response with data, so forwarding lifecycle calls is
        // skipped before then.
        if (adapter != null) {
            adapter.onResumeCallback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the elapsed visit time measured from umengStartTime.
        UmengEventUtil.sendDurationEvent(this, "visitdurationguru", System.currentTimeMillis() - umengStartTime);
        if (adapter != null) {
            adapter.onPauseCallback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestroyCallback();
        }
    }

    private void addImageClickListner(WebView webView) {
        // Injects a script that gives every img element in the loaded page an onclick calling
        // window.imagelistner.openImage with that image's src; it is run from onPageFinished, once
        // the page's images are present.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++)  " + "{" + "    objs[i].onclick=function()  " + "    {  " + "          window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()");
    }

    private void initView() {
        liveShotComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intentToCommentList();

            }
        });
        // Lays the list out vertically, top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contentList.setLayoutManager(layoutManager);
        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging asks for the banner to hide and idle asks for it to show; the settling
                // state does nothing, so during a fling the banner keeps the state set by the drag
                // until scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideBottomBanner();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showBottomBanner();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.e("guru scroll", "x :  " + dx + "   y :  " + dy);
            }
        });
    }

    /**
     * Each call creates a new adapter and replaces the list's adapter. The progress bar stays
     * visible until the adapter's WebViewLoadCallback reports that the page has finished. Null
     * input is ignored.
     */
    private void refreshView(LiveShotGuruResponseEntity responseEntity) {
        if (responseEntity != null) {
            showContent();
            loadingWebView.setVisibility(View.VISIBLE);
            liveShotGuruResponseEntity = responseEntity;
            adapter = new LiveShotGuruAdapter(this, liveShotGuruResponseEntity, new WebViewLoadCallback() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    addImageClickListner(view);
                    loadingWebView.setVisibility(View.GONE);
                }
            });
            contentList.setAdapter(adapter);
        }
    }

    private void requestGuruLiveShot() {
        if (concertLiveShotId != -1l) {
            showLoadingView();
            // The id fills %1$s in the path, for example id 42 gives "/liveshot/guru_livshots/42".
            // The anonymous TypeReference keeps the full generic type so the response can be
            // parsed into ResponseEntity<LiveShotGuruResponseEntity>.
            new HMWrapRequest.Builder<LiveShotGuruResponseEntity>(this, new TypeReference<ResponseEntity<LiveShotGuruResponseEntity>>() {
            }, String.format("/liveshot/guru_livshots/%1$s", concertLiveShotId)).setListener(new HMBaseRequest.Listener<LiveShotGuruResponseEntity>() {

                @Override
                public void onResponse(ResponseEntity<LiveShotGuruResponseEntity> result) {

                    LiveShotGuruResponseEntity responseEntity = result.getResponseData();
                    if (responseEntity != null) {
                        refreshView(responseEntity);
                        bindData(responseEntity);
                    }
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A failed request replaces the loading view with the empty view.
                    showEmptyView();
                }
            }).execute();
        }
    }

    /**
     * Sends the same request as requestGuruLiveShot but without showLoadingView, so the current
     * content stays on screen while it reloads; it runs after returning from the comment screens.
     */
    private void refreshGuruLiveShot() {
        if (concertLiveShotId != -1l) {
            new HMWrapRequest.Builder<LiveShotGuruResponseEntity>(LiveShotGuruActivity.this, new TypeReference<ResponseEntity<LiveShotGuruResponseEntity>>() {
            }, String.format("/liveshot/guru_livshots/%1$s", concertLiveShotId)).setListener(new HMBaseRequest.Listener<LiveShotGuruResponseEntity>() {
                @Override
                public void onResponse(ResponseEntity<LiveShotGuruResponseEntity> result) {
                    LiveShotGuruResponseEntity responseEntity = result.getResponseData();
                    if (responseEntity != null) {
                        refreshView(responseEntity);
                        bindData(responseEntity);
                    }
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                    showEmptyView();
                }
            }).execute();
        }
    }

    private void intToolbar(String title) {

        mToolbar.setTitle(title);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the two comment request codes triggers a reload. Every other result,
        // including non-OK ones, is passed to UMShareAPI so that share platform callbacks are
        // delivered.
        if (resultCode == RESULT_OK) {
            // 40000: request code of the comment list started in intentToCommentList()
            if (requestCode == 40000 || requestCode == CommentReplyActivity.REQUEST_CODE) {
                refreshGuruLiveShot();
            } else {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }

        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the hold animation for both enter and exit when the activity closes.
        overridePendingTransition(R.anim.hold, R.anim.hold);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    // 按返回键，如果WebView可以退回箭头则处理Webview Goback()，否则结束当前Activity
                    if (adapter != null && adapter.getWebView() != null && adapter.getWebView().canGoBack()) {
                        adapter.getWebView().goBack();
                    } else {
                        finish();
                    }

                    // Returning true consumes the key, so the default back handling does not run
                    // as well.
                    return true;
                }

            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the comment list for this live shot with request code 40000, which onActivityResult
     * matches so that it can reload the counts afterwards.
     */
    private void intentToCommentList() {
        UmengEventUtil.sendConcertDetailAction(this, "Comment");
        Intent intent = new Intent(this, LiveShotCommentActivity.class);
        intent.putExtra("PARA_IS_GURU_POST_KEY", true);
        intent.putExtra("PARA_LIVE_SHOT_ID_KEY", concertLiveShotId);
        startActivityForResult(intent, 40000);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_fade_out_left);
    }

    /**
     * On success the bar is marked as collected, and the count shown is derived from the loaded
     * entity, not from the server response. For example, with track_count 10 and is_my_track false
     * it shows 11, and with is_my_track true it shows 10. The entity itself is not updated, so
     * later toggles use the same base value.
     */
    private void collectLiveShot() {
        new HMWrapRequest.Builder<String>(this, new TypeReference<ResponseEntity<String>>() {
        }, String.format("/liveshot/track?liveshot_id=%1$s&type=%2$s", concertLiveShotId, 2)).setListener(new HMBaseRequest.Listener<String>() {
            @Override
            public void onResponse(ResponseEntity<String> result) {
                if (liveShotGuruResponseEntity != null) {
                    liveShotCollect.setChecked(true);
                    if (liveShotGuruResponseEntity.is_my_track()) {
                        liveShotCollect.setText(String.format(getString(R.string.live_shot_collect), liveShotGuruResponseEntity.getTrack_count()));
                    } else {
                        liveShotCollect.setText(String.format(getString(R.string.live_shot_collect), liveShotGuruResponseEntity.getTrack_count() + 1));
                    }
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors without a message are not shown to the user.
                if (volleyError != null && volleyError.getMessage() != null) {
                    ToastUtil.showError(LiveShotGuruActivity.this, volleyError.getMessage());
                }
            }
        }).setMethod(Request.Method.POST).execute();

    }

    /**
     * Mirrors collectLiveShot: with track_count 10, is_my_track true shows 9 and false shows 10.
     */
    private void cancelCollectLiveShot() {
        new HMWrapRequest.Builder<String>(LiveShotGuruActivity.this, new TypeReference<ResponseEntity<String>>() {
        }, String.format("/liveshot/cancel_track?liveshot_id=%1$s&type=%2$s", concertLiveShotId, 2)).setListener(new HMBaseRequest.Listener<String>() {
            @Override
            public void onResponse(ResponseEntity<String> result) {
                if (liveShotGuruResponseEntity != null) {
                    liveShotCollect.setChecked(false);
                    if (liveShotGuruResponseEntity.is_my_track()) {
                        liveShotCollect.setText(String.format(getString(R.string.live_shot_collect), liveShotGuruResponseEntity.getTrack_count() - 1));
                    } else {
                        liveShotCollect.setText(String.format(getString(R.string.live_shot_collect), liveShotGuruResponseEntity.getTrack_count()));
                    }
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError != null && volleyError.getMessage() != null) {
                    ToastUtil.showError(LiveShotGuruActivity.this, volleyError.getMessage());
                }
            }
        }).setMethod(Request.Method.POST).execute();

    }

    /**
     * Users who are not logged in are sent to the login screen. Otherwise the current checked
     * state decides between collecting and cancelling, and that state changes only when the server
     * responds.
     */
    private View.OnClickListener collectCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtil.isLogin()) {
                startActivity(new Intent(LiveShotGuruActivity.this, CyraRoLoginActivity.class));
            } else {
                if (!liveShotCollect.isChecked()) {
                    collectLiveShot();
                } else {
                    cancelCollectLiveShot();
                }
            }
        }
    };

    /**
     * Sets a new listener on each bindData call. It passes the inverse of the checked state, so an
     * unchecked item sends a like request and a checked one sends a cancel request.
     */
    private void initLike() {
        liveShotLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtil.isLogin()) {
                    startActivity(new Intent(LiveShotGuruActivity.this, CyraRoLoginActivity.class));
                } else {
                    dislikeLiveShot(!liveShotLike.isChecked());
                }

            }
        });
    }

    /**
     * Fills the three counters through their format strings, sets the checked states from
     * is_my_like and is_my_track, and then installs the like and collect handlers. Because those
     * handlers are attached only here, taps before the first response with data do nothing.
     */
    public void bindData(LiveShotGuruResponseEntity entity) {
        if (entity != null) {
            liveShotLike.setText(String.format(getString(R.string.live_shot_like), entity.getLikes_count()));
            liveShotComment.setText(String.format(getString(R.string.live_shot_comment), entity.getComments_count()));
            liveShotCollect.setText(String.format(getString(R.string.live_shot_collect), entity.getTrack_count()));
            if (entity.is_my_like()) {
                liveShotLike.setChecked(true);
            } else {
                liveShotLike.setChecked(false);
            }
            initLike();

            if (entity.is_my_track()) {
                liveShotCollect.setChecked(true);
            } else {
                liveShotCollect.setChecked(false);
            }
            liveShotCollect.setOnClickListener(collectCheckListener);
        }
    }

    /**
     * true posts a like and false posts a cancel. Unlike collect, the count text comes from the
     * count the server returns in LikeUnlikeResponseEntity. On error the failure is only logged
     * and the checked state is left as it was.
     */
    private void dislikeLiveShot(boolean like) {
        if (like) {
            //点赞
            new HMWrapRequest.Builder<LikeUnlikeResponseEntity>(LiveShotGuruActivity.this, new TypeReference<ResponseEntity<LikeUnlikeResponseEntity>>() {
            }, String.format("/liveshot/like_this_liveshot?liveshot_id=%1$s&type=%2$s", concertLiveShotId, 2)).setListener(new HMBaseRequest.Listener<LikeUnlikeResponseEntity>() {
                @Override
                public void onResponse(ResponseEntity<LikeUnlikeResponseEntity> result) {
                    liveShotLike.setChecked(true);
                    if (liveShotLike != null && result != null && result.getResponseData() != null) {
                        liveShotLike.setText(String.format(getString(R.string.live_shot_like), result.getResponseData().getCount()));
                    }
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (volleyError != null && volleyError.getMessage() != null) {
                        LogUtil.e("LiveShotActivity", volleyError.getMessage());
                    }
                }
            }).setMethod(Request.Method.POST).execute();
        } else {
            //取消点赞
            new HMWrapRequest.Builder<LikeUnlikeResponseEntity>(LiveShotGuruActivity.this, new TypeReference<ResponseEntity<LikeUnlikeResponseEntity>>() {
            }, String.format("/liveshot/cancel_like_this_liveshot?liveshot_id=%1$s&type=%2$s", concertLiveShotId, 2)).setListener(new HMBaseRequest.Listener<LikeUnlikeResponseEntity>() {
                @Override
                public void onResponse(ResponseEntity<LikeUnlikeResponseEntity> result) {
                    liveShotLike.setChecked(false);
                    if (liveShotLike != null && result != null && result.getResponseData() != null) {
                        liveShotLike.setText(String.format(getString(R.string.live_shot_like), result.getResponseData().getCount()));
                    }
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (volleyError != null && volleyError.getMessage() != null) {
                        LogUtil.e("LiveShotActivity", volleyError.getMessage());
                    }
                }
            }).setMethod(Request.Method.POST).execute();
        }

    }

    /**
     * Animates translationY over 300 ms between fixed endpoints: showing goes from bannerHeight to
     * 0 and hiding goes from 0 to bannerHeight. For example, with a bannerHeight of 144, hiding
     * moves the banner from 0 to 144 px below its place.
     */
    public void translatYView(int visible) {

        // Repeated requests for the state already reached return here, so they do not restart the
        // animation.
        if (mCurrentVisibility == visible || bottomBanner == null)
            return;

        mCurrentVisibility = visible;

        boolean visibitity = View.VISIBLE == visible;
        float curentY = visibitity ? (float) bannerHeight : 0.0f;
        float targetY = visibitity ? 0.0f : (float) bannerHeight;


        mObjectAnimator = ObjectAnimator.ofFloat(bottomBanner, View.TRANSLATION_Y, curentY, targetY);
        mObjectAnimator.setDuration(300);
        mObjectAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        mObjectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        mObjectAnimator.start();

    }

    /**
     * The show is posted after 600 ms and the hide after 200 ms, and removeCallbacks first keeps
     * only the latest request pending. For example, a drag at t=0 schedules a hide at 200 ms; if
     * scrolling goes idle at t=100, that hide is removed and a show is scheduled for 700 ms, so
     * the banner never moves.
     */
    private void showBottomBanner() {

        mFeatureVisibility = View.VISIBLE;
        if (bottomBanner != null) {
            bottomBanner.removeCallbacks(mBtnRunnable);
            bottomBanner.postDelayed(mBtnRunnable, 600);
        }
    }


    private void hideBottomBanner() {
        mFeatureVisibility = View.GONE;
        if (bottomBanner != null) {
            bottomBanner.removeCallbacks(mBtnRunnable);
            bottomBanner.postDelayed(mBtnRunnable, 200);
        }
    }

    /**
     * Reads mFeatureVisibility when it runs, not when it was posted, so the most recent scroll
     * state is the one applied.
     */
    private Runnable mBtnRunnable = new Runnable() {
        @Override
        public void run() {

            translatYView(mFeatureVisibility);
        }
    };
}
