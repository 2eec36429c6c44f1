/*
 * Shows the singers a user follows as a paged list fetched with HMACWrapRequest, loading more as
 * the list scrolls and starting over from page one on pull-to-refresh, retry and every resume.
 * currentPageIndex holds the next page to fetch; requestSingerFocus puts it in the URL and
 * increments it before the response comes back, so a handler that sees 2 knows page one just
 * arrived and replaces the old items. The load-more scroll listener is removed and re-added before
 * a refresh or resume, so it is never registered twice, and it is removed once the response marks
 * the last page. The list object is shared with the adapter, which is notified after each append.
 */
package com.cynofen.app.ui.activity.singer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.base.PageInfo;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.singer.SingerFocusData;
import com.cyraro.app.lib.model.singer.SingerFoucsEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.SingerFocusAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.callback.SingerFocusItemOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class SingerFocusActivity extends CyraRoStateActivity {

    @BindView(R.id.singer_focus_recycle)
    RecyclerView mRecyclerView;

    @BindView(R.id.singer_focus_swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    /**
     * Same instance the adapter renders; responses append to it or clear it, and never replace it.
     */
    private List<SingerFoucsEntity> mSingerFocusLists;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Next page to request, starting at 1; it is already one ahead while a request is in flight.
     */
    private int currentPageIndex = 1;
    private boolean isLast = false;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    private String userId;
    private static final String PARA_USER_ID_KEY = "PARA_USER_ID_KEY";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_shadow)
    View toolbarShadow;

    SingerFocusAdapter singerFocusAdapter;

    @BindView(R.id.singer_focus_iv)
    ImageView buttom_iv;
    List<SingerFoucsEntity> mList;

    private String data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_focus, true);
        ButterKnife.bind(this);
        initViews();
        // The loading view stays up until the first response or error hides it.
        showLoadingView();
        // Uses the id passed by launch; a missing or empty extra falls back to
        // AppUtil.getUserId(). This runs before onResume issues the first request, so userId is
        // set by then.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(PARA_USER_ID_KEY))) {
            userId = getIntent().getStringExtra(PARA_USER_ID_KEY);
        } else {
            userId = AppUtil.getUserId();
        }
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color,
                R.color.hot_music_color, R.color.hot_music_color);
        swipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Removing before adding keeps a single registration, and re-adds the
                        // listener if a previous last page had removed it.
                        currentPageIndex = 1;
                        mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                        mRecyclerView.addOnScrollListener(mLoadMoreListener);
                        requestSingerFocus();
                    }
                });
        final LinearLayoutManager llm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);

        mLoadMoreListener = new OnLoadMoreListener(llm,1) {
            @Override
            public void onLoadMore(int current_page) {
                // The listener's page number is ignored; the page comes from currentPageIndex.
                requestSingerFocus();
            }

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {

            }
        };
        mSingerFocusLists = new ArrayList<>();
        singerFocusAdapter = new SingerFocusAdapter(this, mSingerFocusLists,
                new SingerFocusItemOnClickListener() {
                    @Override
                    public void onItemClicked(SingerFoucsEntity singerFoucsEntity) {
                        Intent intent = new Intent(SingerFocusActivity.this, SingerDetailActivity.class);
                        // The detail screen receives the clicked singer's id under the
                        // PARA_SINGER_ID_KEY extra.
                        intent.putExtra("PARA_SINGER_ID_KEY", singerFoucsEntity.getId());
                        startActivity(intent);
                    }
                });
        mRecyclerView.setAdapter(singerFocusAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreListener);
    }

    private void requestSingerFocus() {
        // Only later pages show the footer spinner; the first page relies on the full loading
        // view or the swipe indicator. Every page flags load-more as busy.
        mLoadMoreListener.setLoading(true);
        // The ">" test keeps the footer hidden for page 1, where currentPageIndex has been reset
        // to 1.
        if (currentPageIndex > 1) {
            loadMoreView.setVisibility(View.VISIBLE);
        }

        // The post-increment sends the current page and advances the index, e.g. index 1 builds
        // the URL for page 1 and leaves the field at 2 for the handler.
        final String focusUsersUrl = String.format(
                getString(R.string.net_focus_singer), userId, currentPageIndex++);
        new HMACWrapRequest.Builder<SingerFocusData>(this,
                new TypeReference<HMACResponseEntity<SingerFocusData>>() {
                }, focusUsersUrl).setListener(new HMACRequest.Listener<SingerFocusData>() {
            @Override
            public void onResponse(HMACResponseEntity<SingerFocusData> result) {
                // Indicators are hidden before the isFinishing check, so they are cleared even
                // when the result is dropped.
                loadMoreView.setVisibility(View.INVISIBLE);
                hideLoadingView();
                if (SingerFocusActivity.this.isFinishing()) {
                    return;
                }

                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                PageInfo pageInfo = result.getResponseData().getPage();
                // Whether the server has more pages after this one decides both the adapter's
                // finished state and the listener removal below.
                isLast = pageInfo.is_last_page();

                List<SingerFoucsEntity> entitis = result.getResponseData().getSingers();

                // The first page was just requested, so the old list is replaced
                if (currentPageIndex == 2 && mSingerFocusLists != null
                        && mSingerFocusLists.size() > 0) {
                    mSingerFocusLists.clear();
                }
                // The adapter learns whether more pages follow.
                singerFocusAdapter.setFinished(isLast);

                // An empty page leaves the list as it is and skips both resetState and the adapter
                // refresh.
                if (entitis != null && entitis.size() > 0) {
                    mSingerFocusLists.addAll(entitis);
                    mLoadMoreListener.resetState();
                    singerFocusAdapter.notifyDataSetChanged();
                }

                // The empty view appears only when nothing has accumulated at all, e.g. page one
                // came back with zero singers.
                if (mSingerFocusLists.size() > 0) {
                    showContent();
                } else {
                    showEmptyView();
                }

                mLoadMoreListener.setLoading(false);
                if (loadMoreView != null) {
                    loadMoreView.setVisibility(View.GONE);
                }
                // On the last page the bottom image is shown and scroll loading stops until a
                // refresh or resume re-adds the listener.
                if (isLast) {
                    buttom_iv.setVisibility(View.VISIBLE);
                    mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                }
            }
        }).setErrorListener(new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only indicators and the loading flag are reset here; the list and
                // currentPageIndex stay as they were.
                loadMoreView.setVisibility(View.INVISIBLE);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                hideLoadingView();
                mLoadMoreListener.setLoading(false);

                loadMoreView.setVisibility(View.GONE);
            }
        }).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLoadMoreListener != null) {
            mRecyclerView.removeOnScrollListener(mLoadMoreListener);
            mRecyclerView.addOnScrollListener(mLoadMoreListener);
        }
        currentPageIndex = 1;
        requestSingerFocus();
    }


    @Override
    public void onRetryClicked() {
        // Reloads from page one without re-adding the scroll listener.
        currentPageIndex = 1;
        requestSingerFocus();
    }
    @Override
    public void hideContent() {
        // Hiding the refresh container hides the list inside it.
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent(){
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }


    /**
     * The userId goes in as the PARA_USER_ID_KEY extra; a null or empty value makes the screen
     * show the current user's follows.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, SingerFocusActivity.class);
        intent.putExtra(PARA_USER_ID_KEY, userId);
        context.startActivity(intent);
    }
}
