/*
 * Shows a paged, pull-to-refresh list of live shots and a floating menu for publishing a photo or
 * a video. Every load goes through requestService, which requests the page named by
 * currentPageIndex and then advances it. A refresh, retry or first load resets the counter to 1,
 * so the response handler can recognise a first page and replace the list, while scroll-triggered
 * loads append to it. The scroll listener's loading flag is set before each request and cleared in
 * both the success and error handlers. Login state is re-checked on every resume to set up the
 * publish buttons.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.liveshot.CyraRoUgcLiveShotEntity;
import com.cyraro.app.lib.model.liveshot.CyraroUgcLiveShotRoot;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionButton;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionsMenu;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotChannelListAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.util.LoginUtil;
import com.privania.app.camera.CameraManager;
import com.umeng.analytics.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

public class AweSomeLiveShowListActivity extends CyraRoStateActivity {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.multiple_actions)
    FloatingActionsMenu multipleActions;
    @BindView(R.id.action_publish_pic)
    FloatingActionButton actionPublishPic;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    /**
     * Static handle to the running activity, set in onCreate and cleared in onDestroy only while
     * it still points at the instance being destroyed.
     */
    public static AweSomeLiveShowListActivity instance;
    private List<CyraRoUgcLiveShotEntity> mLists;
    private LiveShotChannelListAdapter mListAdapter;
    /**
     * Number of the next page to request, starting at 1. requestService reads it and then
     * increments it, so once the first page has been sent it holds 2.
     */
    private int currentPageIndex = 1;
    private OnLoadMoreListener mLoadMoreListener;
    private FloatingActionButton publishVideo;
    private AnimatorSet videoAnimationSet,picAnimatinSet;
    /**
     * Time of the last onResume, used by onPause to report how long the screen was visible.
     */
    private long umengStartTime ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_liveshot_list,true);
        instance = this;
        // Binding must come after setContentView and before initViews, because initViews uses the
        // bound views immediately.
        ButterKnife.bind(this);

        initViews();

        refreshData();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The floating menu is set up first; it creates publishVideo, which onResume later shows
        // or hides.
        initFloatActionMenu();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to the first page. The scroll listener is removed before it
                // is re-added so it ends up registered once, not twice.
                currentPageIndex = 1;
                if (mLoadMoreListener != null) {
                    mRecycleView.removeOnScrollListener(mLoadMoreListener);
                    mRecycleView.addOnScrollListener(mLoadMoreListener);
                }
                requestService();
            }
        });
        // Scroll-triggered loads call requestService without resetting the counter, so they fetch
        // whichever page comes next.
        mLoadMoreListener = new OnLoadMoreListener(layoutManager, 1) {
            @Override
            public void onLoadMore(int lastVisibleItemPosition) {
                requestService();
            }

            @Override
            public void onItemSwitch(int position, int direction) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastVisibleItemPosition) {

            }
        };
        mRecycleView.addOnScrollListener(mLoadMoreListener);
        mLists = new ArrayList<>();
        // The adapter gets this list object, and the response handler later changes it in place
        // and then calls notifyDataSetChanged.
        mListAdapter = new LiveShotChannelListAdapter(this, mLists);
        mRecycleView.setAdapter(mListAdapter);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // The reset and the request are posted to the RecyclerView's message queue rather than run
        // inline, so they run on the UI thread after the current work finishes.
        mRecycleView.post(new Runnable() {
            @Override
            public void run() {
                currentPageIndex = 1;
                showLoadingView();
                requestService();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Timing restarts on each resume and is reported in onPause, so each visit is measured on
        // its own.
        umengStartTime = System.currentTimeMillis();
        // Both publish controls depend on login state, which can change while another screen is
        // open, so they are set up again on every resume.
        updateActionMenu();
        addPublicVideoButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengEventUtil.sendDurationEvent(this,"visitdurationliveshot",System.currentTimeMillis()-umengStartTime);
    }

    private void updateActionMenu(){
        if (!AppUtil.isLogin()) {
            multipleActions.collapse();
        }

        multipleActions.setAddButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login. A user allowed to publish video gets the
                // menu toggled, which reveals the video button. Everyone else goes straight to the
                // camera without opening the menu.
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(AweSomeLiveShowListActivity.this);
                } else {
                    if (AppUtil.canPublishYizhibo()) {
                        multipleActions.toggle();
                        return;
                    }
                    UmengEventUtil.sendLiveShotAction(AweSomeLiveShowListActivity.this, "postliveshot");

                    CameraManager.getInstance().openCamera(AweSomeLiveShowListActivity.this, 1);
                }
            }
        });
    }

    /**
     * 初始化浮层按钮
     */
    private void initFloatActionMenu() {
        // Each publish button only starts its shake animation when clicked. The real action runs
        // in the animation's end callback, so it happens after the shake finishes.
        picAnimatinSet = AnimatorUtil.getShakeAnimationSet(actionPublishPic);
        picAnimatinSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Login is checked when the animation ends, not at click time.
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(AweSomeLiveShowListActivity.this);
                    return;
                }

                UmengEventUtil.sendLiveShotAction(AweSomeLiveShowListActivity.this, "postliveshot");

                CameraManager.getInstance().openCamera(AweSomeLiveShowListActivity.this, 1);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        actionPublishPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布照片
                picAnimatinSet.start();
            }
        });

        // The video button is inflated from its own layout with no parent and added to the menu
        // below, rather than bound from the activity layout.
        publishVideo = (FloatingActionButton) LayoutInflater.from(AweSomeLiveShowListActivity.this).inflate(R.layout.float_action_button_layout,null);
        videoAnimationSet = AnimatorUtil.getShakeAnimationSet(publishVideo);
        videoAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(AweSomeLiveShowListActivity.this);
                } else {
                    // A logged-in user without video permission gets no action here;
                    // addPublicVideoButton hides the button for such users on resume.
                    if (AppUtil.canPublishYizhibo()) {
                        Intent intent = new Intent(AweSomeLiveShowListActivity.this, LiveShotEditActivity.class);
                        intent.putExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", 2);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        publishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发布视频
                videoAnimationSet.start();
            }
        });

        multipleActions.addButton(publishVideo);

        // The add button's drawable follows the menu state: the unfolded image when expanded and
        // the folded image when collapsed.
        multipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                multipleActions.setmAddButtonDrawableNormal(getResources().getDrawable(R.drawable.live_shot_publish_bg_unfold_bg_with_shadow));
            }

            @Override
            public void onMenuCollapsed() {
                multipleActions.setmAddButtonDrawableNormal(getResources().getDrawable(R.drawable.live_shot_publish_bg_fold_bg_with_shadow));
            }
        });
    }

    private void addPublicVideoButton() {
        // The button is shown only when both checks pass. For example, a user who is logged in but
        // not allowed to publish video gets GONE, which also removes its space from the menu.
        if(AppUtil.isLogin()&& AppUtil.canPublishYizhibo()){
            publishVideo.setVisibility(View.VISIBLE);
        }else{
            publishVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 请求网络
     */
    private void requestService() {
        // Any page after the first is a load-more, so the footer spinner is shown. Every page marks
        // the listener busy, which stops duplicate triggers.
        mLoadMoreListener.setLoading(true);
        if (currentPageIndex > 1) {
            loadMoreView.setVisibility(View.VISIBLE);
        }
        // The post-increment sends the current page and advances the counter in one step. A fresh
        // load sends page 1 and leaves the counter at 2, so the handler treats 2 as "first page
        // just loaded" and clears the old items before adding the new ones.
        new HMACWrapRequest.Builder<>(this,
                new TypeReference<HMACResponseEntity<CyraroUgcLiveShotRoot>>() {
                },
                String.format(getString(R.string.net_request_channel_liveshot),currentPageIndex++))
                .setListener(new HMACRequest.Listener<CyraroUgcLiveShotRoot>() {
            @Override
            public void onResponse(HMACResponseEntity<CyraroUgcLiveShotRoot> result) {
                // Any active pull-to-refresh spinner is stopped here, however the load was
                // started.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                loadingView.setVisibility(View.INVISIBLE);
                // clear data when first load
                if (currentPageIndex == 2 && mLists != null && mLists.size() > 0) {
                    mLists.clear();
                }

                List<CyraRoUgcLiveShotEntity> sceneEntities = result.getResponseData().getResult();

                // Only a non-empty page is appended and resets the scroll listener's state; an
                // empty page adds nothing.
                if (sceneEntities != null && sceneEntities.size() > 0) {
                    showContent();

                    mLists.addAll(sceneEntities);
                    mLoadMoreListener.resetState();
                    mListAdapter.notifyDataSetChanged();
                }

                // The empty view appears only when the whole list is empty, so an empty later page
                // leaves the items already shown on screen.
                if(mLists == null || mLists.size()==0){
                    showEmptyView();
                }else{
                    showContent();
                }

                // Clearing the flag lets the next scroll start another load.
                mLoadMoreListener.setLoading(false);
                loadMoreView.setVisibility(View.GONE);
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the error view is shown whatever page was requested, and the loading
                // flag and footer spinner are released just as on success.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                showErrorVew();
                mLoadMoreListener.setLoading(false);
                loadMoreView.setVisibility(View.GONE);
            }
        }).execute();
    }

    /**
     * 启动视频页面
     *
     * @param context
     */
    public static void launch(Context context) {
        // Starts the screen from the caller's context with no extra flags or data.
        Intent intent = new Intent(context, AweSomeLiveShowListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRetryClicked() {
        // Retry repeats a fresh first-page load behind the full-screen loading view.
        showLoadingView();
        currentPageIndex = 1;
        requestService();
    }

    @Override
    public void hideContent() {
        // Guarded because the list and the adapter exist only after initViews has run.
        if (mLists != null && mListAdapter != null) {
            mLists.clear();
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContent() {
        // Hides both the full-screen loading view and the footer spinner.
        hideLoadingView();
        loadingView.setVisibility(View.INVISIBLE);
        loadMoreView.setVisibility(View.GONE);
    }

    public void updateLiveShotViewCount(long concert_liveshot_id) {
        // Reports one view of the given live shot. Both listeners are empty, so the result and any
        // failure are ignored. The id is placed into the query string by format.
        new HMWrapRequest.Builder<>(this,
                new TypeReference<ResponseEntity<Integer>>() {
                },
                String.format("/liveshot/update_liveshot_viewed_count?concert_liveshot_id=%1$s",
                        concert_liveshot_id)).setListener(new HMBaseRequest.Listener<Integer>() {
            @Override
            public void onResponse(ResponseEntity<Integer> result) {

            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }).execute();
    }

    @Override
    public void onDestroy() {
        // This check keeps the destruction of an older instance from clearing a handle that a
        // newer instance has already set.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }

}
