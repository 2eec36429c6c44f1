/*
 * Abstract base for paged list screens: a vertical RecyclerView inside a swipe-refresh layout that
 * loads pages through signed HMAC requests. A subclass stores its adapter with setMyAdapter and
 * starts loading with setRequestFilter, passing a URL format string plus up to three arguments.
 * Each request adds the current page number as the last format argument and then advances it.
 * Responses go to getMyResult, which fills the shared list from getmList. Pull-to-refresh and
 * retry reset to page 1, and after a refresh the load-more listener is attached so scrolling
 * requests further pages.
 */
package com.cynofen.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cynofen.app.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshActivity extends CyraRoStateActivity {

    /**
     * Next page to request, starting at 1. It is incremented as each URL is built, so during a
     * response it points one past the page just fetched.
     */
    private int currentPageIndex = 1;
    /**
     * Created in initData, so it is null until onCreate reaches that step.
     */
    private List<Object> mList;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.Adapter adapter;

    /**
     * Created in initViews but attached to the RecyclerView only in the refresh handler.
     */
    private OnLoadMoreListener mLoadMoreListener;

    // Last non-empty filter, reused for refresh, retry and paging
    private Object[] requestFilter;

    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_to_refresh, true);
        // Every field here is required, so binding must follow the layout set by the previous
        // call.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response handler clear old rows before the
                // subclass adds fresh ones.
                currentPageIndex = 1;
                if (mLoadMoreListener != null) {
                    mRecycleView.addOnScrollListener(mLoadMoreListener);
                }
                requestService();
            }
        });
        // onLoadMore ignores its page argument and relies on currentPageIndex instead.
        mLoadMoreListener = new OnLoadMoreListener(layoutManager, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                requestService();
            }

            @Override
            public void onItemSwitch(int lastPosition, int state) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {

            }
        };
        // The loading panel stays visible until a response hides it.
        showLoadingView();
    }

    private void initData() {
        mList = new ArrayList<>();
        // Installs the adapter stored by setMyAdapter, so a subclass must call that before
        // super.onCreate. A later call only updates the field.
        mRecycleView.setAdapter(adapter);
        // With no stored filter, the first request waits until the subclass calls
        // setRequestFilter with a filter.
        if (requestFilter != null) {
            setRequestFilter();
        }
    }

    protected void setMyAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * With no arguments this requests with the stored filter, and requestService throws if none is
     * stored. The page index is not reset here, so a new filter continues from the current page
     * unless a refresh or retry resets it.
     */
    protected void setRequestFilter(Object... objects) {
        if (objects.length > 0) {
            requestFilter = objects;
        }
        requestService(objects);
    }

    /**
     * objects[0] is a format string; the remaining objects and the page index are its arguments.
     */
    private void requestService(Object... objects) {
        // Refresh, retry and load-more pass no arguments, so they reuse the stored filter.
        if (objects.length == 0 && requestFilter != null) {
            objects = requestFilter;
        }
        // Past page 1 this is a load-more request, so the listener is marked busy and the footer
        // spinner is shown.
        if (currentPageIndex > 1) {
            mLoadMoreListener.setLoading(true);
            loadMoreView.setVisibility(View.VISIBLE);
        }
        String requestURL = null;
        // For example, ("%s/list/%d", "abc") with the index at 1 builds "abc/list/1" and leaves
        // the index at 2.
        if (objects.length == 1) {
            requestURL = String.format((String) objects[0], currentPageIndex++);
        } else if (objects.length == 2) {
            requestURL = String.format((String) objects[0], objects[1], currentPageIndex++);
        } else if (objects.length == 3) {
            requestURL = String.format((String) objects[0], objects[1], objects[2], currentPageIndex++);
        } else if (objects.length == 4) {
            requestURL = String.format((String) objects[0], objects[1], objects[2], objects[3], currentPageIndex++);
        } else {
            // Zero objects, or more than four, cannot form a URL and end in an
            // IllegalArgumentException.
            throw new IllegalArgumentException("少年，参数多了");
        }
        new HMACWrapRequest.Builder<>(this,
                new TypeReference<HMACResponseEntity<Object>>() {
                },
                requestURL)
                .setListener(new HMACRequest.Listener<Object>() {
                    @Override
                    public void onResponse(HMACResponseEntity<Object> result) {
                        hideLoadingView();
                        if(mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // An index of 2 here means page 1 was just fetched (first load, refresh or
                        // retry), so earlier rows are cleared before the subclass adds new ones.
                        if (currentPageIndex == 2 && mList != null &&mList.size() >0 ) {
                            mList.clear();
                        }
                        getMyResult(result.getResponseData());
                        // Emptiness is judged on the whole list, so an empty later page leaves
                        // existing rows visible.
                        if(mList != null && mList.size() != 0){
                            showContent();
                        }else {
                            showEmptyView();
                        }
                        // Re-enables the listener so it can ask for the next page.
                        mLoadMoreListener.resetState();
                        mLoadMoreListener.setLoading(false);
                        loadMoreView.setVisibility(View.GONE);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if(mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The page index has already advanced, so a later load-more asks for the
                        // following page, while retry resets it to 1.
                        showErrorVew();
                        mLoadMoreListener.setLoading(false);
                        loadMoreView.setVisibility(View.GONE);
                    }
                })
                .execute();
    }

    /**
     * Subclasses add rows here from getMyResult. It is null before onCreate.
     */
    public List<Object> getmList(){
        return mList;
    }

    @Override
    public void onRetryClicked() {
        showLoadingView();
        currentPageIndex = 1;
        requestService();
    }

    @Override
    public void hideContent() {
        // Clears the rows and refreshes the adapter, and does nothing until both the list and the
        // adapter exist.
        if (mList != null && adapter!= null) {
            mList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContent() {
        hideLoadingView();
        loadingView.setVisibility(View.INVISIBLE);
        loadMoreView.setVisibility(View.GONE);
    }

    /**
     * Hands each page's response data to the subclass, which adds its rows to getmList().
     */
    public abstract void getMyResult(Object result);

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied right after finish, so the screen slides out to the right.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
    }
}
