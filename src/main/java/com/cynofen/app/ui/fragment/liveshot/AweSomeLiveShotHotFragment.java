/*
 * Shows one channel's travel entries as a paged, pull-to-refresh vertical list. onCreateView reads
 * the channel type from the arguments, builds the list and sends the first request. requestService
 * sends one signed page request per call, and its response handler replaces or appends rows, hides
 * the spinners and detaches the scroll listener at the last page. Pull-to-refresh and retry both
 * reset the page counter to 1 and reattach the scroll listener before requesting. The scroll
 * listener's onLoadMore asks for the following pages.
 */
package com.cynofen.app.ui.fragment.liveshot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.cyraro.app.lib.model.liveshot.ChannelTravelEntity;
import com.cyraro.app.lib.model.liveshot.ChannelTravelRoot;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ChannelTravelListAdapter;
import com.cynofen.app.base.CyraRoStateFragment;

import java.util.ArrayList;
import java.util.List;

public class AweSomeLiveShotHotFragment extends CyraRoStateFragment {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;
    private ChannelTravelListAdapter mListAdapter;
    /**
     * Holds the page the next request will ask for. requestService increments it while building
     * the URL, so during a request it already points at the following page.
     */
    private int currentPageIndex = 1;

    private OnLoadMoreListener mLoadMoreListener;
    private String type;
    private List<ChannelTravelEntity> mLists;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_traval, container, false);
        ButterKnife.bind(this, view);
        // The type read here is put into every request URL.
        if (getArguments().getString("type") != null) {
            type = getArguments().getString("type");
            currentPageIndex = 1;
        }
        // Order matters: requestService uses mLoadMoreListener and the bound views, so the list
        // must be set up before it runs.
        initRecyclerView();
        showLoadingView();
        requestService();
        return view;
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPageIndex = 1;
                // Removing before adding keeps a single registration. It also restores the
                // listener if a last-page response had detached it.
                mRecycleView.removeOnScrollListener(mLoadMoreListener);
                mRecycleView.addOnScrollListener(mLoadMoreListener);
                requestService();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        // Only onLoadMore acts: it calls requestService, which uses the fragment's own counter
        // rather than the page number passed in.
        mLoadMoreListener = new OnLoadMoreListener(layoutManager, 1) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {

            }

            @Override
            public void onLoadMore(int current_page) {
                requestService();
            }

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }
        };
        // The adapter holds this same list object, so responses change mLists in place and then
        // notify the adapter.
        mLists = new ArrayList<>();
        mListAdapter = new ChannelTravelListAdapter(getActivity(), mLists);
        mRecycleView.setAdapter(mListAdapter);
        mRecycleView.addOnScrollListener(mLoadMoreListener);
    }


    private void requestService() {
        // Only follow-up pages show the small bottom spinner. Page 1 relies on the full loading
        // view or the swipe indicator. Every page marks the listener as loading.
        mLoadMoreListener.setLoading(true);
        if (currentPageIndex > 1) {
            loadMoreView.setVisibility(View.VISIBLE);
        }
        // The URL is the string resource formatted with the type and the page number. Because of
        // the post-increment, a first request asks for page 1 and leaves the counter at 2.
        new HMACWrapRequest.Builder<>(getActivity(), new TypeReference<HMACResponseEntity<ChannelTravelRoot>>() {
        }, String.format(getResources().getString(R.string.net_channel_travel), type, currentPageIndex++))
                .setListener(new HMACRequest.Listener<ChannelTravelRoot>() {
                    @Override
                    public void onResponse(HMACResponseEntity<ChannelTravelRoot> response) {
                        // Responses that arrive after the fragment is no longer active are dropped
                        // without touching any view.
                        if (isFragmentActive()) {
                            loadingView.setVisibility(View.INVISIBLE);
                            loadMoreView.setVisibility(View.INVISIBLE);
                            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            // A null at any level or an empty result list counts as empty and
                            // shows the empty view, whatever page was requested.
                            if (response.getResponseData() != null && response.getResponseData().getResult() != null && response.getResponseData().getResult().size() > 0) {
                                ChannelTravelRoot root = response.getResponseData();
                                mLoadMoreListener.resetState();
                                mLoadMoreListener.setLoading(false);
                                // A counter of 2 means this answers a page 1 request (first load,
                                // refresh or retry), so old rows are replaced rather than
                                // appended. For example, a refresh asks for page 1, the counter
                                // becomes 2, and the list is cleared and then refilled.
                                if (currentPageIndex == 2 && mLists != null && mLists.size() > 0) {
                                    mLists.clear();
                                }
                                if (mLists != null && mListAdapter != null) {
                                    mLists.addAll(root.getResult());
                                    mListAdapter.notifyDataSetChanged();
                                }
                                // Once the last page arrives, the scroll listener is detached, so
                                // scrolling sends no more requests until refresh or retry adds it
                                // back.
                                if (response.getResponseData().getPage().isLastPage()) {
                                    loadMoreView.setVisibility(View.INVISIBLE);
                                    mRecycleView.removeOnScrollListener(mLoadMoreListener);
                                }
                                showContent();
                            } else {
                                showEmptyView();
                            }
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On failure both spinners are hidden, the error state is shown, and a
                        // running refresh indicator is stopped.
                        loadingView.setVisibility(View.INVISIBLE);
                        loadMoreView.setVisibility(View.INVISIBLE);
                        showErrorVew();
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).execute();
    }

    @Override
    public void onRetryClicked() {
        // Retry restarts from page 1 and reattaches the scroll listener the same way
        // pull-to-refresh does, so a list that had reached its last page can page again.
        currentPageIndex = 1;
        if (mLoadMoreListener != null) {
            mRecycleView.removeOnScrollListener(mLoadMoreListener);
            mRecycleView.addOnScrollListener(mLoadMoreListener);
        }
        requestService();
    }

    @Override
    public void hideContent() {
        // Clearing the shared list and notifying the adapter removes the visible rows as well as
        // the loading view.
        hideLoadingView();
        if (mLists != null && mListAdapter != null) {
            mLists.clear();
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showContent() {
        hideLoadingView();
        hideErrorView();
        loadingView.setVisibility(View.INVISIBLE);
        // GONE here, rather than INVISIBLE as elsewhere, takes the bottom spinner out of the
        // layout once content is shown.
        loadMoreView.setVisibility(View.GONE);
    }
}
