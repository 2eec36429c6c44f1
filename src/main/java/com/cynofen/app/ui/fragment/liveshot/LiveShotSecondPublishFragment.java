/*
 * Shows a paged, vertical list of one user's published live shots, loaded by signed network
 * requests built from the user id in the fragment arguments. onCreateView binds the views, shows
 * the loading view, reads the id and builds the list with a scroll listener that asks for the next
 * page. onResume resets the page counter to 1 and loads the first page. Each successful response
 * flattens date groups into the shared list, updates the footer and the tab counts, and stops
 * paging on the last page. currentPageIndex is shared by every request and response, and decides
 * whether a response replaces the list or appends to it.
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
import butterknife.Unbinder;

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

public class LiveShotSecondPublishFragment extends CyraRoStateFragment implements CyraRoCallback {

    private String userId;
    /**
     * Next page to request. onResume and onRetryClicked reset it to 1, and each request increments
     * it as it is built, so while a response is handled the counter is one above that response's
     * page.
     */
    private int currentPageIndex = 1;

    private Unbinder unbinder;


    @BindView(R.id.vp_fans_footer)
    View mFooterView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.progressbar)
    CircleProgressView progressbar;
    @BindView(R.id.error_textview)
    TextView errorTextview;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.line_below_tab)
    View lineBelowTab;
    @BindView(R.id.empty_textview)
    TextView emptyTextview;
    @BindView(R.id.empty_layout)
    FrameLayout emptyLayout;


    /**
     * The id goes into the arguments bundle under the key initData reads, so it is still there
     * when the fragment is recreated.
     */
    public static LiveShotSecondPublishFragment newInstance(String userId) {

        LiveShotSecondPublishFragment liveShotSecondPublishFragment = new LiveShotSecondPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARA_USER_ID_KEY", userId);
        liveShotSecondPublishFragment.setArguments(bundle);
        return liveShotSecondPublishFragment;
    }

    private OnLoadMoreListener mLoadMoreListener;
    private LiveShotSecondListAdapter mListAdapter;
    /**
     * Backing list handed to the adapter; it is assigned only in initRecyclerView, and responses
     * clear and append to it in place.
     */
    private List<LiveShotsChildSecondEntity> mList;

    public LiveShotSecondPublishFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_liveshot_second, container, false);
        unbinder = ButterKnife.bind(this, view);
        showLoadingView();
        // initData must run before initRecyclerView, because the adapter is given userId when it
        // is built.
        initData();
        initRecyclerView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only once onCreateView has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initData() {
        if (getArguments() != null) {
            userId = getArguments().getString("PARA_USER_ID_KEY");
        }

    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(mLinearLayoutManager);

        mList = new ArrayList<>();
        mListAdapter = new LiveShotSecondListAdapter(getActivity(), userId, 0, mList, this);
        // onLoadMore ignores the page number it receives; the page comes from currentPageIndex
        // inside requestDataFromNet.
        mLoadMoreListener = new OnLoadMoreListener(mLinearLayoutManager, 1) {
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
        // Removing before adding keeps a single registration, and it also restores the listener
        // after a last page removed it in the response handler.
        if (mLoadMoreListener != null) {
            mRecycleView.removeOnScrollListener(mLoadMoreListener);
            mRecycleView.addOnScrollListener(mLoadMoreListener);
        }
        // Every resume reloads from page 1, so the first response replaces whatever the list
        // already held.
        currentPageIndex = 1;
        requestDataFromNet();
    }


    private void requestDataFromNet() {
        // Only follow-up pages show the footer spinner. The first page relies on the full-screen
        // loading view. Every page marks the listener busy.
        mLoadMoreListener.setLoading(true);
        if (currentPageIndex > 1) {

            loadMoreView.setVisibility(View.VISIBLE);
        }
        // currentPageIndex++ puts the current page into the URL and then increments, e.g. the
        // first load requests page 1 and leaves the counter at 2.
        new HMACWrapRequest.Builder<>(getActivity(),
                new TypeReference<HMACResponseEntity<LiveShotSecondRoot>>() {
                },
                String.format(getActivity().getResources().getString(R.string.net_live_in_publish), userId, currentPageIndex++)).setListener(new HMACRequest.Listener<LiveShotSecondRoot>() {
            @Override
            public void onResponse(HMACResponseEntity<LiveShotSecondRoot> liveShotRootHMACResponseEntity) {
                // The response may arrive after the fragment has left or its view is gone; in that
                // case nothing is touched.
                if (isFragmentActive() && getView() != null){

                    // 隐藏progressbar
                    hideLoadingView();

                    lineBelowTab.setVisibility(View.VISIBLE);

                    loadMoreView.setVisibility(View.INVISIBLE);

                    // Empty means no data, no groups, or a first group with no children; only the
                    // first group's children are checked.
                    if (liveShotRootHMACResponseEntity.getResponseData() == null
                            || liveShotRootHMACResponseEntity.getResponseData().getLiveshots() == null
                            || liveShotRootHMACResponseEntity.getResponseData().getLiveshots().size() <= 0
                            || (liveShotRootHMACResponseEntity.getResponseData().getLiveshots().get(0)).getLiveshots() == null
                            || (liveShotRootHMACResponseEntity.getResponseData().getLiveshots().get(0)).getLiveshots().size() <= 0) {


                        // Only an empty first page (counter 2 once that request is sent) shows the
                        // empty message. An empty later page leaves the list as it is. This branch
                        // neither resets the listener nor clears its loading flag.
                        if (currentPageIndex < 3) {

                            showEmptyView();

                            emptyTextview.setText(getActivity().getResources().getString(R.string.live_in_second_no_publish));


                        }
                    } else {
                        lineBelowTab.setVisibility(View.VISIBLE);

                        //Request net is complete  so LoadMore state is Normal OK
                        mLoadMoreListener.resetState();

                        //Updating UI

                        mLoadMoreListener.setLoading(false);
                        // A counter of 2 means this response is page 1, so old items are replaced
                        // instead of appended, e.g. after onResume or a retry.
                        if (currentPageIndex == 2 && mList!=null && mList.size()>0){
                            mList.clear();
                        }

                        List<LiveShotFatherSecondEntity> mFatherList = liveShotRootHMACResponseEntity.getResponseData().getLiveshots();

                        List<LiveShotsChildSecondEntity> mChildList = new ArrayList<>();

                        // Each group adds its children and then one extra entity that carries only
                        // the group's date, e.g. a group with 3 children adds 4 entries.
                        for (LiveShotFatherSecondEntity fatherEntity : mFatherList){

                            mChildList.addAll(fatherEntity.getLiveshots());

                            LiveShotsChildSecondEntity emptyEntity = new LiveShotsChildSecondEntity();
                            emptyEntity.setMonthDate(fatherEntity.getDate());

                            mChildList.add(emptyEntity);

                        }

                        if (mListAdapter!=null){
                            mList.addAll(mChildList);
                            mListAdapter.notifyDataSetChanged();
                        }


                        // On the last page the adapter is told to show its footer, and the scroll
                        // listener is removed so that no more pages load until onResume adds it
                        // back.
                        boolean isLastPage = liveShotRootHMACResponseEntity.getResponseData().getPage().isLastPage();
                        mListAdapter.setFooter(isLastPage);

                        //If is last page the removing load more listener mLoadMoreListener
                        if (isLastPage) {
                            mFooterView.setVisibility(View.VISIBLE);
                            mRecycleView.removeOnScrollListener(mLoadMoreListener);
                        } else {
                            mFooterView.setVisibility(View.GONE);
                        }


                        //Set Info of each Tab

                        if (tabChangedCallBack != null) {

                            // The my and liked counts go to the tab callback, but only when one
                            // was set through setTabChangedCallBack.
                            tabChangedCallBack.leftChanged(liveShotRootHMACResponseEntity.getResponseData().getMy_count());
                            tabChangedCallBack.rightChanged(liveShotRootHMACResponseEntity.getResponseData().getLiked_count());

                        }


                        // Shown only after a non-empty page has been added to the list.
                        showContent();

                    }

                }

            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the spinners are cleared and the load-more listener is freed before
                // the error view is shown. Views unbound by onDestroyView are not touched.
                if (getView() == null) {
                    return;
                }
                hideLoadingView();
                mLoadMoreListener.setLoading(false);
                loadMoreView.setVisibility(View.GONE);

                showErrorVew();

            }
        }).execute();


    }


    @Override
    public void call() {

    }

    /**
     * Optional receiver for the tab counts; set from outside and checked for null before use.
     */
    private TabChangedCallBack tabChangedCallBack;

    public void setTabChangedCallBack(TabChangedCallBack tabChangedCallBack) {
        this.tabChangedCallBack = tabChangedCallBack;
    }


    /**
     * Restarts from page 1, so the next successful response replaces the list.
     */
    @Override
    public void onRetryClicked() {
        currentPageIndex = 1;
        requestDataFromNet();
    }

    @Override
    public void hideContent() {

    }

    /**
     * Hides the loading, empty and error views; the list itself is not toggled here.
     */
    @Override
    public void showContent() {

        hideLoadingView();
        hideEmptyView();
        hideErrorView();
    }

    /**
     * Changes only the id used by later requests; the adapter keeps the id it was given when
     * initRecyclerView built it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
