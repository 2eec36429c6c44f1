/*
 * Shows a user's liked live shots as a paged list grouped by month, and reports the user's own and
 * liked counts to a tab callback. The first page is requested in onResume, not onCreateView, so
 * each return to the fragment reloads from page 1. Later pages come from the scroll listener's
 * onLoadMore. requestDataFromNet builds the URL from userId and the page counter, and its response
 * handler flattens the month groups into rows, replaces or appends them, and at the last page
 * shows the footer and detaches the scroll listener. setUserId must run before onCreateView for
 * the adapter to receive the id.
 */
package com.cynofen.app.ui.fragment.liveshot;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotFatherSecondEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotSecondRoot;
import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;
import com.cyraro.app.lib.views.CircleProgressView;
import com.cynofen.app.R;
import com.cynofen.app.adapter.LiveShotSecondListAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.callback.CyraRoCallback;
import com.cynofen.app.callback.TabChangedCallBack;

import java.util.ArrayList;
import java.util.List;

public class LiveShotSecondLikeFragment extends CyraRoStateFragment implements CyraRoCallback {

    @BindView(R.id.vp_fans_footer)
    View mFooterView;//footerView视图
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;//RecyclerView视图

    @BindView(R.id.progressbar)
    CircleProgressView progressbar;
    @BindView(R.id.error_textview)
    TextView errorTextview;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.empty_textview)
    TextView emptyTextview;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;
    @BindView(R.id.line_below_tab)
    View lineBelowTab;

    private String userId;
    private OnLoadMoreListener mLoadMoreListener;
    private LiveShotSecondListAdapter mListAdapter;
    /**
     * Uses the same counter scheme as the request: it holds the page the next request will ask for
     * and is post-incremented when the URL is built.
     */
    private int currentPageIndex = 1;
    private List<LiveShotsChildSecondEntity> mList;
    private TabChangedCallBack tabChangedCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_liveshot_second, container, false);
        ButterKnife.bind(this, view);
        // No request is sent here; onResume sends the first one after the list has been built.
        showLoadingView();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(manager);
        mList = new ArrayList<>();
        // The adapter receives userId as it is at this moment, and the fragment itself as
        // callback, whose call() does nothing.
        mListAdapter = new LiveShotSecondListAdapter(getActivity(), userId, 1, mList, this);
        mLoadMoreListener = new OnLoadMoreListener(manager, 1) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {

            }

            @Override
            public void onLoadMore(int current_page) {
                requestDataFromNet();
            }

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }
        };
        mRecycleView.addOnScrollListener(mLoadMoreListener);
        mRecycleView.setAdapter(mListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing then adding keeps a single registration and restores the listener if a
        // last-page response had detached it.
        if (mLoadMoreListener != null) {
            mRecycleView.removeOnScrollListener(mLoadMoreListener);
            mRecycleView.addOnScrollListener(mLoadMoreListener);
        }
        // Every resume starts again at page 1, so the answer to it replaces the existing rows.
        currentPageIndex = 1;
        requestDataFromNet();
    }

    private void requestDataFromNet() {
        // Only follow-up pages show the bottom spinner. Every page sets the listener to loading.
        mLoadMoreListener.setLoading(true);
        if (currentPageIndex > 1) {
            loadMoreView.setVisibility(View.VISIBLE);
        }
        new HMACWrapRequest.Builder<>(getActivity(), new TypeReference<HMACResponseEntity<LiveShotSecondRoot>>() {
        }, String.format(getActivity().getResources().getString(R.string.net_live_in_like), userId, currentPageIndex++))
                .setListener(new HMACRequest.Listener<LiveShotSecondRoot>() {
                    @Override
                    public void onResponse(HMACResponseEntity<LiveShotSecondRoot> response) {
                        if (isFragmentActive()) {
                            hideLoadingView();
                            lineBelowTab.setVisibility(View.VISIBLE);
                            loadMoreView.setVisibility(View.INVISIBLE);
                            // Only the first month group is checked for entries; if it has none,
                            // the whole response is treated as empty.
                            if (response.getResponseData() != null && response.getResponseData().getLiveshots() != null&&response.getResponseData().getLiveshots().size()>0&& response.getResponseData().getLiveshots().get(0).getLiveshots()!=null && response.getResponseData().getLiveshots().get(0).getLiveshots().size()>0){
                                lineBelowTab.setVisibility(View.VISIBLE);
                                mLoadMoreListener.resetState();
                                mLoadMoreListener.setLoading(false);
                                // A counter of 2 means this answers a page 1 request, so earlier
                                // rows are dropped before the new ones are added.
                                if (currentPageIndex == 2 && mList != null && mList.size() > 0)
                                    mList.clear();
                                List<LiveShotFatherSecondEntity> mFatherList = response.getResponseData().getLiveshots();
                                List<LiveShotsChildSecondEntity> mChildList = new ArrayList<>();
                                // Each group's entries are followed by a marker row that has only
                                // the month date set. For example, groups of 3 and 2 entries give
                                // 3 + 1 + 2 + 1 = 7 rows, in that order.
                                for (LiveShotFatherSecondEntity entity : mFatherList) {
                                    mChildList.addAll(entity.getLiveshots());
                                    LiveShotsChildSecondEntity childEntity = new LiveShotsChildSecondEntity();
                                    childEntity.setMonthDate(entity.getDate());
                                    mChildList.add(childEntity);
                                }
                                if (mListAdapter != null) {
                                    mList.addAll(mChildList);
                                    mListAdapter.notifyDataSetChanged();
                                }
                                boolean isLastPage = response.getResponseData().getPage().isLastPage();
                                // The adapter is told whether this was the last page. On the last
                                // page the footer view is shown and the scroll listener detached,
                                // so no more pages load until onResume adds it back.
                                mListAdapter.setFooter(isLastPage);
                                if (isLastPage) {
                                    mFooterView.setVisibility(View.VISIBLE);
                                    mRecycleView.removeOnScrollListener(mLoadMoreListener);
                                }
                                // The counts are pushed on every successful response, later pages
                                // included: left gets the user's own count, right the liked count.
                                if (tabChangedCallBack != null) {
                                    tabChangedCallBack.leftChanged(response.getResponseData().getMy_count());
                                    tabChangedCallBack.rightChanged(response.getResponseData().getLiked_count());
                                }
                                showContent();
                            } else {
                                // After a page 1 request the counter is 2, and after page 2 it is
                                // 3. So an empty answer shows the empty text only for page 1, and
                                // an empty later page leaves the list as it is.
                                if (currentPageIndex < 3) {
                                    showEmptyView();
                                    emptyTextview.setText(getActivity().getResources().getString(R.string.live_in_second_no_like));
                                }
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideLoadingView();
                // Rolls back the post-increment so the failed page is requested again next time;
                // for example, if page 3 fails, the counter goes from 4 back to 3. The listener's
                // loading flag is also set back to false.
                currentPageIndex--;
                mLoadMoreListener.setLoading(false);
                loadMoreView.setVisibility(View.GONE);
                showErrorVew();
            }
        }).execute();
    }

    @Override
    public void call() {

    }

    public void setTabChangedCallBack(TabChangedCallBack tabChangedCallBack) {
        this.tabChangedCallBack = tabChangedCallBack;
    }

    @Override
    public void onRetryClicked() {
        // Retry restarts at page 1, so its response replaces the current rows.
        currentPageIndex = 1;
        requestDataFromNet();
    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showContent() {
        // Showing content hides the loading, empty and error states together.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }
}
