/*
 * Lists live-shot search results, one page per network request, for a keyword pushed through the
 * shared StringObservable. update takes each new keyword, resets paging and the request counter,
 * and calls requestService. Later pages are requested when the scroll listener built in initData
 * fires onLoadMore. Each request captures requestGeneration so that replies for an older keyword
 * are dropped. currentPageIndex advances as the request is built, so the handlers see it one past
 * the page they answer, and the response handler fills liveShotLists and switches between the
 * loading, load-more and empty views.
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
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;
import com.cyraro.app.lib.model.search.SearchLiveShotRoot;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotSecondListAdapter;
import com.cynofen.app.base.CyraRoFragment;
import com.cynofen.app.util.StringObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SearchDetailLiveInFragment extends CyraRoFragment implements
        Observer {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    private LiveShotSecondListAdapter mListAdapter;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Next page to request, starting at 1. requestService post-increments it and the error handler
     * decrements it again, so while a request runs it is one ahead of that request's page.
     */
    private int currentPageIndex = 1;
    /**
     * Created in initData, so onResume and both handlers need onCreateView to have run first.
     */
    private List<LiveShotsChildSecondEntity> liveShotLists;
    /**
     * Set by update and consumed by the next requestService, which clears the previous keyword's
     * items before the first request for the new one.
     */
    private boolean isTextChanged = false;
    private String keyword;
    /**
     * True when the latest requestService call found the keyword empty and sent no request.
     */
    private boolean isEmpty = false;
    /**
     * When false, only results whose is_guru_post() is true are kept; when true, every result is
     * kept.
     */
    private boolean isFromMain = false;
    /**
     * Raised for each new keyword, and a reply is ignored if the value its request captured no
     * longer matches. Example: a request for "a" captures 0, typing "ab" raises the counter to 1,
     * and the late reply for "a" is discarded.
     */
    private int requestGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_detail,
                container, false);
        // Binding has to come before initData, which configures mRecycleView.
        ButterKnife.bind(this, view);
        initData();
        // Registered only after initData, so update always finds the list, adapter and scroll
        // listener already built.
        StringObservable.getInstance().addObserver(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops keyword notifications once the views are being torn down.
        StringObservable.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadMoreListener != null) {
            // Removing first keeps the listener from being registered twice, because RecyclerView
            // keeps scroll listeners in a list and would call a duplicate twice.
            mRecycleView.removeOnScrollListener(mLoadMoreListener);
            mRecycleView.addOnScrollListener(mLoadMoreListener);
        }
        // The scroll listener is re-added because reaching the last page removes it; an empty list
        // then starts from page 1.
        if (liveShotLists.isEmpty()) {
            currentPageIndex = 1;
        }
    }

    private void initData() {
        liveShotLists = new ArrayList<>();
        // The list passed here is the same list the response handler later changes before it calls
        // notifyDataSetChanged.
        mListAdapter = new LiveShotSecondListAdapter(getActivity(),
                AppUtil.getUserId(), 1, liveShotLists,
                null);
        LinearLayoutManager mLinearLayoutManager = new
                LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        // onLoadMore ignores the page number it receives, because requestService pages with
        // currentPageIndex.
        mLoadMoreListener = new OnLoadMoreListener(mLinearLayoutManager, 1) {
            @Override
            public void onLoadMore(int current_page) {
                requestService();
            }

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState, int lastPosition) {
            }
        };
        mRecycleView.addOnScrollListener(mLoadMoreListener);
        mRecycleView.setAdapter(mListAdapter);
    }

    private void requestService() {
        if (isAdded()) {
            // An empty or null keyword shows the empty layout and sends nothing, leaving
            // currentPageIndex unchanged.
            if (TextUtils.isEmpty(keyword)) {
                isShowEmptyLayout(true);
                isEmpty = true;
                return;
            } else {
                isEmpty = false;
            }
            if (isTextChanged) {
                liveShotLists.clear();
                mListAdapter.notifyDataSetChanged();
                isTextChanged = false;
            }
            // Page 1 shows the full loading view, while later pages show the footer spinner and
            // mark the scroll listener as loading.
            if (currentPageIndex > 1) {
                loadMoreView.setVisibility(View.VISIBLE);
                mLoadMoreListener.setLoading(true);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
            // Captured per request so that both handlers can tell whether update has switched
            // keywords since the request was sent.
            final int generation = requestGeneration;
            // The net_search format receives the URL-encoded keyword, the type "liveshot" and the
            // page number. Because of the post-increment, currentPageIndex holds 2 once page 1 has
            // been requested.
            new HMACWrapRequest.Builder<SearchLiveShotRoot>(getActivity(),
                    new TypeReference<HMACResponseEntity<SearchLiveShotRoot>>
                            () {
            }, String.format(getResources().getString(R.string
                    .net_search), Uri.encode(keyword), "liveshot", currentPageIndex++))
                    .setListener(new
                            HMACRequest.Listener<SearchLiveShotRoot>() {
                                @Override
                                public void onResponse(HMACResponseEntity<SearchLiveShotRoot> responseEntity) {
                                    // A reply that arrives after the fragment is no longer active,
                                    // or after a newer keyword, is ignored entirely.
                                    if (isFragmentActive() && generation == requestGeneration) {
                                        loadMoreView.setVisibility(View
                                                .INVISIBLE);
                                        // A non-null, non-empty result list is merged below, and a
                                        // missing or empty one goes to the else branch.
                                        if (responseEntity
                                                .getResponseData() != null
                                                && responseEntity
                                                .
                                                getResponseData()
                                                .
                                                        getResult() != null
                                                && responseEntity
                                                .
                                                getResponseData()
                                                .
                                                        getResult().size() >
                                                0) {
                                            loadingView.setVisibility(View
                                                    .INVISIBLE);
                                            isShowEmptyLayout(false);
                                            mLoadMoreListener.resetState();
                                            mLoadMoreListener.setLoading
                                                    (false);
                                            CyraroPage page =
                                                    responseEntity
                                                            .getResponseData()
                                                            .
                                                                    getPage();
                                            // first page of a new result set replaces the old items
                                            if (currentPageIndex == 2) {
                                                // currentPageIndex is 2 here when the answered
                                                // request was for page 1: page 1 is sent, the index
                                                // becomes 2, and that reply arrives here.
                                                if (liveShotLists != null &&
                                                        liveShotLists.size()
                                                                > 0) {
                                                    liveShotLists.clear();
                                                }
                                            }
                                            // On the last page the scroll listener is detached, so
                                            // no more pages are requested until update or onResume
                                            // attaches it again.
                                            boolean isFinish = page
                                                    .isLastPage();
                                            if (isFinish) {
                                                loadMoreView.setVisibility
                                                        (View.INVISIBLE);
                                                mRecycleView
                                                        .removeOnScrollListener
                                                                (mLoadMoreListener);
                                            }
                                            if (mListAdapter != null &&
                                                    !isEmpty) {
                                                loadMoreView.setVisibility
                                                        (View.INVISIBLE);
                                                List<LiveShotsChildSecondEntity>
                                                        mResultLists =
                                                        responseEntity
                                                                .getResponseData().getResult();
                                                // Outside the main entry only guru posts are kept,
                                                // so a page that has results can still add nothing.
                                                if (!isFromMain) {
                                                    for
                                                            (LiveShotsChildSecondEntity liveShot : mResultLists) {
                                                        if
                                                                (liveShot
                                                                .
                                                                        is_guru_post
                                                                        ()) {
                                                            liveShotLists.add
                                                                    (liveShot);
                                                        }
                                                    }
                                                } else {
                                                    liveShotLists.addAll
                                                            (mResultLists);
                                                }
                                                // If filtering leaves the whole list empty, the
                                                // empty layout is shown even though the server
                                                // returned results.
                                                if (liveShotLists.size()
                                                        == 0) {
                                                    isShowEmptyLayout
                                                            (true);
                                                }
                                                mListAdapter
                                                        .notifyDataSetChanged();
                                            } else {
                                                liveShotLists.clear();
                                                mListAdapter
                                                        .notifyDataSetChanged();
                                                isShowEmptyLayout
                                                        (true);
                                            }
                                            isTextChanged =
                                                    false;
                                        } else {
                                            // No results came back. The index has already
                                            // advanced, so a value below 4 means the reply
                                            // answered page 1 or 2, and only then, with nothing
                                            // listed, is the empty layout shown.
                                            if (currentPageIndex < 4 &&
                                                    liveShotLists.size()
                                                            == 0) {
                                                loadingView.setVisibility
                                                        (View.INVISIBLE);
                                                emptyLayout.setVisibility
                                                        (View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Errors from requests that a newer keyword has replaced are dropped
                            // without touching any state.
                            if (generation != requestGeneration) {
                                return;
                            }
                            // A request error shows the empty layout only when no results are
                            // listed; the failed page is requested again on the next scroll.
                            loadingView.setVisibility(View.INVISIBLE);
                            loadMoreView.setVisibility(View.INVISIBLE);
                            // Undoes the post-increment: a failed request for page 3 left the
                            // index at 4, and this puts it back to 3.
                            currentPageIndex--;
                            mLoadMoreListener.resetState();
                            mLoadMoreListener.setLoading(false);
                            if (liveShotLists.isEmpty()) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }).execute();
        }
    }

    @Override
    public void update(Observable observable, Object object) {
        // The object is cast to String as the keyword, and a null keyword makes requestService
        // show the empty layout.
        if (observable instanceof StringObservable) {
            keyword = (String) object;
            isTextChanged = true;
            // Makes any request still in flight for the previous keyword stale.
            requestGeneration++;
            currentPageIndex = 1;
            // The listener may have been detached after a last page, so it is attached again for
            // the new keyword's paging.
            if (mLoadMoreListener != null) {
                mRecycleView.removeOnScrollListener(mLoadMoreListener);
                mRecycleView.addOnScrollListener(mLoadMoreListener);
            }
            requestService();
        }
    }

    /**
     * The empty state hides the list with GONE, while the empty layout is only made INVISIBLE when
     * results are shown.
     */
    private void isShowEmptyLayout(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
            mRecycleView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only replies handled after this call use the new setting, and items already listed are not
     * filtered again.
     */
    public void setFromMain(boolean fromMain) {
        this.isFromMain = fromMain;
    }

}
