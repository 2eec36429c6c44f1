/*
 * Shows, page by page, the live shots that one user posted under one concert live shot, and closes
 * itself if there are none. onCreate reads the user id, concert live shot id and guru flag from
 * the intent, and only builds the list when the concert extra is present. Every onResume, pull to
 * refresh and retry starts again at page 1, and scrolling near the end asks for the next page.
 * requestSceneLiveShots shares currentPageIndex with its callbacks: the field is advanced when a
 * request is sent, a response for an older page is ignored, and an error rolls the field back. The
 * floating button opens the full detail list, and tapping an entry opens a player or a detail
 * screen.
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
 * 个人参与过的演唱会下得Live shot
 */
public class PersonalConcertPostLiveShotActivity extends CyraRoStateActivity {

    @BindView(R.id.fab_more)
    FloatingActionButton fabMore;
    @BindView(R.id.personal_concert_live_shot_list)
    RecyclerView personalConcertLiveShotList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;

    /**
     * Backing list for the adapter. It is cleared and appended in place, never replaced, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<LiveShotEntity> liveShots = new ArrayList<>();
    private String userId;
    private long concertLiveShotId;
    private LiveShotListAdapter adapter;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Next page to request, starting at 1. A sent request moves it one ahead, so while page n is
     * in flight it holds n + 1.
     */
    private int currentPageIndex = 1;

    /**
     * This flag is only read from the intent and forwarded to the detail list screen.
     */
    boolean isGuruPost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_concert_post_live_shot);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("PARA_USER_ID_KEY")) {
            userId = getIntent().getStringExtra("PARA_USER_ID_KEY");
        }
        if (getIntent().hasExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY")) {
            // initView runs only inside this branch. Without this extra the adapter stays null,
            // and requestSceneLiveShots then only hides the loading view.
            concertLiveShotId = getIntent().getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1);
            isGuruPost = getIntent().getBooleanExtra("PARA_IS_GURU_POST_KEY", false);

            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, and the page-1 response replaces the list
        // rather than appending to it.
        currentPageIndex = 1;
        showLoadingView();
        requestSceneLiveShots();
    }

    /**
     * 初始化ToolBar
     */
    private void initToolBar() {
        if (getIntent().hasExtra("PARA_SCENE_LIST_ID_TITLE")) {
            getToolbar().setTitle(getIntent().getStringExtra("PARA_SCENE_LIST_ID_TITLE"));
        }
    }

    /**
     * 进入Live shot列表页
     */
    @OnClick(R.id.fab_more)
    void onMoreButtonClick() {
        Intent intent = new Intent(this, LiveShotDetailListActivity.class);
        intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", concertLiveShotId);
        intent.putExtra("PARA_IS_GURU_POST_KEY", isGuruPost);
        intent.putExtra("PARA_ENTER_LIVE_SHOT_LIST_FROM_ACCOUNT", true);
        startActivity(intent);
    }


    /**
     * @description 初始化布局参数
     */
    private void initView() {
        initToolBar();

        // The same color is given three times, so the refresh spinner shows a single color.
        swipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1. The refresh spinner is switched off in both the
                // response and the error callback.
                currentPageIndex = 1;
                requestSceneLiveShots();
            }
        });

        // List view
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        personalConcertLiveShotList.setLayoutManager(llm);
        personalConcertLiveShotList.setHasFixedSize(true);
        // onLoadMore ignores the page number it is given. The page comes from currentPageIndex.
        mLoadMoreListener = new OnLoadMoreListener(llm, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                requestSceneLiveShots();
            }

            @Override
            public void onItemSwitch(int lastPosition, int state) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {

            }
        };
        adapter = new LiveShotListAdapter(this, liveShots);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                LiveShotEntity entity = adapter.getDetailEntities(position);
                // Media with type 3 opens PlayerActivity with the ids, the video id, the living
                // flag and a host account built from the entry's user fields. Every other type
                // opens LiveShotActivity with just the two ids.
                if (entity.getShoot_medium().getType() == 3) {
                    Intent intent = new Intent(PersonalConcertPostLiveShotActivity.this, PlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("PARA_CONCERT_ID_KEY", entity.getConcert_id());
                    bundle.putLong("PARA_LIVE_SHOT_ID_KEY", entity.getLiveshot_id());
                    bundle.putString("extra_video_id", entity.getShoot_medium().getVideo_id());
                    bundle.putBoolean("IS_LIVING_KEY", entity.getShoot_medium().isLiving());
                    bundle.putParcelable("HOST_ACCOUNT_INFO_KEY",
                            new UserBaseEntity(entity.getUser_id(), entity.getUser_display_name(), entity.getUser_display_name(),
                                    entity.getUser_avatar(), entity.getUser_display_name(), false, entity.is_guru_user()));
                    intent.putExtras(bundle);
                    intent.putExtra("PARA_LIVE_SHOT_ENTITY_KEY", entity);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                } else {
                    Intent intent = new Intent(PersonalConcertPostLiveShotActivity.this, LiveShotActivity.class);
                    intent.putExtra("PARA_CONCERT_ID_KEY", entity.getConcert_id());
                    intent.putExtra("PARA_LIVE_SHOT_ID_KEY", entity.getLiveshot_id());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
                }
            }
        });

        // The detail tap always opens LiveShotActivity, whatever the media type.
        adapter.setEnterDetailClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LiveShotEntity entity = adapter.getDetailEntities(position);
                Intent intent = new Intent(PersonalConcertPostLiveShotActivity.this, LiveShotActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", entity.getConcert_id());
                intent.putExtra("PARA_LIVE_SHOT_ID_KEY", entity.getLiveshot_id());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_fade_in_right, R.anim.hold);
            }
        });
        personalConcertLiveShotList.setAdapter(adapter);
        // The load-more listener is registered after the adapter is set, so scrolling can trigger
        // requestSceneLiveShots.
        personalConcertLiveShotList.addOnScrollListener(mLoadMoreListener);

        fabMore.attachToRecyclerView(personalConcertLiveShotList);
        // The button's word slides away and back with it.
        final View moreLabel = findViewById(R.id.fab_more_label);
        fabMore.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The label copies the button's vertical offset on every frame. Returning true
                // lets the frame draw.
                moreLabel.setTranslationY(fabMore.getTranslationY());
                return true;
            }
        });
    }


    /**
     * 请求个人在演唱会中的LiveShot
     */
    private void requestSceneLiveShots() {

        // Pages after the first show the footer spinner. Every sent request blocks further
        // load-more triggers until the response or error clears them.
        if (currentPageIndex > 1) {
            loadMoreView.setVisibility(View.VISIBLE);
        }

        // This needs both a user id and a built list. Otherwise nothing is sent, and only the
        // loading overlay is removed.
        if (!StringUtil.isEmpty(userId) && adapter != null) {
            mLoadMoreListener.setLoading(true);
            // Post-increment: the request carries the current page, and the field moves to the
            // next one. For example, with the field at 1, page 1 is requested and the field
            // becomes 2.
            final int requestedPage = currentPageIndex++;
            new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<PersonalPostLiveShotResponseEntity>>() {
            },
                    String.format("/account/view_my_liveshots?user_id=%1$s&concert_liveshot_id=%2$s&page_index=%3$s", userId, concertLiveShotId, requestedPage))
                    .setListener(new HMBaseRequest.Listener<PersonalPostLiveShotResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<PersonalPostLiveShotResponseEntity> result) {
                            // This drops a response if a later request has moved the field since.
                            // For example, page 1 is sent (field 2), then page 2 (field 3); page 1
                            // then arrives, and 1 != 3 - 1, so it is ignored.
                            if (requestedPage != currentPageIndex - 1) {
                                return;
                            }
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            List<LiveShotEntity> liveShotEntities = result.getResponseData().getLiveshots();
                            // A response that passed the check above with the field at 2 is for
                            // page 1. It clears the old entries, so a reload replaces the list,
                            // while later pages append.
                            if (currentPageIndex == 2) {
                                if (liveShots != null && liveShots.size() > 0) {
                                    liveShots.clear();
                                }
                            }

                            if (liveShotEntities != null && liveShotEntities.size() > 0) {
                                // The toolbar title and the adapter's concert name both come from
                                // the first entry of the page.
                                getToolbar().setTitle(result.getResponseData().getLiveshots().get(0).getShort_name());
                                adapter.setConcertShorName(result.getResponseData().getLiveshots().get(0).getShort_name());
                                liveShots.addAll(liveShotEntities);
                                // The load-more state is reset only when the page actually added
                                // entries.
                                mLoadMoreListener.resetState();
                                adapter.notifyDataSetChanged();
                            }

                            // If the list is still empty after merging, the screen closes rather
                            // than showing an empty state.
                            if (liveShots.size() > 0) {
                                showContent();
                            } else {
                                finish();
                            }
                            // This clears the loading flag set before the request so the next
                            // scroll can ask for another page, and hides the footer spinner.
                            mLoadMoreListener.setLoading(false);
                            loadMoreView.setVisibility(View.GONE);
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // currentPageIndex was already advanced when the request was built and
                            // is rolled back here if no newer request has moved it since.
                            if (currentPageIndex == requestedPage + 1) {
                                // For example, page 3 fails while the field is 4. The field goes
                                // back to 3, so the next load-more asks for page 3 again.
                                currentPageIndex = requestedPage;
                            }
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            mLoadMoreListener.setLoading(false);
                            loadMoreView.setVisibility(View.GONE);
                            // The list is kept as it was. Only the loading overlay is removed, and
                            // no error view is shown.
                            hideLoadingView();
                        }
                    }).execute();
        } else {
            hideLoadingView();
        }
    }

    @Override
    public void onRetryClicked() {
        // Retry starts over at page 1, like a pull to refresh.
        currentPageIndex = 1;
        requestSceneLiveShots();
    }

    @Override
    public void hideContent() {
        // Only the swipe layout, which wraps the list, is hidden.
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // This clears the loading, empty and error views before revealing the swipe layout and the
        // list.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }
}
