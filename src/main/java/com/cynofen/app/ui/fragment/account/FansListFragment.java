/*
 * Shows a user's fans in a vertical RecyclerView and lets the viewer follow or unfollow each
 * listed user. Once the activity is created, the arguments give the user id, a self-check flag
 * that picks one of two list endpoints, and a list type that picks the adapter; one request then
 * fills fansList and reports its size through the optional count callback. Loading, content, empty
 * and error states go through the base state fragment, and retry re-runs the request. Follow taps
 * come back through onTrackingCliked, post to the server and, on success, restyle the tapped row's
 * TextView and update that entity's following flag.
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

import java.util.ArrayList;

public class FansListFragment extends CyraRoStateFragment implements TrackingUserCallBack {

    /**
     * Set from the host activity in onAttach and nulled in onDetach; only the live-shot adapter
     * receives it.
     */
    private OnFansFollowFragmentInteractionListener interactionListener;

    /**
     * Optional; when set, it receives the list size after each non-empty load.
     */
    private FansFollowersPagerAdapter.CountCallBack mCountCallBack;

    public void setCountCallBack(FansFollowersPagerAdapter.CountCallBack countCallBack) {
        mCountCallBack = countCallBack;
    }

    @BindView(R.id.fans_list)
    RecyclerView mRecyclerView;

    /**
     * Stays -1 when the argument is -1, in which case no adapter is built and nothing is
     * requested.
     */
    private long mUserId = -1;

    /**
     * True selects the first of the two list endpoints in requestFansList.
     */
    private boolean mIsSelfCheck = false;

    private int fansFollowType = 0;

    /**
     * Created only in onActivityCreated, so it is null when no user id was given; notifyDataChange
     * checks for that.
     */
    private FansFollowBaseAdapter mFansListAdapter;

    /**
     * This same list object is passed to the adapter and indexed by the item click listener.
     */
    private ArrayList<UserBaseEntity> fansList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans_list, container, false);
        // Must run before mRecyclerView is used below, since the field is null until bound.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here; a missing key reads as 0, not -1, so only an
        // explicit -1 skips the setup.
        if (getArguments().getLong("PARA_USER_ID_KEY") != -1) {
            mUserId = getArguments().getLong("PARA_USER_ID_KEY");
            mIsSelfCheck = getArguments().getBoolean("PARA_USER_SELF_CHECK_KEY", false);
            fansFollowType = getArguments().getInt("PARA_FANS_FOLLOWS_TYPE_KEY");
            // type 1: picking fans to mention in a live shot
            if (fansFollowType == 1) {
                mFansListAdapter = new LiveShotFansAtListAdapter(getActivity(), fansList, null, interactionListener);
            } else {
                mFansListAdapter = new FansListAdapter(getActivity(), fansList, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        // position indexes fansList, the list this adapter was built with.
                        AccountUtil.checkLogin(getActivity(), fansList.get(position).getId());
                    }
                });
            }
            // Routes follow and unfollow taps from the rows back to onTrackingCliked.
            mFansListAdapter.setTrackingUserCallBack(this);
            mRecyclerView.setAdapter(mFansListAdapter);
            requestFansList();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the interaction listener; otherwise attaching fails
            // with a ClassCastException naming the activity.
            interactionListener = (OnFansFollowFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    private void requestFansList() {
        showLoadingView();
        // %1$s formats the long id in decimal, so user 42 gives target_id=42.
        String url = String.format(mIsSelfCheck ? "/account/view_follow_list?target_id=%1$s"
                : "/account/veiw_other_people_follow_list?target_id=%1$s", mUserId);
        new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<FansFollowersListResponseEntity>>() {
        }, url).setListener(new HMBaseRequest.Listener<FansFollowersListResponseEntity>() {

            @Override
            public void onResponse(ResponseEntity<FansFollowersListResponseEntity> response) {
                // Only a non-null, non-empty list counts as content; null data or zero fans shows
                // the empty view instead.
                if (response.getResponseData() != null && response.getResponseData().getFansList() != null
                        && response.getResponseData().getFansList().size() > 0) {
                    // addAll appends to whatever the list already holds before the adapter is told
                    // to redraw.
                    fansList.addAll(response.getResponseData().getFansList());
                    mFansListAdapter.notifyDataSetChanged();
                    if (mCountCallBack != null) {
                        // For example, 20 fans loaded reports setFansCount(20).
                        mCountCallBack.setFansCount(fansList.size());
                    }
                    showContent();
                } else {
                    showEmptyView();
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error view's retry action leads to onRetryClicked, which sends the request
                // again.
                showErrorVew();
            }
        }).execute(url);
    }

    @Override
    public void onRetryClicked() {
        requestFansList();
    }

    @Override
    public void hideContent() {
        // Called by the state handling to hide the list while another state view is shown.
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        hideStateViews();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrackingCliked(boolean isFollowing, final int position, final TextView textView) {
        showProgressDialog();
        if (isFollowing) {
            unFollowUser(position, textView);
        } else {
            followUser(position, textView);
        }
    }

    private void followUser(final int position, final TextView textView) {
        showProgressDialog();
        // The target id is read from the adapter's entity at position when the request is built.
        new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
        }, String.format("/account/follow_other_people?target_id=%1$s", mFansListAdapter.getUserBaseEntities().get(position).getId())).setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {

            @Override
            public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
                // Dropped once the fragment has left its activity, where getString would throw.
                if (!isFragmentActive()) {
                    return;
                }
                hideProgressDialog();
                // Success needs non-null data whose isOk is true; anything else shows the failure
                // toast and leaves the row unchanged.
                if (response.getResponseData() != null && response.getResponseData().isOk()) {
                    ToastUtil.show(getActivity(), getString(R.string.track_success));
                    textView.setText(getString(R.string.tracking_already));
                    textView.setTextColor(getResources().getColor(R.color.text_gray));
                    textView.setBackgroundResource(R.drawable.bg_block_gray_with_selector);
                    // Records the new following state on the entity at that position, matching the
                    // restyled button.
                    mFansListAdapter.getUserBaseEntities().get(position).setIsFollowing(true);
                } else {
                    ToastUtil.showError(getActivity(), getString(R.string.track_error));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog: no toast, and the row keeps its state.
                hideProgressDialog();

            }
        }).setMethod(Request.Method.POST).execute();
    }

    private void unFollowUser(final int position, final TextView textView) {
        showProgressDialog();

        new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
        }, String.format("/account/unfollow_other_people?target_id=%1$s", mFansListAdapter.getUserBaseEntities().get(position).getId())).setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {

            @Override
            public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
                // Dropped once the fragment has left its activity, where getString would throw.
                if (!isFragmentActive()) {
                    return;
                }
                hideProgressDialog();
                // Same success rule as following: non-null data with isOk true.
                if (response.getResponseData() != null && response.getResponseData().isOk()) {
                    ToastUtil.show(getActivity(), getString(R.string.cancel_track_success));
                    textView.setText(getString(R.string.action_add_fav));
                    textView.setTextColor(getResources().getColor(R.color.text_red));
                    textView.setBackgroundResource(R.drawable.bg_block_red_with_selector);
                    // Marks the entity as not followed, matching the red follow-style button.
                    mFansListAdapter.getUserBaseEntities().get(position).setIsFollowing(false);
                } else {
                    ToastUtil.showError(getActivity(), getString(R.string.cancel_track_error));
                }

            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
            }
        }).setMethod(Request.Method.POST).execute();
    }

    /**
     * Lets outside code ask the list to redraw; it does nothing when the fragment is inactive or
     * no adapter exists yet.
     */
    public void notifyDataChange() {
        if (!isFragmentActive()) {
            return;
        }
        if (mFansListAdapter != null) {
            mFansListAdapter.notifyDataSetChanged();
        }
    }
}
