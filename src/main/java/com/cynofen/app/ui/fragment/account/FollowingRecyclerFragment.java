/*
 * Shows one user's following list in a two-column grid, paging it in from a signed HTTP endpoint
 * as the user scrolls. The user id comes from the fragment arguments and the list is shared with
 * the caller through newInstance; onCreateView binds views and builds the load-more listener,
 * onActivityCreated attaches the adapter, and every onResume resets to page 1 and reloads. Each
 * response adds to the shared list and updates the footer, the count callback and the empty or
 * content state, while an error switches to the error view, whose retry restarts at page 1. Follow
 * and unfollow helpers change a user's relationship code and add or drop that user from the list.
 */
package com.cynofen.app.ui.fragment.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.model.account.FansFocus2Entity;
import com.cyraro.app.lib.model.friends.FollowerFollowingEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleProgressView;
import com.cynofen.app.R;
import com.cynofen.app.adapter.FollowingAdapter;
import com.cynofen.app.adapter.pager.FansFollowingPagerAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.callback.FansFocusOnClickListener;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeOtherActivity;

import java.util.ArrayList;
import java.util.List;

public class FollowingRecyclerFragment extends CyraRoStateFragment{
    /**
     * %1$s takes the user id and %2$s the page number, e.g. user 42 and page 3 give
     * /api/v1/users/42/profile/following?page_index=3.
     */
    public static final String FOLLOWING= "/api/v1/users/%1$s/profile/following?page_index=%2$s";
    /**
     * Next page to request, starting at 1; requestFollowingList post-increments it when building
     * the URL, so while a request is in flight it is one ahead of the page being fetched.
     */
    private int currentPageIndex = 1;
    private OnFollowingFragmentInteractionListener mListener;
    private OnLoadMoreListener mLoadMoreListener;
    private FollowingAdapter followingAdapter;
    /**
     * Backing list handed to the adapter; newInstance replaces it with the caller's list object
     * itself, so additions and removals made here are visible to the caller too.
     */
    private ArrayList<FansFocus2Entity> followingList = new ArrayList<>();

    @BindView(R.id.vp_fans_footer)
    View mFooterView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;
    @BindView(R.id.progressbar)
    CircleProgressView progressbar;
    @BindView(R.id.error_textview)
    TextView errorTextview;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.line_below_tab)
    View lineBelowTab;
    /**
     * Receives the total count from each successful page response; when null, the count is not
     * reported.
     */
    private FansFollowingPagerAdapter.CountCallBack mCountCallBack;
    private String userId;

    /**
     * Only the user id goes into the arguments bundle; the list is set directly on the field.
     */
    public static FollowingRecyclerFragment newInstance(String userId, ArrayList<FansFocus2Entity> followingList) {
        FollowingRecyclerFragment recyclerFragment = new FollowingRecyclerFragment();
        recyclerFragment.followingList = followingList;
        Bundle bundle = new Bundle();
        bundle.putString("PARA_USER_ID_KEY", userId);
        recyclerFragment.setArguments(bundle);
        return recyclerFragment;
    }


    public void setCountCallBack(FansFollowingPagerAdapter.CountCallBack countCallBack) {
        mCountCallBack = countCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_focus_fans, container, false);
        ButterKnife.bind(this, view);

        // getArguments() is assumed non-null, which holds when the fragment is built through
        // newInstance.
        if (getArguments().getString("PARA_USER_ID_KEY") != null) {
            userId = getArguments().getString("PARA_USER_ID_KEY");
        }
        // Two columns, orientation 1 (vertical), not reversed.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2, 1, false);
        mRecycleView.setLayoutManager(mGridLayoutManager);

        mLoadMoreListener = new OnLoadMoreListener(mGridLayoutManager, 1) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastPosition) {

            }

            @Override
            public void onItemSwitch(int lastPosition, int scrollType) {

            }

            // The page number passed in is ignored; the next page comes from currentPageIndex.
            @Override
            public void onLoadMore(int current_page) {
                requestFollowingList();
            }
        };
        // 显示加载状态
        showLoadingView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mListener is already set here because onAttach runs before onActivityCreated; the
        // adapter gets the same followingList object, so later clear and addAll calls change what
        // it shows.
        followingAdapter = new FollowingAdapter(getActivity(), new FansFocusOnClickListener() {

            @Override
            public void onHeadClick(FansFocus2Entity fansFocusEntity) {
                Intent intent = new Intent(getActivity(), CyraRoAwesomeOtherActivity.class);
                intent.putExtra("PARA_USER_ID_KEY", fansFocusEntity.getId());
                startActivity(intent);
            }

        }, followingList, mListener);
        // Every notifyDataSetChanged, whether from paging or from follow and unfollow,
        // re-evaluates whether the empty view or the list is shown.
        followingAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (followingList == null || followingList.size() == 0) {
                    showEmptyView();
                } else {
                    hideEmptyView();
                    showContent();
                }
            }
        });
        mRecycleView.setAdapter(followingAdapter);
        mRecycleView.addOnScrollListener(mLoadMoreListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a profile opened by onHeadClick, so the
        // list is reloaded from page 1 each time.
        refreshFollowingList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity without the interface fails here instead of passing a null listener to
        // the adapter.
        if (activity instanceof OnFollowingFragmentInteractionListener) {
            mListener = (OnFollowingFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(
                    activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the detached activity.
        mListener = null;
    }

    /**
     * 获取关注列表
     */
    private void requestFollowingList() {
        // The footer spinner is shown only for later pages. Page 1 relies on the full loading
        // view. Every page sets the loading flag.
        mLoadMoreListener.setLoading(true);
        if (currentPageIndex > 1) {
            loadMoreView.setVisibility(View.VISIBLE);
        }
        // With an empty user id no request is sent.
        if (!StringUtil.isEmpty(userId)) {
            // currentPageIndex++ puts the current page in the URL and advances the counter before
            // the response arrives.
            new HMACWrapRequest.Builder<FollowerFollowingEntity>(getActivity(),
                    new TypeReference<HMACResponseEntity<FollowerFollowingEntity>>() {
                    }, String.format(FOLLOWING, userId, currentPageIndex++))
                    .setListener(new HMACRequest.Listener<FollowerFollowingEntity>() {
                        @Override
                        public void onResponse(HMACResponseEntity<FollowerFollowingEntity> response) {
                            hideLoadingView();
                            loadMoreView.setVisibility(View.INVISIBLE);
                            lineBelowTab.setVisibility(View.VISIBLE);
                            if (response.getResponseData() != null && response.getResponseData().getFollowing() != null) {
                                List<FansFocus2Entity> entities = response.getResponseData().getFollowing();
                                // A counter of 2 means this is the page-1 response (1 was sent,
                                // then incremented), so a refresh replaces the old entries instead
                                // of appending to them. For example, after three pages a resume
                                // resets the counter to 1, requests page 1 and moves the counter
                                // to 2; the response then clears the list and adds page 1.
                                if (currentPageIndex == 2 && followingList != null && followingList.size() > 0) {
                                    followingList.clear();
                                }
                                if (entities.size() > 0 && followingList != null) {
                                    followingList.addAll(entities);
                                }
                                // Resetting the listener state and clearing the loading flag lets
                                // the next scroll to the end trigger another page.
                                mLoadMoreListener.resetState();
                                mLoadMoreListener.setLoading(false);

                                // On the last page the footer view is shown and the adapter is
                                // told that no more pages follow.
                                boolean isLastPage = response.getResponseData().getFollowing_page().getIs_last_page();
                                if (isLastPage) {
                                    mFooterView.setVisibility(View.VISIBLE);
                                }
                                followingAdapter.setFinished(isLastPage);
                                followingAdapter.notifyDataSetChanged();
                                if (loadMoreView != null) {
                                    loadMoreView.setVisibility(View.GONE);
                                }

                                if (mCountCallBack != null) {
                                    // Reports the total following count from the page metadata,
                                    // not the size of the loaded list.
                                    mCountCallBack.setFollowersCount(response.getResponseData().getFollowing_page().getTotal_count());
                                }
                                // Decided from the accumulated list, so an empty later page still
                                // shows the content already loaded.
                                if (followingList.size() == 0) {
                                    showEmptyView();
                                } else {
                                    hideEmptyView();
                                    showContent();
                                }
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Clears the loading flag so scrolling can request again; the counter has
                    // already advanced past the page that failed.
                    hideLoadingView();
                    mLoadMoreListener.setLoading(false);
                    loadMoreView.setVisibility(View.GONE);
                    showErrorVew();
                }
            }).execute();
        }
    }

    private void refreshFollowingList() {
        // Restarting at 1 makes the next response clear the list before adding, as checked in
        // requestFollowingList.
        currentPageIndex = 1;
        requestFollowingList();
    }

    /**
     * 根据关系状态关注或取消关注
     *
     * @param fansFocusEntity
     */
    private void requestByRelationShip(FansFocus2Entity fansFocusEntity) {
        // Codes 0 and 1 go to unfollow and codes 3 and -1 go to follow; any other code does
        // nothing. Because unFollowUser maps 0 to 3 and 1 to -1, an entity unfollowed here is
        // routed to followUser the next time.
        switch (fansFocusEntity.getRelationship()) {
            case 1:
            case 0:
                unFollowUser(fansFocusEntity);
                break;
            case 3:
            case -1:
                followUser(fansFocusEntity);
                break;
            default:
                break;
        }
    }

    /**
     * 添加关注
     *
     * @param fansFocusEntity
     */
    private void followUser(final FansFocus2Entity fansFocusEntity) {
        // POST to the follow URL formatted with the target user's id.
        new HMACWrapRequest.Builder<String>(getActivity(),
                new TypeReference<HMACResponseEntity<String>>() {
                }, String.format(getString(R.string.net_request_follow), fansFocusEntity.getId()))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> result) {
                        String responseData = result.getResponseData();
                        ToastUtil.show(getActivity(), "关注成功");
                        // Code 0 is one of the codes requestByRelationShip treats as followed; the
                        // entity is then appended to the shown list.
                        fansFocusEntity.setRelationship(0);
                        followingList.add(fansFocusEntity);
                        followingAdapter.notifyDataSetChanged();

                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                    }
                })
                .setMethod(Request.Method.POST)
                .execute();
    }

    /***
     * 取消关注
     * @param fansFocusEntity
     */
    private void unFollowUser(final FansFocus2Entity fansFocusEntity) {
        new HMACWrapRequest.Builder<String>(getActivity(),
                new TypeReference<HMACResponseEntity<String>>() {
                }, String.format(getString(R.string.net_request_unfollow), fansFocusEntity.getId()))
                .setListener(new HMACRequest.Listener<String>() {
                    @Override
                    public void onResponse(HMACResponseEntity<String> result) {
                        String responseData = result.getResponseData();
                        ToastUtil.show(getActivity(), "取消关注成功");
                        // Code 0 becomes 3 and 1 becomes -1; other codes are left as they are.
                        if (fansFocusEntity.getRelationship() == 0) {
                            fansFocusEntity.setRelationship(3);
                        } else if (fansFocusEntity.getRelationship() == 1) {
                            fansFocusEntity.setRelationship(-1);
                        }
                        // remove(Object) drops the first element equal to the entity, or nothing
                        // if none matches.
                        followingList.remove(fansFocusEntity);
                        followingAdapter.notifyDataSetChanged();
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getMessage();
                        ToastUtil.show(getActivity(), "取消关注失败");
                    }
                })
                .setMethod(Request.Method.DELETE)
                .execute();
    }

    @Override
    public void onRetryClicked() {
        // Same reset as refreshFollowingList, so the retried page 1 replaces whatever the list
        // held.
        currentPageIndex = 1;
        requestFollowingList();
    }

    @Override
    public void hideContent() {
        mRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // State views are hidden before the list is shown, so only one of them is visible.
        hideStateViews();
        mRecycleView.setVisibility(View.VISIBLE);
    }

    public void notifyDataChange() {
        // followingAdapter is null until onActivityCreated, so calls made before then are skipped.
        if (isFragmentActive() && followingAdapter != null) {
            followingAdapter.notifyDataSetChanged();
        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFollowingFragmentInteractionListener {
        void onFollowRemoveUser(FansFocus2Entity fansFocusEntity);
        void onFollowAddUser(FansFocus2Entity fansFocusEntity);
        void onFollowMoidfyUser(FansFocus2Entity fansFocusEntity);

    }


}
