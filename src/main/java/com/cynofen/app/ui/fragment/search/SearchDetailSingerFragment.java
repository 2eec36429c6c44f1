/*
 * Shows the singer results for a search keyword in a paged list, and switches to a single-singer
 * view when a new keyword matches exactly one singer. A keyword pushed by StringObservable reaches
 * update, which resets paging and calls requestService. Each later page is fetched when
 * OnLoadMoreListener fires onLoadMore. When a new keyword returns one singer,
 * requestRecentSingerTour appends that singer's recent concerts under a divider row, and paging is
 * switched off. Both requests check mRequestSerial on their answers, so a reply that belongs to an
 * older search changes nothing.
 */
package com.cynofen.app.ui.fragment.search;

import android.content.Intent;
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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.base.CyraroPage;
import com.cyraro.app.lib.model.concert.ConcertSecondEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.search.SearchSingerRoot;
import com.cyraro.app.lib.model.singer.SingerFoucsEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.SearchSingerListAdapter;
import com.cynofen.app.base.CyraRoFragment;
import com.cynofen.app.callback.SingerFocusItemOnClickListener;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.util.StringObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SearchDetailSingerFragment extends CyraRoFragment implements Observer {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;

    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    /**
     * Holds mixed rows for the adapter: singer entities, the string "divider", and concert
     * entities when one singer is shown.
     */
    private List<Object> mSearchLists;
    private SearchSingerListAdapter mListAdapter;
    private OnLoadMoreListener mLoadMoreListener;
    private String keyword;
    private boolean onlySinger = false;
    private long singerId;
    /**
     * Holds the next page to request; the request URL post-increments it, so after page 1 is sent
     * it reads 2.
     */
    private int currentPageIndex = 1;
    /**
     * Set by update for a new keyword and cleared once its answer or error arrives; while set,
     * load-more does not fetch.
     */
    private boolean isTextChanged = false;
    private boolean isEmpty = false;
    /**
     * When false, a single-singer match shows only the singer and no concerts are requested.
     */
    private boolean isFromMainSearch = true;
    /**
     * Number of the latest search request; an answer to an older one (the same keyword sent again
     * by the search button) is dropped instead of being added to the list a second time.
     */
    private int mRequestSerial;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_detail_singer, container, false);
        // Binding must happen before initData, because initData uses mRecycleView.
        ButterKnife.bind(this, view);
        initData();
        // Registered only after the list is set up, so a keyword that arrives at once finds the
        // adapter and listener in place.
        StringObservable.getInstance().addObserver(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Deregistering stops keyword updates from reaching this fragment after its views are
        // gone.
        StringObservable.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    private void initData() {
        mSearchLists = new ArrayList<>();
        mListAdapter = new SearchSingerListAdapter(mSearchLists, getActivity(), new SingerFocusItemOnClickListener() {
            @Override
            public void onItemClicked(SingerFoucsEntity singerFoucsEntity) {
                Intent intent = new Intent(getActivity(), SingerDetailActivity.class);
                // The detail screen receives the clicked singer's id under this extra key.
                intent.putExtra("PARA_SINGER_ID_KEY", singerFoucsEntity.getId());
                startActivity(intent);
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mLoadMoreListener = new OnLoadMoreListener(mLinearLayoutManager, 1) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {
            }

            @Override
            public void onLoadMore(int current_page) {
                // Scrolling during a fresh keyword search must not fetch page 2 of the old results
                // or race the page-1 request.
                if (!isTextChanged)
                    requestService();
            }

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }
        };
        mRecycleView.addOnScrollListener(mLoadMoreListener);
        mRecycleView.setAdapter(mListAdapter);
    }


    private void requestService() {

        // A keyword can arrive while the fragment is not attached, and getResources and
        // getActivity below need an attached fragment.
        if (!isAdded()) return;
        if (TextUtils.isEmpty(keyword)) {
            mSearchLists.clear();
            mListAdapter.notifyDataSetChanged();
            // Recording isEmpty lets an answer that arrives late see that the keyword was cleared
            // and show nothing.
            isEmpty = true;
            isShowEmptyLayout(isEmpty);
        } else {
            isEmpty = false;
            isShowEmptyLayout(isEmpty);
            if (this.isTextChanged) {
                mSearchLists.clear();
                mListAdapter.notifyDataSetChanged();
                // A new keyword drops the old rows and restarts at page 1.
                currentPageIndex = 1;
            }
            // Page 1 shows the full loading view; later pages show the small progress bar and mark
            // the listener as loading so it does not fire again.
            if (currentPageIndex > 1) {
                loadMoreView.setVisibility(View.VISIBLE);
                mLoadMoreListener.setLoading(true);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
            // Every page request takes a new serial, so only the answer to the latest one is
            // applied.
            final int serial = ++mRequestSerial;
            new HMACWrapRequest.Builder<>(getActivity(),
                    new TypeReference<HMACResponseEntity<SearchSingerRoot>>() {
                    }, String.format(getResources().getString(R.string.net_search), Uri.encode(keyword), "singer", currentPageIndex++))
                    .setListener(new HMACRequest.Listener<SearchSingerRoot>() {
                        @Override
                        public void onResponse(HMACResponseEntity<SearchSingerRoot> response) {
                            // Gives up when the fragment is no longer active or when a newer
                            // request has been sent since this one.
                            if (!isFragmentActive() || serial != mRequestSerial) return;
                            if (response.getResponseData() != null && response.getResponseData().getResult() != null && response.getResponseData().getResult().size() > 0) {
                                // Rows may have been appended since requestService cleared them,
                                // so a new keyword clears the list again here.
                                if (isTextChanged && mSearchLists != null && mSearchLists.size() > 0) {
                                    mSearchLists.clear();
                                }

                                // a single match on a new keyword shows the singer followed by his recent concerts
                                if (response.getResponseData().getResult().size() == 1 && isTextChanged) {
                                    // Removing every scroll listener stops paging while the
                                    // single-singer view is shown; update adds the load-more
                                    // listener back for the next keyword.
                                    mRecycleView.clearOnScrollListeners();
                                    onlySinger = true;
                                    singerId = response.getResponseData().getResult().get(0).getId();
                                    // The contains check keeps the singer from being listed twice.
                                    if (!mSearchLists.contains(response.getResponseData().getResult().get(0)))
                                        mSearchLists.add(response.getResponseData().getResult().get(0));
                                    mSearchLists.add("divider");
                                    loadMoreView.setVisibility(View.GONE);
                                    mLoadMoreListener.resetState();
                                    mLoadMoreListener.setLoading(false);
                                    // The list stays hidden until the concert request has filled
                                    // in the rows below the divider.
                                    mRecycleView.setVisibility(View.INVISIBLE);
                                    requestRecentSingerTour();

                                } else {
                                    onlySinger = false;
                                    loadingView.setVisibility(View.INVISIBLE);
                                    isShowEmptyLayout(false);

                                    mLoadMoreListener.resetState();
                                    mLoadMoreListener.setLoading(false);
                                    loadMoreView.setVisibility(View.GONE);
                                    CyraroPage page = response.getResponseData().getPage();
                                    boolean isFinish = page.isLastPage();
                                    if (isFinish) {
                                        // On the last page the load-more listener is detached, so
                                        // scrolling to the end sends no more requests.
                                        mRecycleView.removeOnScrollListener(mLoadMoreListener);
                                    }
                                    // isEmpty is true only when the keyword was cleared after this
                                    // request was sent; the result is then dropped and the empty
                                    // layout is shown.
                                    if (mListAdapter != null && !isEmpty) {
                                        mSearchLists.addAll(response.getResponseData().getResult());
                                        mListAdapter.notifyDataSetChanged();
                                    } else {
                                        mSearchLists.clear();
                                        mListAdapter.notifyDataSetChanged();
                                        isShowEmptyLayout(true);
                                    }
                                }
                            } else {
                                // Only an empty first page shows the empty layout: page 1's
                                // request leaves the counter at 2, which passes; page 2's leaves
                                // it at 3, so the rows already shown stay.
                                if (currentPageIndex < 3) {
                                    loadingView.setVisibility(View.INVISIBLE);
                                    loadMoreView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }

                            }
                            loadMoreView.setVisibility(View.INVISIBLE);
                            // Clearing the flag here lets load-more fetch the following pages.
                            isTextChanged = false;
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors show the empty layout and step the page counter back to the failed page.
                    if (!isFragmentActive() || serial != mRequestSerial) return;
                    // Requesting page 3 left the counter at 4; stepping back to 3 makes the next
                    // load-more ask for page 3 again.
                    currentPageIndex--;
                    loadingView.setVisibility(View.INVISIBLE);
                    loadMoreView.setVisibility(View.GONE);
                    // The listener must leave its loading state, or it would never fire onLoadMore
                    // again.
                    mLoadMoreListener.setLoading(false);
                    isTextChanged = false;
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }).execute(new DefaultRetryPolicy());
        }


    }


    private void requestRecentSingerTour() {
        // The keyword was cleared meanwhile, so no concerts are requested and the list is emptied.
        if (isEmpty) {
            mSearchLists.clear();
            mListAdapter.notifyDataSetChanged();
            isShowEmptyLayout(true);
        } else if (!isFromMainSearch) {
            mRecycleView.setVisibility(View.VISIBLE);
            isShowEmptyLayout(false);
            loadingView.setVisibility(View.INVISIBLE);
            isTextChanged = false;
            if (mSearchLists.size() > 1) {
                mSearchLists.remove(1);
            }
            mListAdapter.notifyDataSetChanged();
        } else {
            // Reuses the serial of the singer search instead of taking a new one, so any keyword
            // search sent later makes this answer stale.
            final int serial = mRequestSerial;
            new HMACWrapRequest.Builder<>(getActivity(),
                    new TypeReference<HMACResponseEntity<List<ConcertSecondEntity>>>() {
                    }, String.format(getResources().getString(R.string.net_singer_recent_concert), singerId))
                    .setListener(new HMACRequest.Listener<List<ConcertSecondEntity>>() {
                        @Override
                        public void onResponse(HMACResponseEntity<List<ConcertSecondEntity>> response) {

                            if (!isFragmentActive() || serial != mRequestSerial) return;
                            // Paging stays off while the concerts are shown under the singer.
                            mRecycleView.clearOnScrollListeners();
                            loadingView.setVisibility(View.INVISIBLE);
                            mLoadMoreListener.resetState();
                            mLoadMoreListener.setLoading(false);
                            isTextChanged = false;

                            if (response.getResponseData() != null && response.getResponseData() != null && response.getResponseData().size() > 0) {
                                loadMoreView.setVisibility(View.INVISIBLE);
                                loadingView.setVisibility(View.INVISIBLE);
                                isShowEmptyLayout(false);

                                if (mListAdapter != null) {
                                    // Keeps the singer and the divider. Clearing the subList view
                                    // removes the rows after index 1, so the concerts go in right
                                    // after the divider.
                                    if (mSearchLists.size() > 2) {
                                        mSearchLists.subList(2, mSearchLists.size()).clear();
                                    }
                                    mSearchLists.addAll(response.getResponseData());
                                    mRecycleView.setVisibility(View.VISIBLE);
                                    mListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mRecycleView.setVisibility(View.VISIBLE);
                                isShowEmptyLayout(false);
                                // With no concerts, the divider at index 1 is removed and the
                                // singer stays alone.
                                if (mSearchLists.size() > 1) {

                                    mSearchLists.remove(1);
                                }
                                mListAdapter.notifyDataSetChanged();
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are logged and only the singer row is kept.
                    error.printStackTrace();
                    // The stack trace is printed before this check, so stale errors are logged
                    // too.
                    if (!isFragmentActive() || serial != mRequestSerial) return;
                    loadingView.setVisibility(View.INVISIBLE);
                    isTextChanged = false;
                    mRecycleView.setVisibility(View.VISIBLE);
                    isShowEmptyLayout(false);
                    if (mSearchLists.size() > 1) {
                        mSearchLists.remove(1);
                    }
                    mListAdapter.notifyDataSetChanged();
                }
            }).execute();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only StringObservable carries keywords; its argument must be a String, and a null
        // keyword takes the empty-keyword branch in requestService.
        if (o instanceof StringObservable) {
            keyword = (String) arg;
            isTextChanged = true;
            if (mLoadMoreListener != null) {
                // Removing first keeps the listener from being attached twice; adding it back
                // restores paging after a last page or the single-singer view had detached it.
                mRecycleView.removeOnScrollListener(mLoadMoreListener);
                mRecycleView.addOnScrollListener(mLoadMoreListener);
            }
            requestService();
        }
    }

    private void isShowEmptyLayout(boolean isShow) {
        if (isShow) {
            // INVISIBLE rather than GONE keeps the empty layout's space in the parent layout.
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setFromMainSearch(boolean fromMainSearch) {
        isFromMainSearch = fromMainSearch;
    }
}
