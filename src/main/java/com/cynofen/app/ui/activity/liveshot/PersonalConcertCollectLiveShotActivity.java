/*
 * Shows one user's tracked live shots for a single concert live shot, fetched page by page and
 * appended to a list shared with the adapter. onCreate reads the user and concert ids from the
 * intent and builds the views only when the concert id is present. onResume, pull-to-refresh and
 * retry reset currentPageIndex to 1, and scrolling near the end asks for the next page. Each
 * request post-increments currentPageIndex. Responses for a page that is no longer current are
 * dropped, and a failed request rolls the counter back. The activity finishes when a response
 * leaves the list empty.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melnykov.fab.FloatingActionButton;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotEntity;
import com.cyraro.app.lib.model.liveshot.PersonalPostLiveShotResponseEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotListAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.lib.yizhibo.ui.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏的音乐现场
 */
public class PersonalConcertCollectLiveShotActivity extends CyraRoStateActivity {

    /**
     * These four fields are filled by the generated ViewBinder and set back to null when it
     * unbinds.
     */
    @BindView(R.id.personal_concert_live_shot_list)
    RecyclerView personalConcertLiveShotList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;

    @BindView(R.id.fab_more)
    FloatingActionButton fabMore;

    private long concertLiveShotId;
    private LiveShotListAdapter adapter;
    /**
     * This is the same list object the adapter was built with, so adding to or clearing it and
     * then calling notifyDataSetChanged updates the screen. It must not be reassigned.
     */
    private List<LiveShotEntity> liveShots = new ArrayList<>();
    /**
     * The 1-based page the next request will ask for. It runs one ahead of the page most recently
     * sent, because the request takes it and then increments it.
     */
    private int currentPageIndex = 1;
    private OnLoadMoreListener mLoadMoreListener;
    boolean isGuruPost = false;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_personal_concert_collect_live_shot);
        ButterKnife.bind(this);
        // If this id is empty, requestSceneLiveShots sends nothing and only hides the loading
        // view.
        userId = getIntent().getStringExtra("PARA_USER_ID_KEY");
        // Without this extra, initView is skipped, so the adapter and load-more listener stay
        // null. Every request path then falls into the hideLoadingView branch.
        if (getIntent().hasExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY")) {
            concertLiveShotId = getIntent().getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1);
            isGuruPost = getIntent().getBooleanExtra("PARA_IS_GURU_POST_KEY", false);
            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1. The old items stay visible until the
        // page 1 response clears them.
        currentPageIndex = 1;
        showLoadingView();
        requestSceneLiveShots();
    }

    @OnClick(R.id.fab_more)
    void onMoreButtonClick() {
        Intent intent = new Intent(this, LiveShotDetailListActivity.class);
        // The same concert id and guru flag this activity received are passed on, plus a flag
        // marking entry from the account screens.
        intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", concertLiveShotId);
        intent.putExtra("PARA_IS_GURU_POST_KEY", isGuruPost);
        intent.putExtra("PARA_ENTER_LIVE_SHOT_LIST_FROM_ACCOUNT", true);
        startActivity(intent);
    }

    private void initToolBar() {
        // This title is only a placeholder. The first nonempty response replaces it with the first
        // item's short name.
        if (getIntent().hasExtra("PARA_SCENE_LIST_ID_TITLE")) {
            String title = getIntent().getStringExtra("PARA_SCENE_LIST_ID_TITLE");
            getToolbar().setTitle(title);
        }
    }

    private void initView() {
        initToolBar();
        swipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 without clearing the list. The page 1 response does
                // the clearing.
                currentPageIndex = 1;
                requestSceneLiveShots();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        personalConcertLiveShotList.setLayoutManager(llm);
        personalConcertLiveShotList.setHasFixedSize(true);
        // onLoadMore ignores its currentPage argument and relies on currentPageIndex, so the field
        // alone decides which page is fetched.
        mLoadMoreListener = new OnLoadMoreListener(llm, 1) {

            @Override
            public void onLoadMore(int currentPage) {
                requestSceneLiveShots();
            }

            @Override
            public void onItemSwitch(int lastPosition, int key) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState,
                                             int lastPosition) {

            }
        };
        adapter = new LiveShotListAdapter(this, liveShots);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Items whose shoot medium type is 3 open the player with concert, live shot,
                // video and host details. Any other type opens LiveShotActivity with only the
                // concert and live shot ids.
                if (adapter.getDetailEntities(position).getShoot_medium().getType() == 3) {
                    Intent intent = new Intent(PersonalConcertCollectLiveShotActivity.this, PlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("PARA_CONCERT_ID_KEY", adapter.getDetailEntities(position).getConcert_id());
                    bundle.putLong("PARA_LIVE_SHOT_ID_KEY", adapter.getDetailEntities(position).getLiveshot_id());
                    bundle.putString("extra_video_id", adapter.getDetailEntities(position).getShoot_medium().getVideo_id());
                    bundle.putBoolean("IS_LIVING_KEY", adapter.getDetailEntities(position).getShoot_medium().isLiving());
                    bundle.putParcelable("HOST_ACCOUNT_INFO_KEY", new UserBaseEntity(adapter.getDetailEntities(position).getUser_id(), adapter.getDetailEntities(position).getUser_display_name(), adapter.getDetailEntities(position).getUser_display_name(), adapter.getDetailEntities(position).getUser_avatar(), adapter.getDetailEntities(position).getUser_display_name(), false, adapter.getDetailEntities(position).is_guru_user()));
                    intent.putExtras(bundle);
                    intent.putExtra("PARA_LIVE_SHOT_ENTITY_KEY", adapter.getDetailEntities(position));
                    PersonalConcertCollectLiveShotActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                } else {
                    Intent intent = new Intent(PersonalConcertCollectLiveShotActivity.this, LiveShotActivity.class);
                    intent.putExtra("PARA_CONCERT_ID_KEY", adapter.getDetailEntities(position).getConcert_id());
                    intent.putExtra("PARA_LIVE_SHOT_ID_KEY", adapter.getDetailEntities(position).getLiveshot_id());
                    PersonalConcertCollectLiveShotActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                }
            }
        });
        // The detail entry always opens LiveShotActivity, whatever the item's medium type.
        adapter.setEnterDetailClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                LiveShotEntity liveShotEntity = adapter.getDetailEntities(position);

                Intent intent = new Intent(PersonalConcertCollectLiveShotActivity.this, LiveShotActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", liveShotEntity.getConcert_id());
                intent.putExtra("PARA_LIVE_SHOT_ID_KEY", liveShotEntity.getLiveshot_id());
                PersonalConcertCollectLiveShotActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
            }
        });
        personalConcertLiveShotList.setAdapter(adapter);
        personalConcertLiveShotList.addOnScrollListener(mLoadMoreListener);
        fabMore.attachToRecyclerView(personalConcertLiveShotList);
        // The button's word slides away and back with it.
        final View moreLabel = findViewById(R.id.fab_more_label);
        // attachToRecyclerView moves the button by its translationY as the list scrolls. Copying
        // that value before every draw keeps the label in step, and returning true lets each frame
        // draw.
        fabMore.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                moreLabel.setTranslationY(fabMore.getTranslationY());
                return true;
            }
        });
    }

    private void requestSceneLiveShots() {
        // Only follow-up pages show the bottom spinner. Page 1 relies on the loading view or the
        // pull-to-refresh indicator. Every sent request marks the load-more listener busy.
        if (currentPageIndex > 1) {
            loadMoreView.setVisibility(View.VISIBLE);
        }
        // adapter is set after mLoadMoreListener in initView, so checking adapter also ensures the
        // listener exists before setLoading is called.
        if (!StringUtil.isEmpty(userId) && adapter != null) {
            mLoadMoreListener.setLoading(true);
            // Captures the page before the post-increment in the URL below, so both callbacks know
            // which page they belong to.
            final int requestedPage = currentPageIndex;
            new HMWrapRequest.Builder<PersonalPostLiveShotResponseEntity>(
                    PersonalConcertCollectLiveShotActivity.this,
                    new TypeReference<ResponseEntity<PersonalPostLiveShotResponseEntity>>() {
                    },
                    String.format("/account/view_my_tracked_liveshots?user_id=%1$s&concert_liveshot_id=%2$s&page_index=%3$s", userId, concertLiveShotId, currentPageIndex++))
                    .setListener(new HMBaseRequest.Listener<PersonalPostLiveShotResponseEntity>() {
                        @Override
                        public void onResponse(
                                ResponseEntity<PersonalPostLiveShotResponseEntity> result) {
                            // Drops stale responses. For example, page 2 is sent and
                            // currentPageIndex becomes 3. A refresh then sets it to 1 and sends
                            // page 1, so it becomes 2. When the page 2 response arrives, 2 is not
                            // equal to 1, and it is ignored.
                            if (requestedPage != currentPageIndex - 1) {
                                return;
                            }
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            List<LiveShotEntity> liveShotEntities = result.getResponseData().getLiveshots();
                            // first page arrived: drop the previously shown items
                            if (currentPageIndex == 2 && liveShots != null && liveShots.size() > 0) {
                                liveShots.clear();
                            }
                            if (liveShotEntities != null && liveShotEntities.size() > 0) {
                                getToolbar().setTitle(result.getResponseData().getLiveshots().get(0).getShort_name());
                                adapter.setConcertShorName(result.getResponseData().getLiveshots().get(0).getShort_name());
                                liveShots.addAll(liveShotEntities);
                                // Called only when items were actually appended.
                                mLoadMoreListener.resetState();
                                adapter.notifyDataSetChanged();
                            }
                            // An empty page after later pages leaves the list nonempty and shows
                            // content. An empty page 1 leaves nothing, so the activity closes.
                            if(liveShots.size() > 0){
                                showContent();
                            } else {
                                finish();
                            }
                            mLoadMoreListener.setLoading(false);
                            loadMoreView.setVisibility(View.GONE);
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The counter is rolled back only if no newer request has moved it.
                            // For example, page 3 fails while the counter is still 4, so it
                            // returns to 3 and the next load retries page 3. If a refresh had
                            // already set it to 2, it is left alone.
                            if (currentPageIndex == requestedPage + 1) {
                                currentPageIndex = requestedPage;
                            }
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            mLoadMoreListener.setLoading(false);
                            loadMoreView.setVisibility(View.GONE);
                        }
                    }).execute();
        } else {
            // With no user id or no views built, nothing is requested, so the loading view is
            // hidden here to avoid a spinner that never ends.
            hideLoadingView();
        }

    }

    @Override
    public void onRetryClicked() {
        // Retry restarts from page 1, like a refresh.
        currentPageIndex = 1;
        requestSceneLiveShots();
    }

    @Override
    public void hideContent() {
        // Only the refresh layout is hidden. The state views are left to the base class.
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // The other state views are hidden before the refresh layout is shown, so only one state
        // is visible at a time.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

}
