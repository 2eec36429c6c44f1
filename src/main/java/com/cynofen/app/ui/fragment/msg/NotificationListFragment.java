/*
 * Lists the current user's notifications, reloads them by pull-to-refresh or retry, opens a screen
 * chosen by each notification's type, and follows or unfollows the sender from a row. onCreateView
 * wires the list, the adapter, the click and follow callbacks, and the refresh listener.
 * onActivityCreated starts the list request and a POST that marks all notifications read. List
 * responses refill notificationEntities in place and switch between the content, empty and error
 * views. Opening an unread notification posts a read mark for it, and the response to that mark
 * reloads the list.
 */
package com.cynofen.app.ui.fragment.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.TrackingUserCallBack;
import com.cyraro.app.lib.model.base.BooleanResponseEntity;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.chat.NotificationEntity;
import com.cyraro.app.lib.model.chat.NotificationListEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.MsgListAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.ui.activity.comment.CommenReplyDetailActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;
import com.cynofen.app.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item-click and follow callback, so the adapter reports taps back into
 * onItemClick and onTrackingCliked.
 */
public class NotificationListFragment extends CyraRoStateFragment implements OnItemClickListener, TrackingUserCallBack {

    @BindView(R.id.msg_list)
    RecyclerView mMsgList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private MsgListAdapter mMsgListAdapter;
    /**
     * The adapter is built over this list. bindData refills it in place, and the follow responses
     * edit its entries' following flag directly.
     */
    private ArrayList<NotificationEntity> notificationEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMsgList.setLayoutManager(layoutManager);
        mMsgListAdapter = new MsgListAdapter(getActivity(), notificationEntities);
        mMsgList.setAdapter(mMsgListAdapter);
        mMsgListAdapter.setOnItemClickListener(this);
        mMsgListAdapter.setTrackingUserCallBack(this);
        // Pull-to-refresh runs the same request as the first load, so it also shows the loading
        // view again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestMsgList();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests start back to back. The read-all POST has no listener, so its result never
        // affects what is shown.
        requestMsgList();
        updateReadState();
    }

    private void requestMsgList() {
        // Called for the first load, for each refresh, for each retry and after each read mark.
        showLoadingView();
        new HMWrapRequest.Builder<NotificationListEntity>(getActivity(),
                new TypeReference<ResponseEntity<NotificationListEntity>>() {
                }, "/account/get_current_user_notifications")
                .setListener(new HMBaseRequest.Listener<NotificationListEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<NotificationListEntity> response) {
                        hideLoadingView();
                        // A non-empty list shows the content and rebinds it. Null data, a null
                        // list or zero items show the empty view. The refresh spinner is stopped
                        // on both paths and on error.
                        if (response.getResponseData() != null && response.getResponseData().getNotifications() != null
                                && response.getResponseData().getNotifications().size() > 0) {
                            showContent();
                            bindData(response.getResponseData().getNotifications());
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            showEmptyView();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows the error view, which the retry callback ties back to
                        // requestMsgList, and stops the refresh spinner.
                        showErrorVew();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }).execute("/account/get_current_user_notifications");
    }

    private void updateReadState() {
        // A silent POST with no listener that marks every notification read.
        new HMSilentRequest.Builder(getActivity(), "/account/read_all_notifications")
                .setMethod(Request.Method.POST)
                .execute("/account/read_all_notifications");
    }

    private void bindData(List<NotificationEntity> entities) {
        // A null or empty list leaves the previous items in place, so only a non-empty result
        // replaces the rows.
        if (entities != null && entities.size() > 0) {
            notificationEntities.clear();
            notificationEntities.addAll(entities);
            mMsgListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetryClicked() {
        requestMsgList();
    }

    @Override
    public void hideContent() {
        mMsgList.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // hideStateViews clears the loading, empty and error views before the list is made
        // visible.
        hideStateViews();
        mMsgList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = null;
        // Looked up from the adapter at the tapped position. Its message_type picks the
        // destination below.
        final NotificationEntity entity = mMsgListAdapter.getNotificationEntity(position);

        // Types 0 and 1 use the sender's user id, while types 2 to 8 pass message_data_id to the
        // target screen. For example, a type 5 tap opens LiveShotActivity for that data id with
        // the comment list shown.
        switch (entity.getMessage_type()) {
            case 0: {
                /**
                 * private message to private chat activity
                 */
                intent = new Intent(getActivity(), PrvateChatActivity.class);
                Bundle bundle = new Bundle();
                // The chat partner is the notification's sender (its user id), not the notification id.
                bundle.putLong("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", mMsgListAdapter.getItem(position).getUser_id());
                intent.putExtras(bundle);
                break;
            }
            case 1: {
                /**
                 * User info notification, handed to the login check with the user id
                 */
                AccountUtil.checkLogin(getActivity(), mMsgListAdapter.getItem(position).getUser_id());
                break;
            }
            case 2: {
                /**
                 * opens CommenReplyDetailActivity with comment type 1
                 */
                intent = new Intent(getActivity(), CommenReplyDetailActivity.class);
                intent.putExtra("PARA_COMMETN_TYPE_KEY", 1);
                intent.putExtra("PARA_COMMENT_REPLY_ID_KEY", entity.getMessage_data_id());
                break;
            }
            case 3: {
                /**
                 * opens CommenReplyDetailActivity with comment type 0
                 */
                intent = new Intent(getActivity(), CommenReplyDetailActivity.class);
                intent.putExtra("PARA_COMMETN_TYPE_KEY", 0);
                intent.putExtra("PARA_COMMENT_REPLY_ID_KEY", entity.getMessage_data_id());
                break;
            }
            case 4: {
                /**
                 * opens CommenReplyDetailActivity with comment type 2
                 */
                intent = new Intent(getActivity(), CommenReplyDetailActivity.class);
                intent.putExtra("PARA_COMMETN_TYPE_KEY", 2);
                intent.putExtra("PARA_COMMENT_REPLY_ID_KEY", entity.getMessage_data_id());
                break;
            }
            case 5: {
                /**
                 * opens LiveShotActivity with the comment list shown
                 */
                intent = new Intent(getActivity(), LiveShotActivity.class);
                // Types 5 and 6 build the same intent.
                intent.putExtra("PARA_COMMENT_LIST_SHOW_UP_KEY", true);
                intent.putExtra("PARA_LIVE_SHOT_ID_KEY", entity.getMessage_data_id());
                break;
            }
            case 6: {
                /**
                 * opens LiveShotActivity with the comment list shown
                 */
                intent = new Intent(getActivity(), LiveShotActivity.class);
                intent.putExtra("PARA_COMMENT_LIST_SHOW_UP_KEY", true);
                intent.putExtra("PARA_LIVE_SHOT_ID_KEY", entity.getMessage_data_id());
                break;
            }
            case 7: {
                /**
                 * the new guru post opens LiveShotGuruActivity
                 */
                intent = new Intent(getActivity(), LiveShotGuruActivity.class);
                intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", entity.getMessage_data_id());
                break;
            }
            case 8: {
                /**
                 * the Guru Post Reply send to CommenReplyDetailActivity.java
                 */
                intent = new Intent(getActivity(), CommenReplyDetailActivity.class);
                // Unlike types 2 to 4, no comment type key is sent. Instead, the show-up flag and
                // the guru flag are set.
                intent.putExtra("PARA_COMMENT_LIST_SHOW_UP_KEY", true);
                intent.putExtra("PARA_COMMENT_REPLY_ID_KEY", entity.getMessage_data_id());
                intent.putExtra("PARA_IS_GURU_POST_KEY", true);
                break;
            }
            // An unknown type leaves intent null, so the tap does nothing.
            default:
                break;
        }

        // A read mark is posted only when a screen is actually opened, and only for an unread
        // entry. Its response then reloads the list.
        if (intent != null) {
            if (!entity.isRead())
                markNotificationRead(entity.getId());
            startActivity(intent);
        }
    }

    private void markNotificationRead(long messageId) {
        // Posts the notification id as a query parameter. Only a success listener is set, and it
        // reloads the list so the shown read state comes from the server.
        new HMWrapRequest.Builder<String>(getActivity(),
                new TypeReference<ResponseEntity<String>>() {
                }, String.format("/account/read_private_notification?message_id=%1$s", messageId))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> response) {
                        requestMsgList();
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    @Override
    public void onTrackingCliked(boolean isFollowing, int position, TextView textView) {
        // The row's current state picks the action: true sends an unfollow, false sends a follow.
        if (isFollowing) {
            unFollowUser(position, textView);
        } else {
            followUser(position, textView);
        }
    }

    private void followUser(int position, final TextView textView) {
        // Captured as final so the response callback can compare this sender's user id against
        // every row.
        final NotificationEntity userBaseEntity = mMsgListAdapter.getItem(position);
        new HMWrapRequest.Builder<BooleanResponseEntity>(getActivity(),
                new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
                }, String.format("/account/follow_other_people?target_id=%1$s", userBaseEntity.getUser_id()))
                .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
                        // Only an ok result updates the UI. The tapped TextView is restyled at
                        // once, and then every row from the same user id is flagged as followed,
                        // so a sender who appears in two rows shows the same state in both after
                        // notifyDataSetChanged.
                        if (response.getResponseData() != null && response.getResponseData().isOk()) {
                            textView.setText(getString(R.string.tracking_already));
                            textView.setTextColor(getResources().getColor(R.color.text_gray));
                            textView.setBackgroundResource(R.drawable.bg_block_gray_with_selector);

                            if (notificationEntities != null && notificationEntities.size() > 0 && mMsgListAdapter != null) {

                                for (int i = 0; i < notificationEntities.size(); i++) {
                                    if (notificationEntities.get(i).getUser_id() == userBaseEntity.getUser_id()) {
                                        notificationEntities.get(i).setFollowing(true);
                                    }
                                }
                                mMsgListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // With missing data or a false result, an error toast is shown and the
                            // button is left unchanged.
                            ToastUtil.showError(getActivity(), getString(R.string.track_error));
                        }
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    private void unFollowUser(int position, final TextView textView) {
        final NotificationEntity userBaseEntity = mMsgListAdapter.getItem(position);
        new HMWrapRequest.Builder<BooleanResponseEntity>(getActivity(),
                new TypeReference<ResponseEntity<BooleanResponseEntity>>() {
                }, String.format("/account/unfollow_other_people?target_id=%1$s", userBaseEntity.getUser_id()))
                .setListener(new HMBaseRequest.Listener<BooleanResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<BooleanResponseEntity> response) {
                        // Mirrors followUser. On an ok result the button returns to its add style
                        // and every row from that user is flagged as not followed.
                        if (response.getResponseData() != null && response.getResponseData().isOk()) {
                            textView.setText(getString(R.string.action_add_fav));
                            textView.setTextColor(getResources().getColor(R.color.text_red));
                            textView.setBackgroundResource(R.drawable.bg_block_red_with_selector);

                            if (notificationEntities != null && notificationEntities.size() > 0 && mMsgListAdapter != null) {

                                for (int i = 0; i < notificationEntities.size(); i++) {
                                    if (notificationEntities.get(i).getUser_id() == userBaseEntity.getUser_id()) {
                                        notificationEntities.get(i).setFollowing(false);
                                    }
                                }
                                mMsgListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // With missing data or a false result, an error toast is shown and
                            // nothing else changes.
                            ToastUtil.showError(getActivity(), getString(R.string.cancel_track_error));
                        }
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
