/*
 * Shows a list of users passed in by the starting intent and lets the viewer open a user or toggle
 * following them. onCreate reads the parcelable list and title extras and attaches an adapter that
 * reports row taps and follow-button taps back to this activity. A row tap goes through loginCheck
 * before AccountUtil.checkLogin gets the user's id. A follow-button tap sends a POST follow or
 * unfollow request and, on success, restyles the tapped button and updates the user entity's
 * following flag.
 */
package com.cynofen.app.ui.activity.users;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.base.BooleanResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.TrackingUserListAdapter;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.util.AccountUtil;

import java.util.ArrayList;

public class UsersListActivity extends CyraRoActivity implements
        OnItemClickListener, TrackingUserCallBack {

    @BindView(R.id.tracking_user_list)
    RecyclerView mRecyclerView;

    private TrackingUserListAdapter mTrackingUserListAdapter;
    private ArrayList<UserBaseEntity> userBaseEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking_users_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Without the extra the list field stays null, and a null or empty list leaves the
        // RecyclerView with no adapter, so no row or follow callbacks can arrive. The title is
        // still read and may be null.
        if (getIntent().hasExtra("PARA_USER_BASE_LIST_KEY")) {
            userBaseEntities = getIntent().getParcelableArrayListExtra(
                    "PARA_USER_BASE_LIST_KEY");
        }
        if (userBaseEntities != null && userBaseEntities.size() > 0) {
            mTrackingUserListAdapter = new TrackingUserListAdapter(this,
                    userBaseEntities);
            mTrackingUserListAdapter.setOnItemClickListener(this);
            mTrackingUserListAdapter.setTrackingUserCallBack(this);
            mRecyclerView.setAdapter(mTrackingUserListAdapter);
        }
        String title = getIntent().getStringExtra("PARA_TITLE_KEY");
        setTitle(title);
    }

    @Override
    public void onItemClick(final int position, View view) {
        // position is final so it can be captured by the login callback; the user is read from the
        // adapter when onLogin runs, not when the row is tapped.
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                super.onLogin();
                AccountUtil.checkLogin(UsersListActivity.this,
                        mTrackingUserListAdapter.getItem(position).getId());
            }
        });
    }

    @Override
    public void onTrackingCliked(boolean isFollowing, int position,
                                 TextView textView) {
        // isFollowing is the state before the tap, so true sends an unfollow and false sends a
        // follow.
        if (isFollowing) {
            unFollowUser(position, textView);
        } else {
            followUser(position, textView);
        }
    }

    /**
     * Follows the user at position; for a user id of 7 the POST goes to
     * /account/follow_other_people?target_id=7. Only a non-null result whose isOk is true switches
     * the button to the gray followed style and sets the entity's following flag to true. Any
     * other result leaves both unchanged and shows the track error toast.
     */
    private void followUser(int position, final TextView textView) {
        final UserBaseEntity userBaseEntity = mTrackingUserListAdapter
                .getItem(position);
        new HMWrapRequest.Builder<>(
                this,
                new TypeReference<ResponseEntity<BooleanResponseEntity>>() {},
                String.format("/account/follow_other_people?target_id=%1$s", userBaseEntity.getId()))
                .setListener(
                        new HMBaseRequest.Listener<BooleanResponseEntity>() {
                            @Override
                            public void onResponse(
                                    ResponseEntity<BooleanResponseEntity> response) {
                                if (response.getResponseData() != null
                                        && response.getResponseData().isOk()) {
                                    // The tapped TextView is restyled directly instead of the row
                                    // being re-bound through the adapter.
                                    textView.setText(getString(R.string.tracking_already));
                                    textView.setTextColor(getResources().getColor(R.color.text_gray));
                                    textView.setBackgroundResource(R.drawable.bg_block_gray_with_selector);
                                    userBaseEntity.setIsFollowing(true);
                                } else {
                                    ToastUtil.showError(UsersListActivity.this,
                                            getString(R.string.track_error));
                                }
                            }
                        }).setMethod(Request.Method.POST).execute();
    }

    /**
     * Mirrors followUser against the unfollow endpoint. Success restores the red add-follow text,
     * colour and background and sets the entity's flag to false. Failure shows the cancel error
     * toast and changes nothing.
     */
    private void unFollowUser(int position, final TextView textView) {
        final UserBaseEntity userBaseEntity = mTrackingUserListAdapter
                .getItem(position);
        new HMWrapRequest.Builder<>(
                this,
                new TypeReference<ResponseEntity<BooleanResponseEntity>>() {},
                String.format("/account/unfollow_other_people?target_id=%1$s",
                        userBaseEntity.getId()))
                .setListener(
                        new HMBaseRequest.Listener<BooleanResponseEntity>() {
                            @Override
                            public void onResponse(
                                    ResponseEntity<BooleanResponseEntity> response) {
                                if (response.getResponseData() != null
                                        && response.getResponseData().isOk()) {
                                    textView.setText(getString(R.string.action_add_fav));
                                    textView.setTextColor(getResources().getColor(R.color.text_red));
                                    textView.setBackgroundResource(R.drawable.bg_block_red_with_selector);
                                    userBaseEntity.setIsFollowing(false);
                                } else {
                                    ToastUtil
                                            .showError(
                                                    UsersListActivity.this,
                                                    getString(R.string.cancel_track_error));
                                }
                            }
                        }).setMethod(Request.Method.POST).execute();
    }
}
