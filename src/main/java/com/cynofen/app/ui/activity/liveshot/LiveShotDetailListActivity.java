/*
 * Shows a paged, pull-to-refresh list of live shots for one concert live-shot id taken from the
 * launching intent, with a share sheet and a floating menu for publishing photos or videos.
 * onCreate binds the views and, only when that id extra is present, runs initView to set up the
 * toolbar, menu, adapter and scroll listener. onResume then resets to page 1 and calls
 * requestSceneLiveShots. Each request advances currentPageIndex, and its callbacks append to the
 * liveShots list that the adapter shares, store the share info and concert id, and stop the
 * spinners. A static field holds the most recently created activity.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cocosw.bottomsheet.BottomSheet;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ShareInfo;
import com.cyraro.app.lib.model.liveshot.LiveShotEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotListResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.IntentUtils;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionButton;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionsMenu;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotListAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.util.LiveShotManager;
import com.cynofen.app.util.LoginUtil;
import com.cynofen.lib.yizhibo.ui.PlayerActivity;
import com.privania.app.camera.CameraManager;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class LiveShotDetailListActivity extends CyraRoStateActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
     * destroying an older copy never wipes the reference to a newer one.
     */
    public static Activity instance;
    @BindView(R.id.live_shot_detail_list)
    RecyclerView liveShotDetailList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.multiple_actions)
    FloatingActionsMenu multipleActions;
    @BindView(R.id.action_publish_pic)
    FloatingActionButton actionPublishPic;
    /**
     * Stays -1 until a response contains at least one live shot, whose concert id is then copied
     * here; the photo-camera actions do nothing while it is -1.
     */
    private long concertId = -1;       // 演唱会id
    /**
     * Index of the next page to request. onResume, pull-to-refresh and retry reset it to 1, and
     * every request increments it.
     */
    private int currentPageIndex = 1;
    private OnLoadMoreListener mLoadMoreListener;

    private LiveShotListAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initView, so the response handler
     * changes it in place and then notifies the adapter.
     */
    private List<LiveShotEntity> liveShots;

    private LiveShotListResponseEntity responseEntity;
    private BottomSheet sheet;     // 分享面板
    /**
     * Taken from the response, but replaced only by a non-null value, so a later page without
     * share info keeps the earlier one.
     */
    private ShareInfo shareInfo;   // 分享数据实体类

    /**
     * Inflated in initFloatActionMenu rather than bound from the layout; it stays null when the
     * screen is opened from the account page.
     */
    private FloatingActionButton publishVideo;          // 发布视频

    private AnimatorSet picAnimatinSet;     // 图片动画集合
    private AnimatorSet videoAnimationSet;  // 视频动画集合

    private long umengStartTime = System.currentTimeMillis();

    private boolean afterPublish = false;          // 是否发布之后

    private long concertLiveShotId;            // 演唱会LiveShotId

    private boolean isFromAccount = false;        // 是否从我的身份进入

    private boolean isPublishLiveShot = false;    // 是否是发布live shot

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_liveshot_detail_list, true);
        ButterKnife.bind(this);
        LiveShotManager.getInstance().addActivity(this);
        afterPublish = getIntent().getBooleanExtra("PARA_AFTER_PUBLIS_LIVE_SHOT_KEY", false);
        // Without this extra initView never runs, so the adapter stays null and
        // requestSceneLiveShots returns without loading anything.
        if (getIntent().hasExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY")) {
            concertLiveShotId = getIntent().getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1);
            isFromAccount = getIntent().getBooleanExtra("PARA_ENTER_LIVE_SHOT_LIST_FROM_ACCOUNT", false);
            initView();
        }

        if(getIntent().hasExtra("PARA_AFTER_PUBLIS_LIVE_SHOT_KEY")){
            // Set whenever the extra is present, whatever its boolean value; finish reads it.
            isPublishLiveShot = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume, and re-checking the login-dependent buttons,
        // makes the screen reflect changes made while it was in the background.
        currentPageIndex = 1;
        requestSceneLiveShots();
        updateActionMenu();
        addPublicVideoButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that share flows started from the sheet
        // can deliver their results to the callbacks below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_liveshot_live_shot_advert, menu);
        return true;
    }

    /**
     * Returns false until a response has supplied share info, so the share menu item does nothing
     * before the first successful load. The sheet is built once and reused; its listener reads
     * shareInfo at click time and so always shares the latest value.
     */
    private boolean initBottomSheet() {
        if (shareInfo == null) {
            return false;
        }
        if (sheet == null) {
            sheet = new BottomSheet.Builder(this, R.style.CyraRoBottomSheet_Dialog).sheet(R.
                    menu.menu_yizhibo_share_board).grid().listener(new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The R.id.sina item sends the title as its text and sets no separate title.
                    // The other items send the content as text and the title as title. Both paths
                    // scale the icon image to 80 by 80 before sharing.
                    if (which == R.id.sina) {
                        if (shareInfo != null) {
                            UMImage umImage = new UMImage(LiveShotDetailListActivity.this, shareInfo
                                    .getIcon());
                            umImage.resize(80, 80);
                            new ShareAction(LiveShotDetailListActivity.this).setPlatform
                                    (SHARE_MEDIA.SINA).withText(shareInfo.getTitle()).withMedia
                                    (umImage).withTargetUrl(shareInfo.getUrl()).setCallback(new
                                    UMShareListener() {
                                @Override
                                public void
                                onResult(SHARE_MEDIA
                                                 share_media) {
                                    ToastUtil.show(LiveShotDetailListActivity.this, getString(R
                                            .string.yizhibo_share_success));
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.showError(LiveShotDetailListActivity.this,
                                            getString(R.string.yizhibo_share_fail));
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.show(LiveShotDetailListActivity.this, getString(R
                                            .string.share_cancel));
                                }
                            }).share();
                        }
                    } else {
                        // Any item id other than the four checked below leaves channel null, and
                        // the click then shares nothing.
                        SHARE_MEDIA channel = null;
                        if (which == R.id.wechat) {
                            channel = SHARE_MEDIA.WEIXIN;
                        } else if (which == R.id.qq) {
                            channel = SHARE_MEDIA.QQ;
                        } else if (which == R.id.qzone) {
                            channel = SHARE_MEDIA.QZONE;
                        } else if (which == R.id.wxcircle) {
                            channel = SHARE_MEDIA.WEIXIN_CIRCLE;
                        }
                        if (channel != null && shareInfo != null) {
                            UMImage umImage = new UMImage(LiveShotDetailListActivity.this, shareInfo
                                    .getIcon());
                            umImage.resize(80, 80);
                            new ShareAction(LiveShotDetailListActivity.this).setPlatform(channel)
                                    .withText
                                            (shareInfo.getContent()).withTitle(shareInfo
                                    .getTitle()).withTargetUrl(shareInfo.getUrl()).withMedia
                                    (umImage).setCallback(new
                                                                  UMShareListener() {
                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            ToastUtil.show(LiveShotDetailListActivity.this,
                                                    getString(R.string.yizhibo_share_success));
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable
                                                throwable) {
                                            ToastUtil.showError(LiveShotDetailListActivity.this,
                                                    getString(R.string.yizhibo_share_fail));
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            ToastUtil.show(LiveShotDetailListActivity.this,
                                                    getString(R.string.share_cancel));
                                        }
                                    }).share();
                        }
                    }
                }
            }).build();
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sheet is shown only when initBottomSheet reports that share info exists.
        if (item.getItemId() == R.id.share_liveshot_flow) {
            if (initBottomSheet()) {
                sheet.show();
            }
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            // Items other than share and home go to the parent, and its result is returned
            // unchanged.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRetryClicked() {
        // Same reset as pull-to-refresh: page 1 is requested again and its response replaces the
        // list.
        currentPageIndex = 1;
        requestSceneLiveShots();
    }

    @Override
    public void hideContent() {
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Clears the loading, empty and error overlays of the parent state activity before the
        // list is revealed.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化toolBar
     */
    private void initToolBar() {
        // Without the extra the title is left unchanged. The first response later sets the toolbar
        // title to the concert's short name.
        if (getIntent().hasExtra("PARA_SCENE_LIST_ID_TITLE")) {
            setTitle(getIntent().getStringExtra("PARA_SCENE_LIST_ID_TITLE"));
        }
    }

    /**
     * 初始化FloatActionMenu
     */
    private void initFloatActionMenu() {
        // When opened from the account page the whole menu is hidden and nothing below is set up,
        // so both animation sets and publishVideo stay null.
        if (isFromAccount) {
            multipleActions.setVisibility(View.GONE);
            return;
        }
        // A click only starts the press animation. The action itself runs in onAnimationEnd, about
        // 300 ms later, once the button has shrunk and grown back.
        picAnimatinSet = getShakeAnimationSet(actionPublishPic);
        picAnimatinSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(LiveShotDetailListActivity.this);
                } else {
                    // No camera is opened until a response has supplied the concert id.
                    if (concertId != -1) {
                        UmengEventUtil.sendLiveShotAction(LiveShotDetailListActivity.this,
                                "postfromlisting");
                        CameraManager.getInstance().openCamera(LiveShotDetailListActivity.this,
                                concertId, 1);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        actionPublishPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picAnimatinSet.start();
            }
        });

        // This button is not in the layout. It is inflated without a parent and added to the menu
        // further down, and addPublicVideoButton decides on each resume whether it is shown.
        publishVideo = (FloatingActionButton) LayoutInflater.from(this).inflate(R.layout
                .float_action_button_layout, null);
        videoAnimationSet = getShakeAnimationSet(publishVideo);
        videoAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(LiveShotDetailListActivity.this);
                } else if (AppUtil.canPublishYizhibo()) {
                    Intent intent = new Intent(LiveShotDetailListActivity.this,
                            LiveShotEditActivity.class);
                    intent.putExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", 2);
                    // The edit screen receives concertId as it stands, which is still -1 if no
                    // live shot has loaded yet.
                    IntentUtils.putParamConcertId(intent, concertId);
                    startActivity(intent);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        publishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoAnimationSet.start();
            }
        });
        multipleActions.addButton(publishVideo);
        // Swaps the main button's drawable between its folded and unfolded artwork as the menu
        // opens and closes.
        multipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu
                .OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                multipleActions.setmAddButtonDrawableNormal(getResources().getDrawable(R.drawable
                        .live_shot_publish_bg_unfold_bg_with_shadow));
            }

            @Override
            public void onMenuCollapsed() {
                multipleActions.setmAddButtonDrawableNormal(getResources().getDrawable(R.drawable
                        .live_shot_publish_bg_fold_bg_with_shadow));
            }
        });
    }

    /**
     * 添加视频发布按钮
     */
    private void addPublicVideoButton() {
        // Runs on every resume, so logging in or out elsewhere shows or hides the video button on
        // return. It does nothing when the menu was never set up.
        if (publishVideo != null) {
            if (AppUtil.isLogin() && AppUtil.canPublishYizhibo()) {
                publishVideo.setVisibility(View.VISIBLE);
            } else {
                publishVideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on every resume. A logged-out user sees the menu collapsed, and the main button's
     * click listener is replaced each time.
     */
    private void updateActionMenu() {
        if (!AppUtil.isLogin()) {
            multipleActions.collapse();
        }
        multipleActions.setAddButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main button has three outcomes: the login screen when logged out, opening
                // the menu when video publishing is allowed, and otherwise going straight to the
                // photo camera, as the picture button does but without its animation.
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(LiveShotDetailListActivity.this);
                } else if (AppUtil.canPublishYizhibo()) {
                    multipleActions.toggle();
                } else {
                    if (concertId != -1) {
                        UmengEventUtil.sendLiveShotAction(LiveShotDetailListActivity.this,
                                "postfromlisting");
                        CameraManager.getInstance().openCamera(LiveShotDetailListActivity.this,
                                concertId, 1);
                    }
                }
            }
        });
    }

    private void initView() {
        initToolBar();
        initFloatActionMenu();
        // The same color is passed three times, so the refresh spinner cycles through one color
        // only.
        swipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color
                .hot_music_color, R.color.hot_music_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, and the page-1 response clears the old
                // items before adding new ones.
                currentPageIndex = 1;
                requestSceneLiveShots();
            }
        });
        final LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false);
        liveShotDetailList.setLayoutManager(llm);
        // onLoadMore ignores the page number it is given and requests currentPageIndex instead,
        // which the request itself advances.
        mLoadMoreListener = new OnLoadMoreListener(llm, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                requestSceneLiveShots();
            }

            @Override
            public void onItemSwitch(int lastPosition, int state) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int
                    lastPosition) {
            }

        };
        // The list must exist before the adapter is created because the adapter is given this
        // exact instance.
        liveShots = new ArrayList<>();
        adapter = new LiveShotListAdapter(this, liveShots);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                LiveShotEntity entity = adapter.getDetailEntities(position);
                // Type 3 entries open the player with the entity, its share count and a host
                // account built from the entity's user fields, with the display name filling three
                // of its slots. Every other type opens the live shot detail screen by concert id
                // and live-shot id.
                if (entity.getShoot_medium().getType() == 3) {
                    // 回放直播视频
                    Intent intent = new Intent(LiveShotDetailListActivity.this, PlayerActivity
                            .class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("PARA_LIVE_SHOT_ENTITY_KEY", entity);
                    bundle.putInt("PARA_SHARE_COUNT_KEY", entity.getShare_count());
                    bundle.putParcelable("HOST_ACCOUNT_INFO_KEY", new UserBaseEntity(entity
                            .getUser_id(), entity
                            .getUser_display_name(), entity.getUser_display_name(), entity
                            .getUser_avatar(), entity.getUser_display_name(), false, entity
                            .is_guru_user()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                } else {
                    Intent intent = new Intent(LiveShotDetailListActivity.this, LiveShotActivity
                            .class);
                    intent.putExtra("PARA_CONCERT_ID_KEY", entity.getConcert_id());
                    intent.putExtra("PARA_LIVE_SHOT_ID_KEY", entity.getLiveshot_id());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                }
            }
        });
        // Unlike the item click above, this listener opens the detail screen for every type,
        // including type 3.
        adapter.setEnterDetailClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                LiveShotEntity entity = adapter.getDetailEntities(position);
                Intent intent = new Intent(LiveShotDetailListActivity.this, LiveShotActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", entity.getConcert_id());
                intent.putExtra("PARA_LIVE_SHOT_ID_KEY", entity.getLiveshot_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
            }
        });
        liveShotDetailList.setAdapter(adapter);
        // Scrolling near the end of the list triggers onLoadMore above.
        liveShotDetailList.addOnScrollListener(mLoadMoreListener);
    }

    private void requestSceneLiveShots() {
        // The adapter is created only by initView, so without the concert live-shot extra no
        // request is ever made.
        if (adapter == null) {
            return;
        }
        // Only load-more pages show the bottom spinner and mark the listener busy; a page-1
        // request shows neither.
        if (currentPageIndex > 1) {
            mLoadMoreListener.setLoading(true);
            loadMoreView.setVisibility(View.VISIBLE);
        }
        // The post-increment keeps the current index for the URL and then advances the field. For
        // example, a refresh sends page_index=1 and leaves currentPageIndex at 2.
        final int requestPageIndex = currentPageIndex++;
        new HMWrapRequest.Builder<LiveShotListResponseEntity>(this, new TypeReference<ResponseEntity<LiveShotListResponseEntity>>() {
        }, String.format("/liveshot/concert_liveshots?concert_liveshot_id=%1$s&page_index=%2$s", concertLiveShotId, requestPageIndex)).setListener(new HMBaseRequest.Listener<LiveShotListResponseEntity>() {
            @Override
            public void onResponse(ResponseEntity<LiveShotListResponseEntity> result) {
                // Drops responses from superseded requests. For example, a refresh sends page 1
                // and sets the index to 2; a load-more then sends page 2 and sets it to 3. The
                // late page-1 response sees 1 != 2 and is ignored, spinner updates included.
                if (requestPageIndex != currentPageIndex - 1) {
                    return;
                }
                // A response arriving after finish has been called changes nothing.
                if (isFinishing()) {
                    return;
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (mToolbar != null) {
                    mToolbar.setTitle(result.getResponseData().getShort_name());
                }
                List<LiveShotEntity> liveShotEntities = result.getResponseData().getLiveshots();
                responseEntity = result.getResponseData();
                if (result.getResponseData().getShare_info() != null) {
                    shareInfo = result.getResponseData().getShare_info();
                }
                // A requested index of 1 means this response is for page 1, so the old items are
                // dropped before the new ones are appended.
                if (requestPageIndex == 1 && liveShots != null && liveShots.size() > 0) {
                    liveShots.clear();
                }
                adapter.setConcertShorName(result.getResponseData().getShort_name());
                // The concert id comes from the first item, and resetState runs only when items
                // arrived. An empty later page leaves the list and the adapter untouched, and
                // content stays visible if earlier pages had items.
                if (liveShotEntities != null && liveShotEntities.size() > 0) {
                    concertId = liveShotEntities.get(0).getConcert_id();
                    liveShots.addAll(liveShotEntities);
                    mLoadMoreListener.resetState();
                    adapter.notifyDataSetChanged();
                }
                // The empty view appears only when the list holds nothing at all after this
                // response.
                if (liveShots.size() > 0) {
                    showContent();
                } else {
                    showEmptyView();
                }
                // The loading flag and the bottom spinner are cleared on every accepted response,
                // empty ones included.
                mLoadMoreListener.setLoading(false);
                if (loadMoreView != null) {
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the spinners stop, and the page index is rolled back unless a later
                // request has advanced it.
                if (currentPageIndex == requestPageIndex + 1) {
                    // For example, a load-more for page 3 leaves the index at 4. If it fails and
                    // nothing newer has run, 4 equals 3 + 1, so the index returns to 3 and the
                    // next load-more retries page 3. No error view is shown, so items already
                    // loaded stay on screen.
                    currentPageIndex = requestPageIndex;
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                mLoadMoreListener.setLoading(false);
                loadMoreView.setVisibility(View.GONE);
            }
        }).execute();
    }

    /**
     * 获取动画
     */
    private AnimatorSet getShakeAnimationSet(View target) {
        // Builds a press effect. setEnd shrinks both axes from 1 to 0.8 over 150 ms, and
        // setReverse grows them back to 1 over another 150 ms. Only setReverse is returned;
        // because it plays after setEnd, starting it runs the whole 300 ms sequence, and its end
        // listener fires once both halves finish.
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        AnimatorSet setEnd = new AnimatorSet();
        AnimatorSet setReverse = new AnimatorSet();

        setEnd.play(ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 0.8f).setDuration(150)).
                with(ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 0.8f).setDuration(150));
        setReverse.play(ObjectAnimator.ofFloat(target, View.SCALE_X, 0.8f, 1f).setDuration(150)).
                with(ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.8f, 1f).setDuration(150)).
                after(setEnd);
        setEnd.setInterpolator(interpolator);
        setReverse.setInterpolator(interpolator);
        return setReverse;
    }

    @Override
    public void finish() {
        super.finish();
        // When opened with the publish extra, finishing also closes a still-running
        // AweSomeLiveShowListActivity and then calls its launch method with this activity.
        if (isPublishLiveShot) {
            if (AweSomeLiveShowListActivity.instance != null && !AweSomeLiveShowListActivity.instance.isFinishing()) {
                AweSomeLiveShowListActivity.instance.finish();
                AweSomeLiveShowListActivity.launch(this);
            }
        }
        // The hold animation is used for both directions and is applied after the base finish has
        // run.
        overridePendingTransition(R.anim.hold, R.anim.hold);
    }

}
