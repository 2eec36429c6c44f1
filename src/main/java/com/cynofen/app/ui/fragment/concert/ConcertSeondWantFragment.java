/*
 * Shows a paged list of concerts fetched for the current user, with loading, error, empty and
 * load-more states. onCreateView inflates the layout, binds the views, builds the adapter and
 * scroll listener in initData and shows the loading view; onResume then resets to page 1 and sends
 * the first request. requestDataFromNet asks for the page held in currentPageIndex. Its response
 * listener flattens the returned date groups into concertLists, replacing the list for page 1 and
 * appending for later pages, and reports the total through countCallBack. The scroll listener's
 * onLoadMore calls requestDataFromNet again, and retry restarts at page 1.
 */
package com.cynofen.app.ui.fragment.concert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cynofen.app.callback.ConcertSecondItemClick;

import java.util.ArrayList;
import java.util.List;

public class ConcertSeondWantFragment extends CyraRoStateFragment {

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
    private List<ConcertSecondEntity> concertLists;
    private ConcertSecondItemClick itemClick;
    /**
     * Holds the page number of the next request, not the page on screen. The request URL reads it
     * with a post-increment, so when a response arrives this value has already moved on.
     */
    private int currentPageIndex = 1;
    private OnLoadMoreListener mLoadMoreListener;
    private ConcertSecondListAdapter mListAdapter;

    private ConcertSecondAdapter.onCountCallBack countCallBack;

    /**
     * Receiver of the total count; it may be left unset, because each use checks it for null.
     */
    public void setCountCallBack(ConcertSecondAdapter.onCountCallBack countCallBack) {
        this.countCallBack = countCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.viewpager_recycler_second, container, false);
        ButterKnife.bind(this, view);
        // initData has to run after ButterKnife.bind, since it uses mRecycleView.
        initData();
        showLoadingView(); //首次网络请求数据的时候，显示loading 。
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mLoadMoreListener != null) {
            // Removed first so that each resume leaves one copy of the listener, not one more.
            mRecycleView.removeOnScrollListener(mLoadMoreListener);
            mRecycleView.addOnScrollListener(mLoadMoreListener);
        }

        // Every resume reloads from page 1, so returning to the fragment refreshes the whole list
        // instead of continuing from the last page reached.
        currentPageIndex = 1;
        requestDataFromNet();
    }

    private void initData() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        concertLists = new ArrayList<>();
        mListAdapter = new ConcertSecondListAdapter(getActivity(), concertLists);
        // onLoadMore ignores the page number it is given and relies on currentPageIndex, which the
        // previous requestDataFromNet call has already advanced.
        mLoadMoreListener = new OnLoadMoreListener(mLinearLayoutManager, 1) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {

            }

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }

            @Override
            public void onLoadMore(int current_page) {
                requestDataFromNet();
            }
        };

        mRecycleView.addOnScrollListener(mLoadMoreListener);
        mRecycleView.setAdapter(mListAdapter);
    }

    private void requestDataFromNet() {
        // Only pages after the first show the load-more spinner and mark the listener as loading;
        // the error path and a non-empty response set loading back to false.
        if (currentPageIndex > 1) { //加载更多
            loadMoreView.setVisibility(View.VISIBLE);
            mLoadMoreListener.setLoading(true);
        }
        // Captured before the post-increment below: with currentPageIndex 3, the URL asks for page
        // 3, requestedPage is 3 and the field becomes 4. The listeners use this copy because the
        // field may have moved on, or been reset, by the time they run.
        final int requestedPage = currentPageIndex;
        new HMACWrapRequest.Builder<>(
                getActivity(),
                new TypeReference<HMACResponseEntity<ConcertSecondRoot>>() {
                },
                String.format(getResources().getString(R.string.net_request_want_concert),
                        AppUtil.getUserId(),
                        currentPageIndex++)
        ).setListener(new HMACRequest.Listener<ConcertSecondRoot>() {
            @Override
            public void onResponse(HMACResponseEntity<ConcertSecondRoot> response) {
                if (!isFragmentActive()) return; //fragment 不处于活动状态时不处理。
                hideLoadingView();
                loadMoreView.setVisibility(View.INVISIBLE);
                lineBelowTab.setVisibility(View.VISIBLE);
                // Data counts as present only when the first date group has at least one concert.
                if (response.getResponseData() != null
                        && response.getResponseData().getSwesomeLists() != null
                        && response.getResponseData().getSwesomeLists().size() > 0
                        && response.getResponseData().getSwesomeLists().get(0).getConcertsLists() != null
                        && response.getResponseData().getSwesomeLists().get(0).getConcertsLists().size() > 0) { //具备加载的数据

                    lineBelowTab.setVisibility(View.VISIBLE);
                    mLoadMoreListener.resetState();
                    mLoadMoreListener.setLoading(false);
                    List<ConcertSecondAweSome> mAweSomeList = response.getResponseData().getSwesomeLists();
                    List<ConcertSecondEntity> mList = new ArrayList<>();
                    // Each date group is flattened into its concerts followed by one entity
                    // carrying only that group's date: groups A with 2 concerts and B with 1 give
                    // A1, A2, date A, B1, date B.
                    for (ConcertSecondAweSome awesome : mAweSomeList) {
                        mList.addAll(awesome.getConcertsLists());
                        ConcertSecondEntity entity = new ConcertSecondEntity();
                        entity.setLineDate(awesome.getDate());
                        mList.add(entity);
                    }
                    ConcertSecondPageEntity page = response.getResponseData().getPage();
                    // When this is the page-1 response, earlier items are dropped before the new
                    // ones are appended.
                    if (requestedPage == 1 && concertLists != null)
                        if (concertLists.size() > 0)
                            concertLists.clear();
                    // isLastPage drives both the adapter's finish flag and the footer shown under
                    // the list.
                    boolean isFinish = page.isLastPage();
                    mListAdapter.setFinish(isFinish);
                    if (isFinish){
                        mFooter.setVisibility(View.VISIBLE); //最后一页时显示底部
                    }
                    if (mListAdapter != null) {
                        concertLists.addAll(mList);
                        mListAdapter.notifyDataSetChanged();
                    }
                    // Reports the server's total count, not the number of items loaded so far.
                    if (countCallBack != null)
                        countCallBack.setWantGoCount(page.getTotalCount());

                    // Hides the loading, empty and error states once the new items are in the
                    // adapter.
                    showContent();
                } else { //首页没有数据时显示空页面
                    // An empty page 1 shows the empty view. An empty later page leaves the items
                    // already shown on screen.
                    if (requestedPage == 1) {
                        showEmptyView();
                        if (countCallBack != null)
                            countCallBack.setWantGoCount(0);
                    }
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure on any page, including a load-more page, switches to the error state
                // and clears both spinners.
                hideLoadingView();
                mLoadMoreListener.setLoading(false);
                loadMoreView.setVisibility(View.GONE);
                showErrorVew(); //数据加载失败
            }
        }).execute();
    }

    @Override
    public void onRetryClicked() {
        // Retry restarts from page 1, so the next non-empty response clears concertLists before
        // adding to it.
        currentPageIndex = 1;
        requestDataFromNet();
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showContent() {
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
    }
}
