/*
 * Shows a paged list of entries fetched from the server with HMAC-signed requests, with loading,
 * error and empty states from the base fragment. onCreateView inflates and binds the layout, and
 * initData wires the list adapter and a load-more scroll listener. onResume and retry reset the
 * page to 1 and request again, and the listener requests each following page as the user scrolls.
 * Each response flattens its date groups into one row list with a date-only row after each group,
 * and page 1 replaces the rows instead of appending. currentPageIndex and concertLists are the
 * state shared by these paths.
 */
package com.cynofen.app.ui.fragment.concert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.concert.ConcertSecondAweSome;
import com.cyraro.app.lib.model.concert.ConcertSecondEntity;
import com.cyraro.app.lib.model.concert.ConcertSecondPageEntity;
import com.cyraro.app.lib.model.concert.ConcertSecondRoot;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.views.CircleProgressView;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertSecondAdapter;
import com.cynofen.app.adapter.ConcertSecondListAdapter;
import com.cynofen.app.base.CyraRoStateFragment;

import java.util.ArrayList;
import java.util.List;

public class ConcertSecondGoneFragment extends CyraRoStateFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and nulled again by the generated unbinder.
     */
    @BindView(R.id.line_below_tab)
    View lineBelowTab;
    @BindView(R.id.vp_fans_footer)
    View mFooter;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.progressbar)
    CircleProgressView progressbar;
    @BindView(R.id.loading_view)
    LinearLayout loadingView;
    @BindView(R.id.error_textview)
    TextView errorTextview;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;
    private ConcertSecondAdapter.onCountCallBack countCallBack;
    /**
     * Owned here and handed to the adapter in initData; rows are changed in place and then the
     * adapter is notified.
     */
    private List<ConcertSecondEntity> concertLists;
    private ConcertSecondListAdapter mListAdapter;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * 1-based number of the next page to request. It is advanced as soon as a request is built, so
     * inside a response it may already have moved past the page that came back.
     */
    private int currentPageIndex = 1;

    /**
     * Optional. When set, it receives the server's total count after each non-empty page, and zero
     * when page 1 comes back empty.
     */
    public void setCountCallBack(ConcertSecondAdapter.onCountCallBack countCallBack) {
        this.countCallBack = countCallBack;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mBaseView = inflater.inflate(R.layout.viewpager_recycler_second, container, false);
        // Binding must come before initData, which uses mRecycleView.
        ButterKnife.bind(this, mBaseView);
        initData();
        // Only the loading state is shown here; the first request is sent from onResume.
        showLoadingView();
        return mBaseView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // initData already added the listener once, so the remove-then-add on the first resume
        // still leaves a single registration.
        if (mLoadMoreListener != null){
            // Removed first so that each resume leaves one copy of the listener, not one more.
            mRecycleView.removeOnScrollListener(mLoadMoreListener);
            mRecycleView.addOnScrollListener(mLoadMoreListener);
        }
        // Each resume reloads from page 1, and the page-1 response clears the old rows.
        currentPageIndex = 1;
        requestDataFromNet();
    }
    private void initData() {
        concertLists = new ArrayList<>();
        mListAdapter = new ConcertSecondListAdapter(getActivity(), concertLists);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mLoadMoreListener = new OnLoadMoreListener(mLinearLayoutManager, 1) {

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {
            }
            @Override
            public void onLoadMore(int current_page) {
                // The page number passed in is not used; the next page comes from
                // currentPageIndex.
                requestDataFromNet();
            }
        };
        mRecycleView.addOnScrollListener(mLoadMoreListener);
        mRecycleView.setAdapter(mListAdapter);

    }

    private void requestDataFromNet(){
        // Only later pages show the footer spinner and mark the listener as loading; page 1 uses
        // the full loading view instead.
        if (currentPageIndex > 1){
            loadMoreView.setVisibility(View.VISIBLE);
            mLoadMoreListener.setLoading(true);
        }
        // Captured before the increment below. For example, with currentPageIndex 3 the URL asks
        // for page 3, requestedPage is 3 and the field becomes 4.
        final int requestedPage = currentPageIndex;
        // The URL template is filled with the user id and the page number, and the postfix ++
        // advances the page as soon as the request is built.
        new HMACWrapRequest.Builder<>(getActivity(), new TypeReference<HMACResponseEntity<ConcertSecondRoot>>() {
        }, String.format(getResources().getString(R.string.net_request_gone_concert), AppUtil.getUserId(), currentPageIndex++))
                .setListener(new HMACRequest.Listener<ConcertSecondRoot>() {
                    @Override
                    public void onResponse(HMACResponseEntity<ConcertSecondRoot> response) {
                        // The response is ignored when isFragmentActive returns false, so the
                        // views are not touched then.
                        if (isFragmentActive()) {
                            Log.e("WANT_GO", String.valueOf(response.getResponseData()));
                            hideLoadingView();
                            loadMoreView.setVisibility(View.INVISIBLE);
                            lineBelowTab.setVisibility(View.VISIBLE);
                            // A page counts as data only if the root, its group list and the first
                            // group's entry list are all non-null and non-empty.
                            if (response.getResponseData() != null && response.getResponseData().getSwesomeLists() != null
                                    && response.getResponseData().getSwesomeLists().size() > 0 && response.getResponseData().getSwesomeLists().get(0).getConcertsLists() != null &&
                                    response.getResponseData().getSwesomeLists().get(0).getConcertsLists().size() > 0) {
                                lineBelowTab.setVisibility(View.VISIBLE);
                                // Clearing the listener's state and loading flag lets the next
                                // scroll to the end fire onLoadMore again.
                                mLoadMoreListener.resetState();
                                mLoadMoreListener.setLoading(false);
                                List<ConcertSecondAweSome> mAweSomeList = response.getResponseData().getSwesomeLists();
                                List<ConcertSecondEntity> mList = new ArrayList<>();
                                // Two groups holding 3 and 2 entries give 3 + 1 + 2 + 1 = 7 rows,
                                // each group followed by an entity that holds only its date.
                                for (ConcertSecondAweSome awesome : mAweSomeList) {
                                    mList.addAll(awesome.getConcertsLists());
                                    ConcertSecondEntity entity = new ConcertSecondEntity();
                                    entity.setLineDate(awesome.getDate());
                                    mList.add(entity);
                                }
                                ConcertSecondPageEntity page = response.getResponseData().getPage();
                                // Only a page-1 response clears the list, so a reload replaces the
                                // rows instead of appending to them.
                                if (requestedPage == 1 && concertLists != null && concertLists.size() > 0){
                                    concertLists.clear();
                                }
                                boolean isFinish = page.isLastPage();
                                mListAdapter.setFinish(isFinish);
                                // On the last page the adapter is told it has finished and the
                                // footer view is shown below the list.
                                if (isFinish) {
                                    mFooter.setVisibility(View.VISIBLE);
                                }
                                if (mListAdapter != null) {
                                    concertLists.addAll(mList);
                                    mListAdapter.notifyDataSetChanged();
                                }
                                // The server's total count is passed on, not the number of rows
                                // loaded so far.
                                if (countCallBack != null){
                                    countCallBack.setGoneCount(page.getTotalCount());
                                }
                                showContent();
                            }else {
                                // An empty page 1 shows the empty state and reports a count of
                                // zero. An empty later page leaves the rows as they were, with
                                // only the visibility changes above applied.
                                if (requestedPage == 1) {
                                    showEmptyView();
                                    if (countCallBack != null)
                                        countCallBack.setGoneCount(0);
                                }
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Clears the loading flag so scrolling can try again, and removes the footer
                // spinner with GONE rather than the INVISIBLE used on success.
                hideLoadingView();
                mLoadMoreListener.setLoading(false);
                loadMoreView.setVisibility(View.GONE);
                showErrorVew();
            }
        }).execute();
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showContent() {
        // Hides the three state overlays, so the list behind them becomes visible.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
    }

    @Override
    public void onRetryClicked() {
        // Retry starts over from page 1, the same as onResume.
        currentPageIndex = 1;
        requestDataFromNet();
    }
}
