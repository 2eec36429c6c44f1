/*
 * Shows a screen of recommended friends and lets the user follow them, unfollow them or open a
 * detail dialog. onCreate sets up a vertical list and calls requestFriendsInfo, which fetches the
 * friends, adding the app-wide location when one is known. A non-empty response creates the list
 * adapter the first time and appends to it on later loads; otherwise the empty or error state view
 * is shown. Tapping a row opens a detail dialog, built once and reused, and fetches fuller data
 * for it through requestSheAndMe and bindDialogData. Follow buttons go through onTrackingCliked to
 * POST requests that restyle the button and update the entity's following flag on success.
 */
package com.cynofen.app.ui.activity.friends;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cyraro.app.lib.model.base.BooleanResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.friends.FriendBaseEntity;
import com.cyraro.app.lib.model.friends.FriendEntity;
import com.cyraro.app.lib.model.friends.FriendsResponseEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.FriendsListAdapter;
import com.cynofen.app.adapter.viewholder.FriendDetailViewHolder;
import com.cynofen.app.app.CyraRoApplication;
import com.cynofen.app.base.CyraRoStateActivity;

public class FindFriendActivity extends CyraRoStateActivity implements TrackingUserCallBack, OnItemClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and set to null again when the view binder unbinds.
     */
    @BindView(R.id.recommend_list)
    RecyclerView mRecyclerView;

    /**
     * Null until the first non-empty friends response, so item and follow clicks, which index into
     * its list, can only come after that.
     */
    private FriendsListAdapter mListAdapter;
    /**
     * Built together with mFriendDetailViewHolder on the first item click, then reused for every
     * later click.
     */
    private AlertDialog mAlertDialog;
    private FriendDetailViewHolder mFriendDetailViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        // Must run after setContentView so that recommend_list exists, and before mRecyclerView is
        // used on the next lines.
        ButterKnife.bind(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        requestFriendsInfo();
    }

    @Override
    public void onRetryClicked() {
        // Reloads through the same path as the first load; if an adapter already exists, the new
        // friends are appended rather than replacing the old ones.
        requestFriendsInfo();
    }

    @Override
    public void hideContent() {
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // State views are hidden first so the list does not show behind a loading, empty or error
        // view.
        hideStateViews();
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the adapter's own entity list, so it relies on that list matching
        // the rows on screen.
        FriendBaseEntity friendBaseEntity = mListAdapter.getFriendEntities().get(position);
        if (mAlertDialog == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_friend_detail, null);
            mFriendDetailViewHolder = new FriendDetailViewHolder(this, contentView);
            mAlertDialog = new AlertDialog.Builder(this, R.style.CyraRoDialogStyle)
                    .setView(contentView)
                    .create();
            // On each dismissal, the holder's view state is reset for the next friend and every
            // row is redrawn.
            mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mFriendDetailViewHolder.resetViewState();
                    mListAdapter.notifyDataSetChanged();
                }
            });
        }
        // The dialog first shows the row's basic entity; requestSheAndMe fills in fuller data
        // later, and if that request fails the basic data stays.
        mFriendDetailViewHolder.setFriendBaseEntity(friendBaseEntity);
        mAlertDialog.show();
        requestSheAndMe(friendBaseEntity.getId());
    }

    private void requestFriendsInfo() {
        showLoadingView();
        final String requestUrl;
        // Location is optional. Without it, no query is added; with lat 31.2 and lng 121.5, the
        // URL becomes "/account/find_friends?lat=31.2&lng=121.5".
        if (CyraRoApplication.sLatLngEntity == null) {
            requestUrl = "/account/find_friends";
        } else {
            requestUrl = String.format("/account/find_friends?lat=%1$s&lng=%2$s", CyraRoApplication.sLatLngEntity.getLat(),
                    CyraRoApplication.sLatLngEntity.getLng());
        }
        new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<FriendsResponseEntity>>() {},
                requestUrl)
                .setListener(new HMBaseRequest.Listener<FriendsResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<FriendsResponseEntity> response) {
                        // The list is hidden first, so it is shown again only when the response
                        // has at least one friend.
                        hideContent();
                        if (response.getResponseData() != null && response.getResponseData().getFriends().size() > 0) {
                            showContent();
                            if (mListAdapter == null) {
                                mListAdapter = new FriendsListAdapter(response.getResponseData().getFriends(),
                                        FindFriendActivity.this);
                                mListAdapter.setOnItemClickListener(FindFriendActivity.this);
                                mListAdapter.setTrackingUserCallBack(FindFriendActivity.this);
                                mRecyclerView.setAdapter(mListAdapter);
                            } else {
                                // A reload, such as a retry, appends the fetched friends to those
                                // already in the list.
                                mListAdapter.addMore(response.getResponseData().getFriends());
                            }
                        } else {
                            showEmptyView();
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error view's retry comes back through onRetryClicked.
                        showErrorVew();
                    }
                })
                .execute();
    }

    @Override
    public void onTrackingCliked(boolean isFollowing, int position, TextView view) {
        // isFollowing is the row's current state: true sends an unfollow and false sends a follow.
        if (isFollowing) {
            unFollowUser(position, view);
        } else {
            followUser(position, view);
        }
    }

    private void followUser(final int position, final TextView view) {
        showProgressDialog();
        // The entity is read now for its id, but the callback reuses the position to set the flag,
        // which assumes the list has not changed in between.
        FriendBaseEntity entity = mListAdapter.getFriendEntities().get(position);
        new HMWrapRequest.Builder<>(this,
                new TypeReference<ResponseEntity<BooleanResponseEntity>>() {},
                String.format("/account/follow_other_people?target_id=%1$s", entity.getId()))
                .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
                        hideProgressDialog();
                        // Only non-null data with isOk counts as success. A network error only
                        // hides the progress dialog and shows no toast.
                        if (response.getResponseData() != null && response.getResponseData().isOk()) {
                            ToastUtil.show(FindFriendActivity.this, getString(R.string.track_success));
                            // The button takes the grey "already tracking" look, and the model
                            // flag is set so the next click unfollows.
                            view.setText(getString(R.string.tracking_already));
                            view.setTextColor(getResources().getColor(R.color.text_gray));
                            view.setBackgroundResource(R.drawable.bg_block_gray_with_selector);
                            mListAdapter.getFriendEntities().get(position).setIsFollowing(true);
                        } else {
                            ToastUtil.showError(FindFriendActivity.this, getString(R.string.track_error));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                    }
                })
                .setMethod(Request.Method.POST)
                .execute();
    }

    private void unFollowUser(final int position, final TextView view) {
        showProgressDialog();
        // Mirrors followUser: same request flow, different endpoint, with the button styling and
        // the flag reversed.
        FriendBaseEntity entity = mListAdapter.getFriendEntities().get(position);
        new HMWrapRequest.Builder<>(this,
                new TypeReference<ResponseEntity<BooleanResponseEntity>>() {},
                String.format("/account/unfollow_other_people?target_id=%1$s", entity.getId()))
                .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
                        hideProgressDialog();
                        if (response.getResponseData() != null && response.getResponseData().isOk()) {
                            ToastUtil.show(FindFriendActivity.this, getString(R.string.cancel_track_success));
                            view.setText(getString(R.string.action_add_fav));
                            view.setTextColor(getResources().getColor(R.color.text_red));
                            // Restores the red add style and clears the flag so the next click
                            // follows again.
                            view.setBackgroundResource(R.drawable.bg_block_red_with_selector);
                            mListAdapter.getFriendEntities().get(position).setIsFollowing(false);
                        } else {
                            ToastUtil.showError(FindFriendActivity.this, getString(R.string.cancel_track_error));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideProgressDialog();
                    }
                })
                .setMethod(Request.Method.POST)
                .execute();
    }

    private void bindDialogData(FriendEntity entity) {
        // The holder's close control dismisses the dialog, which fires the dismiss listener that
        // resets the holder and refreshes the list.
        mFriendDetailViewHolder.bindData(entity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }

    private void requestSheAndMe(long userId) {
        final String requestUrl;
        // Same location rule as requestFriendsInfo; for example, userId 42 without a location
        // gives "/account/she_and_me_story?user_id=42".
        if (CyraRoApplication.sLatLngEntity == null) {
            requestUrl = String.format("/account/she_and_me_story?user_id=%1$s", userId);
        } else {
            requestUrl = String.format("/account/she_and_me_story?user_id=%1$s&lat=%2$s&lng=%3$s",
                    userId, CyraRoApplication.sLatLngEntity.getLat(), CyraRoApplication.sLatLngEntity.getLng());
        }
        new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<FriendEntity>>() {},
                requestUrl)
                .setListener(new HMBaseRequest.Listener<FriendEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<FriendEntity> response) {
                        // No error listener is set, so a failed request or a null response changes
                        // nothing in the dialog.
                        if (response.getResponseData() != null) {
                            bindDialogData(response.getResponseData());
                        }
                    }
                })
                .execute();
    }
}
