/*
 * Shows a vertical list of users loaded from an account follow-list endpoint for the user id
 * passed in the fragment's arguments, and lets each row follow or unfollow that user. onCreateView
 * binds and lays out the RecyclerView. onActivityCreated reads the arguments and starts
 * requestFollowList, whose response builds a list adapter and switches the state view to content,
 * empty or error. The adapter reports button clicks to onTrackingCliked, which posts a follow or
 * unfollow request for that row's user and, on success, restyles the row's TextView and updates
 * the stored entity. Each response handler returns early once isFragmentActive is false.
 */
package com.cynofen.app.ui.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.FansFollowersListResponseEntity;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.BooleanResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.FansFollowBaseAdapter;
import com.cynofen.app.adapter.FansListAdapter;
import com.cynofen.app.adapter.LiveShotFansAtListAdapter;
import com.cynofen.app.adapter.pager.FansFollowersPagerAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.callback.OnFansFollowFragmentInteractionListener;
import com.cynofen.app.util.AccountUtil;

public class FollowersListFragment extends CyraRoStateFragment implements TrackingUserCallBack {
    @BindView(R.id.follower_list)
    RecyclerView mRecyclerView;

    /**
     * When true, requestFollowList uses the caller's own follow-list path instead of the
     * other-user path.
     */
    private boolean mIsSelfCheck = false;
    /**
     * -1 means no user was given, and onActivityCreated then loads nothing.
     */
    private long mUserId = -1;
    /**
     * 1 selects LiveShotFansAtListAdapter, and any other value selects FansListAdapter.
     */
    private int fansFollowType = 0;
    /**
     * Optional. It receives the list size only after a non-empty load.
     */
    private FansFollowersPagerAdapter.CountCallBack mCountCallBack;
    /**
     * Null until the first non-empty response. followUser and unFollowUser index into its entity
     * list by row position.
     */
    private FansFollowBaseAdapter mFollowersListAdapter;
    /**
     * Set in onAttach from the host activity and cleared in onDetach. It is handed to
     * LiveShotFansAtListAdapter.
     */
    private OnFansFollowFragmentInteractionListener interactionListener;

    public FollowersListFragment() {

    }

    public void setCountCallBack(FansFollowersPagerAdapter.CountCallBack countCallBack) {
        mCountCallBack = countCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_followers_list, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments. A missing user-id key reads as Bundle's
        // default 0, not -1, so a request still runs. Only an explicit -1 skips the load.
        if (getArguments().getLong("PARA_USER_ID_KEY") != -1) {
            mUserId = getArguments().getLong("PARA_USER_ID_KEY");
            mIsSelfCheck = getArguments().getBoolean("PARA_USER_SELF_CHECK_KEY");
            fansFollowType=getArguments().getInt("PARA_FANS_FOLLOWS_TYPE_KEY");
            requestFollowList();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casting at attach time fails fast, so the rest of the fragment can use
            // interactionListener while attached.
            interactionListener = (OnFansFollowFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }


    private void requestFollowList() {
        // Also reached from onRetryClicked, so the loading view replaces the error view before
        // each attempt.
        showLoadingView();
        String restUrl = mIsSelfCheck ? "/account/view_follow_list?target_id=%1$s" :
                "/account/veiw_other_people_follow_list?target_id=%1$s";
        // %1$s takes mUserId. For example, id 42 with mIsSelfCheck true gives
        // /account/view_follow_list?target_id=42.
        String followListUrl = String.format(restUrl, mUserId);
        new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<FansFollowersListResponseEntity>>() {
        }, followListUrl)
                .setListener(new HMBaseRequest.Listener<FansFollowersListResponseEntity>() {
                    @Override
                    public void onResponse(final ResponseEntity<FansFollowersListResponseEntity> response) {
                        // Dropped once the fragment has left its activity, which the adapters need.
                        if (!isFragmentActive()) {
                            return;
                        }
                        // A null body, a null list and an empty list all go to showEmptyView. In
                        // those cases no adapter is set and the count callback is not called.
                        if (response.getResponseData() != null && response.getResponseData().getFollowedList() != null
                                && response.getResponseData().getFollowedList().size() > 0) {
                            // type 1: picking fans to mention in a live shot
                            if(fansFollowType== 1){
                                mFollowersListAdapter=new LiveShotFansAtListAdapter(getActivity(),response.getResponseData().getFollowedList(),null,interactionListener);
                            }else {
                                mFollowersListAdapter = new FansListAdapter(getActivity(), response.getResponseData().getFollowedList(), new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position, View view) {
                                        // Reads the user at the clicked position from the response
                                        // again and passes that user's id to
                                        // AccountUtil.checkLogin with the activity.
                                        AccountUtil.checkLogin(getActivity(),((UserBaseEntity) response.getResponseData().getFollowedList().get(position)).getId());
                                    }
                                });
                            }
                            // Routes each row's follow button to onTrackingCliked on this
                            // fragment.
                            mFollowersListAdapter.setTrackingUserCallBack(FollowersListFragment.this);
                            mRecyclerView.setAdapter(mFollowersListAdapter);
                            // The list null check repeats the outer condition, so the callback
                            // only ever gets a count of at least 1.
                            if (mCountCallBack != null && response.getResponseData().getFollowedList() != null) {
                                mCountCallBack.setFollowersCount(response.getResponseData().getFollowedList().size());
                            }
                            showContent();
                        } else {
                            showEmptyView();
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed request shows the error view. Its retry comes back through
                        // onRetryClicked and reloads from the start.
                        showErrorVew();
                    }
                }).execute(followListUrl);
    }

    @Override
    public void onRetryClicked() {
        requestFollowList();
    }

    @Override
    public void hideContent() {
        // Only the RecyclerView is toggled here. showContent clears the base class's state views
        // first with hideStateViews.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        hideStateViews();
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onTrackingCliked(boolean isChecked, final int position, final TextView textView) {
        showProgressDialog();
        // isChecked true means the row's user is already followed, so the click unfollows.
        // Otherwise it follows.
        if (isChecked) {
            unFollowUser(position, textView);
        } else {
            followUser(position, textView);
        }
    }

    /**
     * 关注用户
     *
     * @param position
     */
    private void followUser(final int position, final TextView textView) {
        // position indexes the adapter's entity list both when the URL is built and when the
        // response updates the entity. The list must therefore not change between click and
        // response.
        showProgressDialog();
        new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
        }, String.format("/account/follow_other_people?target_id=%1$s", ((UserBaseEntity) mFollowersListAdapter.getUserBaseEntities().get(position)).getId()))
                .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
                        // Dropped once the fragment has left its activity, where getString would throw.
                        if (!isFragmentActive()) {
                            return;
                        }
                        hideProgressDialog();
                        // Only a body whose isOk is true counts as success. A body that is not ok
                        // shows the error toast. A Volley error only hides the dialog, with no
                        // toast.
                        if (response.getResponseData() != null && response.getResponseData().isOk()) {
                            ToastUtil.show(getActivity(), getString(R.string.track_success));
                            // The clicked row's TextView is restyled directly to the gray "already
                            // following" look. The entity's following flag is then set, so the
                            // stored data agrees with the button.
                            textView.setText(getString(R.string.tracking_already));
                            textView.setTextColor(getResources().getColor(R.color.text_gray));
                            textView.setBackgroundResource(R.drawable.bg_block_gray_with_selector);
                            ((UserBaseEntity) mFollowersListAdapter.getUserBaseEntities().get(position)).setIsFollowing(true);
                        } else {
                            ToastUtil.showError(getActivity(), getString(R.string.track_error));
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideProgressDialog();
            }
        }).setMethod(Request.Method.POST)
                .execute();
    }

    private void unFollowUser(final int position, final TextView textView) {
        // Mirrors followUser with the unfollow path. Success returns the button to the red add
        // style and clears the entity's following flag.
        showProgressDialog();
        new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
        }, String.format("/account/unfollow_other_people?target_id=%1$s", ((UserBaseEntity) mFollowersListAdapter.getUserBaseEntities().get(position)).getId()))
                .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
                        // Dropped once the fragment has left its activity, where getString would throw.
                        if (!isFragmentActive()) {
                            return;
                        }
                        hideProgressDialog();
                        if (response.getResponseData() != null && response.getResponseData().isOk()) {
                            // Same success rule as followUser: a null body or isOk false falls to
                            // the cancel-error toast.
                            ToastUtil.show(getActivity(), getString(R.string.cancel_track_success));
                            textView.setText(getString(R.string.action_add_fav));
                            textView.setTextColor(getResources().getColor(R.color.text_red));
                            textView.setBackgroundResource(R.drawable.bg_block_red_with_selector);
                            ((UserBaseEntity) mFollowersListAdapter.getUserBaseEntities().get(position)).setIsFollowing(false);
                        } else {
                            ToastUtil.showError(getActivity(), getString(R.string.cancel_track_error));
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideProgressDialog();
            }
        }).setMethod(Request.Method.POST)
                .execute();
    }

    public void notifyDataChange(){
        // Does nothing before the first non-empty load or once the fragment has left its activity.
        // Otherwise it makes the adapter rebind its rows from its current entities.
        if(isFragmentActive() && mFollowersListAdapter != null){
            mFollowersListAdapter.notifyDataSetChanged();
        }
    }
}
