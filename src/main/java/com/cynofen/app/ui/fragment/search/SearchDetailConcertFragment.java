/*
 * Shows concert search results for a keyword delivered through the shared StringObservable,
 * loading them page by page as the list scrolls. update stores the keyword, increments
 * searchGeneration, resets the page to 1 and calls requestService. requestService either shows the
 * empty layout for a blank keyword or sends a search request for the current page and advances the
 * page counter. The response listener appends results, drops stale ones when the first page
 * arrives, and detaches the scroll listener on the last page. Responses for an older keyword are
 * dropped by comparing generations. The fragment observes the singleton from onCreateView until
 * onDestroyView.
 */
package com.cynofen.app.ui.fragment.search;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.base.CyraroPage;
import com.cyraro.app.lib.model.concert.ConcertSecondEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.search.SearchConcertRoot;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertSecondListAdapter;
import com.cynofen.app.base.CyraRoFragment;
import com.cynofen.app.util.StringObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 演出
 */
public class SearchDetailConcertFragment extends CyraRoFragment implements Observer {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    /**
     * Holds the 1-based page number that the next request will ask for. It is advanced as each
     * request is built and moved back by one when a request for the current keyword fails.
     */
    private int currentPageIndex = 1;

    private List<ConcertSecondEntity> concertLists;
    private ConcertSecondListAdapter mListAdapter;
    private OnLoadMoreListener mLoadMoreListener;
    private String keyword;
    /**
     * Set by update so that the next request empties the list of the previous keyword's results
     * before loading.
     */
    private boolean isTextChanged = false;
    /**
     * True when the last requestService call found a blank keyword. It is read when a response
     * arrives.
     */
    private boolean isEmpty = false;
    /**
     * Incremented for each new keyword so that responses to an earlier keyword are ignored.
     */
    private int searchGeneration = 0;

    public SearchDetailConcertFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_detail, container, false);
        ButterKnife.bind(this, view);
        initData();
        // Registers for keyword changes. The matching removal is in onDestroyView, so updates stop
        // once the view is gone.
        StringObservable.getInstance().addObserver(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps the listener registered once. It also puts the listener
        // back if a last page had detached it.
        if (null != mLoadMoreListener) {
            mRecycleView.removeOnScrollListener(mLoadMoreListener);
            mRecycleView.addOnScrollListener(mLoadMoreListener);
        }
    }

    @Override
    public void onDestroyView() {
        StringObservable.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    private void initData() {
        concertLists = new ArrayList<>();
        mListAdapter = new ConcertSecondListAdapter(getActivity(), concertLists);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        // Only onLoadMore does any work: it requests the next page for the current keyword.
        mLoadMoreListener = new OnLoadMoreListener(mLinearLayoutManager, 1) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int totalItemCount) {
            }

            @Override
            public void onLoadMore(int current_page) {
                requestService();
            }

            @Override
            public void onItemSwitch(int position, int total) {
            }
        };
        mRecycleView.addOnScrollListener(mLoadMoreListener);
        mRecycleView.setAdapter(mListAdapter);
    }

    private void requestService() {
        // Does nothing while the fragment is not added, since the code below needs the activity
        // and its resources.
        if (isAdded()) {
            if (TextUtils.isEmpty(keyword)) {
                isEmpty = true;
                isShowEmptyLayout(true);
            } else {
                isEmpty = false;
                isShowEmptyLayout(false);
                // Clears the list on the first request after a keyword change, so old results are
                // not shown above the new ones.
                if (isTextChanged) {
                    concertLists.clear();
                    mListAdapter.notifyDataSetChanged();
                    isTextChanged = false;
                }
                // Pages after the first show the small footer spinner and mark the listener as
                // loading. The first page shows the full loading layout instead.
                if (currentPageIndex > 1) {
                    loadMoreView.setVisibility(View.VISIBLE);
                    mLoadMoreListener.setLoading(true);

                } else
                    loadingView.setVisibility(View.VISIBLE);
                // Captures the generation when the request is sent. Callbacks compare it with the
                // field, so once update has incremented it, a response for the older keyword does
                // nothing.
                final int requestGeneration = searchGeneration;

                // The URL fills a string resource template with the encoded keyword, the type
                // "concert" and the page. Because of the post-increment, the first call asks for
                // page 1 and leaves the counter at 2.
                new HMACWrapRequest.Builder<>(getActivity(), new TypeReference<HMACResponseEntity<SearchConcertRoot>>() {
                }, String.format(getResources().getString(R.string.net_search), Uri.encode(keyword), "concert", currentPageIndex++))
                        .setListener(new HMACRequest.Listener<SearchConcertRoot>() {
                            @Override
                            public void onResponse(HMACResponseEntity<SearchConcertRoot> response) {
                                if (isFragmentActive() && requestGeneration == searchGeneration) {
                                    if (response.getResponseData() != null && response.getResponseData().getResult() != null && response.getResponseData().getResult().size() > 0) {
                                        loadMoreView.setVisibility(View.INVISIBLE);
                                        loadingView.setVisibility(View.INVISIBLE);
                                        isShowEmptyLayout(false);
                                        mLoadMoreListener.resetState();
                                        mLoadMoreListener.setLoading(false);
                                        CyraroPage page = response.getResponseData().getPage();
                                        // The counter is 2 here when page 1 was the last page
                                        // requested, so anything still in the list is dropped
                                        // before the first page is added.
                                        if (currentPageIndex == 2 && concertLists != null && concertLists.size() > 0) {
                                            concertLists.clear();
                                        }
                                        // On the last page, the scroll listener is detached so no
                                        // further page is requested. update and onResume add it
                                        // back.
                                        boolean isFinish = page.isLastPage();
                                        if (isFinish) {
                                            loadMoreView.setVisibility(View.INVISIBLE);
                                            mRecycleView.removeOnScrollListener(mLoadMoreListener);
                                        }
                                        // If isEmpty was set by a blank-keyword call, the results
                                        // are discarded and the empty layout is shown instead.
                                        if (null != mListAdapter && !isEmpty) {
                                            concertLists.addAll(response.getResponseData().getResult());
                                            mListAdapter.notifyDataSetChanged();
                                        } else {
                                            concertLists.clear();
                                            mListAdapter.notifyDataSetChanged();
                                            isShowEmptyLayout(true);
                                        }

                                    } else if (currentPageIndex < 4 && concertLists.size() == 0) {
                                        // This is the no-results case. With nothing in the list
                                        // and the counter below 4 (page 3 or lower was requested),
                                        // the empty layout is shown. For example, an empty page 1
                                        // leaves the counter at 2 and lands here.
                                        loadingView.setVisibility(View.INVISIBLE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        // Covers an empty page after results were shown, or an
                                        // empty result once the counter is 4 or more. Paging stops
                                        // by detaching the listener.
                                        mRecycleView.removeOnScrollListener(mLoadMoreListener);
                                    }
                                    // Whichever branch ran, the listener leaves the loading state
                                    // and the footer spinner is hidden.
                                    mLoadMoreListener.setLoading(false);
                                    loadMoreView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (requestGeneration == searchGeneration) {
                            // Steps the counter back so the next load asks for the same page
                            // again. For example, a failed page 3 request leaves the counter at 3
                            // instead of 4.
                            currentPageIndex--;
                            loadMoreView.setVisibility(View.INVISIBLE);
                            loadingView.setVisibility(View.INVISIBLE);
                            mLoadMoreListener.setLoading(false);
                        }
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }).execute();
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof StringObservable) {
            keyword = (String) arg;
            isTextChanged = true;
            // Makes callbacks from requests sent for the previous keyword ignore their results.
            searchGeneration++;
            if (null != mLoadMoreListener) {
                mRecycleView.removeOnScrollListener(mLoadMoreListener);
                mRecycleView.addOnScrollListener(mLoadMoreListener);
            }
            // Starts again from page 1. requestService clears the old results because
            // isTextChanged is set.
            currentPageIndex = 1;
            requestService();
        }
    }

    private void isShowEmptyLayout(boolean isShow) {
        // INVISIBLE, rather than GONE, keeps the layout's space reserved while it is hidden.
        if (isShow)
            emptyLayout.setVisibility(View.VISIBLE);
        else
            emptyLayout.setVisibility(View.INVISIBLE);
    }
}
