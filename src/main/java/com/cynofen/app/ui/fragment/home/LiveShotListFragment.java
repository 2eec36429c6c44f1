/*
 * Shows a paged, pull-to-refresh list of concert live shots and a floating menu for publishing
 * photos or videos. Page requests go through requestScene, which reads and then advances
 * currentPageIndex; refresh, retry and the first load reset it to 1, while scrolling near the end
 * asks for the next page. Page-1 requests bump refreshGeneration, and responses carrying an older
 * generation are dropped, so a late page from a previous list cannot append to a fresh one.
 * Publish buttons play a shake animation and act when it ends, checking login first, and the menu
 * and video button are updated against login and permission state on each resume.
 */
package com.cynofen.app.ui.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.liveshot.ConcertLiveShotEntity;
import com.cyraro.app.lib.model.liveshot.LiveshotConcertListResponseEntity;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionButton;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionsMenu;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotHomeListAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotEditActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.util.LoginUtil;
import com.privania.app.camera.CameraManager;
import com.umeng.analytics.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveShotListFragment extends CyraRoStateFragment {
    @BindView(R.id.scene_list)
    RecyclerView mSceneList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.multiple_actions)
    FloatingActionsMenu multipleActions;
    @BindView(R.id.action_publish_pic)
    FloatingActionButton actionPublishPic;
    /**
     * Built in code by initFloatActionMenu and added to the menu rather than bound from the
     * layout; onResume can use it because onCreateView, which creates it, runs first.
     */
    private FloatingActionButton publishVideo;
    private LiveShotHomeListAdapter adapter;
    /**
     * Backing list shared with the adapter; changes made here appear on screen after
     * notifyDataSetChanged.
     */
    private List<ConcertLiveShotEntity> mSceneEntities;
    private OnLoadMoreListener mLoadMoreListener;
    private AnimatorSet picAnimatinSet;
    private AnimatorSet videoAnimationSet;
    private long umengStartTime;
    /**
     * Next page to request; requestScene uses the value and then increments it, so after a page-1
     * request it holds 2.
     */
    private int currentPageIndex = 1;
    /** Bumped each time page 1 is requested, so responses from an older list can be told apart. */
    private int refreshGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_shot_list, container, false);
        // Binding must come before initView, which uses every bound field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of the visit; onPause sends the elapsed milliseconds as a duration
        // event.
        umengStartTime = System.currentTimeMillis();
        // Run on each resume so login or permission changes made on other screens show up in the
        // menu and the video button.
        updateActionMenu();
        addPublicVideoButton();

    }

    public void refreshLiveShots() {
        if (isFragmentActive()) {
            // The reset and request are posted to the list's message queue, so they run after the
            // current call returns rather than inside it; the active check is made only at posting
            // time.
            mSceneList.post(new Runnable() {
                @Override
                public void run() {
                    currentPageIndex = 1;
                    showLoadingView();
                    requestScene();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengEventUtil.sendDurationEvent(getActivity(), "visitdurationliveshot", System.currentTimeMillis() - umengStartTime);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onRetryClicked() {
        // Reloads from page 1 after an error, with the loading view shown meanwhile.
        showLoadingView();
        currentPageIndex = 1;
        requestScene();
    }

    @Override
    public void hideContent() {
        mSceneList.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Does nothing unless the fragment is active, so a late call leaves the views untouched.
        if (isFragmentActive()) {
            mSceneList.setVisibility(View.VISIBLE);
            hideLoadingView();
            hideEmptyView();
            hideErrorView();
        }
    }

    private void updateActionMenu() {
        // A logged-out user never keeps an expanded menu.
        if (!AppUtil.isLogin()) {
            multipleActions.collapse();
        }
        // The main button acts in three ways: logged-out users are sent to login, users allowed to
        // publish video get the photo and video buttons toggled, and everyone else goes straight
        // to the camera with argument 1, skipping the menu.
        multipleActions.setAddButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(getActivity());
                } else if (AppUtil.canPublishYizhibo()) {
                    multipleActions.toggle();
                } else {
                    UmengEventUtil.sendLiveShotAction(getActivity(), "postliveshot");
                    CameraManager.getInstance().openCamera(getActivity(), 1);
                }
            }
        });
    }

    private void initFloatActionMenu() {


        // A click only starts the shake; the publish action runs in onAnimationEnd, so it always
        // follows the animation.
        picAnimatinSet = AnimatorUtil.getShakeAnimationSet(actionPublishPic);

        picAnimatinSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Login is checked when the animation ends, not at click time.
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(getActivity());
                } else {
                    UmengEventUtil.sendLiveShotAction(getActivity(), "postliveshot");
                    CameraManager.getInstance().openCamera(getActivity(), 1);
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
        // Inflated with no parent and then attached by addButton below; its visibility is set on
        // every resume by addPublicVideoButton.
        publishVideo = (FloatingActionButton) LayoutInflater.from(getActivity()).inflate(R.layout.float_action_button_layout, null);

        videoAnimationSet = AnimatorUtil.getShakeAnimationSet(publishVideo);
        videoAnimationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Without video permission nothing happens after the shake; addPublicVideoButton
                // hides the button in that case.
                if (!AppUtil.isLogin()) {
                    LoginUtil.enterLoginActivity(getActivity());
                } else if (AppUtil.canPublishYizhibo()) {
                    Intent intent = new Intent(getActivity(), LiveShotEditActivity.class);
                    intent.putExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", 2);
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

        // Swaps the main button's background between the unfolded and folded drawables to match
        // the menu state.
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
        // Video publishing needs both a login and permission; otherwise GONE removes the button
        // from the menu's layout.
        if (AppUtil.isLogin() && AppUtil.canPublishYizhibo()) {
            publishVideo.setVisibility(View.VISIBLE);
        } else {
            publishVideo.setVisibility(View.GONE);
        }
    }

    private void initView() {
        initFloatActionMenu();
        swipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1; either response listener stops the spinner.
                currentPageIndex = 1;
                requestScene();
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mSceneList.setLayoutManager(llm);
        // Called by the scroll listener when more items are needed; currentPageIndex has already
        // moved past the last requested page, so this fetches the next one.
        mLoadMoreListener = new OnLoadMoreListener(llm, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                requestScene();
            }

            @Override
            public void onItemSwitch(int lastPosition, int state) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {

            }
        };

        mSceneList.addOnScrollListener(mLoadMoreListener);

        // The adapter receives this same list, and the click handler reads items back through the
        // adapter at the clicked position.
        mSceneEntities = new ArrayList<ConcertLiveShotEntity>();
        adapter = new LiveShotHomeListAdapter(
                getActivity(),
                mSceneEntities,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        ConcertLiveShotEntity entity = adapter.getSceneEntities().get(position);
                        // The view-count request is sent before navigating, and its result is
                        // ignored.
                        updateLiveShotViewCount(entity.getConcert_liveshot_id());
                        // Guru posts open a separate screen, which also receives the short name as
                        // its title.
                        if (entity.is_guru_post()) {
                            Intent intent = new Intent(getActivity(), LiveShotGuruActivity.class);
                            intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getConcert_liveshot_id());
                            intent.putExtra("PARA_SCENE_LIST_ID_TITLE", entity.getShort_name());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                        } else {
                            Intent intent = new Intent(getActivity(), LiveShotDetailListActivity.class);
                            intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getConcert_liveshot_id());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.slide_fade_in_right,
                                    R.anim.hold);
                        }

                    }
                }
        );
        mSceneList.setAdapter(adapter);
        // Starts the first load once the list, listener and adapter are ready.
        refreshLiveShots();
    }

    private void requestScene() {
        // Only later pages mark the scroll listener busy and use the inline progress bar; page 1
        // relies on the loading view or the refresh spinner.
        if (currentPageIndex > 1) {
            mLoadMoreListener.setLoading(true);
            loadMoreView.setVisibility(View.VISIBLE);
        }
        // Captured before the URL build increments currentPageIndex, so the callbacks know whether
        // they answer a page-1 request.
        final boolean firstPage = currentPageIndex == 1;
        if (firstPage) {
            // Example: after a refresh at generation 1, a scroll requests page 2 with generation
            // 1; another refresh makes it 2, so the late page-2 reply fails the 1 == 2 check and
            // is dropped.
            refreshGeneration++;
        }
        final int generation = refreshGeneration;
        // The URL takes the current page and then post-increments it: with currentPageIndex 1 the
        // request asks for page_index=1 and leaves 2 for the next load.
        new HMWrapRequest.Builder<ResponseEntity<LiveshotConcertListResponseEntity>>(
                getActivity(),
                new TypeReference<ResponseEntity<LiveshotConcertListResponseEntity>>() {
                },
                String.format("/liveshot/concerts?page_index=%1$s", currentPageIndex++))
                .setListener(new HMBaseRequest.Listener<LiveshotConcertListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<LiveshotConcertListResponseEntity> result) {
                        // Skips all view updates once the fragment is no longer active or the list
                        // has been reloaded since this request.
                        if (isFragmentActive() && generation == refreshGeneration) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            // Page 1 just returned. Old items are dropped so a
                            // refresh replaces the list rather than appending to it.
                            if (firstPage && mSceneEntities.size() > 0) {
                                mSceneEntities.clear();
                                adapter.notifyDataSetChanged();
                            }

                            List<ConcertLiveShotEntity> sceneEntities = result.getResponseData().getConcerts();
                            // A missing or empty page adds nothing and leaves the listener's state
                            // unreset; resetState runs only after items arrive.
                            if (sceneEntities != null && sceneEntities.size() > 0) {
                                showContent();
                                mSceneEntities.addAll(sceneEntities);
                                mLoadMoreListener.resetState();
                                adapter.notifyDataSetChanged();
                            }

                            // Shows the empty view whenever nothing is loaded, including when a
                            // page 1 with no items follows the clearing of the old list.
                            if (mSceneEntities == null || mSceneEntities.size() == 0) {
                                showEmptyView();
                            }
                            // Cleared on every accepted response so the next scroll can trigger
                            // another load.
                            mLoadMoreListener.setLoading(false);
                            loadMoreView.setVisibility(View.GONE);
                        }


                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Like the success path, the error path stops the spinner, clears the
                        // loading flag and hides the progress bar, and it shows the error view in
                        // place of the list.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        showErrorVew();
                        mLoadMoreListener.setLoading(false);
                        loadMoreView.setVisibility(View.GONE);
                    }
                }).execute(new DefaultRetryPolicy());
    }


    /**
     * Tells the server that a live shot was viewed, using the application context; both listeners
     * are empty, so success and failure are ignored.
     */
    public void updateLiveShotViewCount(long concert_liveshot_id) {
        new HMWrapRequest.Builder<ResponseEntity<Integer>>(
                getActivity().getApplicationContext(),
                new TypeReference<ResponseEntity<Integer>>() {
                },
                String.format("/liveshot/update_liveshot_viewed_count?concert_liveshot_id=%1$s", concert_liveshot_id)).setListener(new HMBaseRequest.Listener<Integer>() {
            @Override
            public void onResponse(ResponseEntity<Integer> result) {
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }).execute();
    }
}
