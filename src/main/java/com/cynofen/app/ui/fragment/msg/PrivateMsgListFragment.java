/*
 * Shows a list of private messages in a pull-to-refresh recycler view and opens a chat screen when
 * an entry is tapped. onCreateView inflates the view and sets the layout manager. The adapter and
 * refresh listener are attached only once loginCheck reports a login, and both share the single
 * messages list. Each resume, pull-to-refresh or retry calls refreshMsg, which fetches the list
 * with a GET request and switches between the content, empty and error states. A tap sends a
 * read-marking request and starts the chat activity with that entry's user id and blocked flag.
 */
package com.cynofen.app.ui.fragment.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnItemClickListener;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.chat.ChatMessage;
import com.cyraro.app.lib.model.chat.WithFriendChatMessageResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.PrivateMsgListAdapter;
import com.cynofen.app.base.CyraRoStateFragment;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;

import java.util.ArrayList;

/**
 * with friends msg list
 */
public class PrivateMsgListFragment extends CyraRoStateFragment implements OnItemClickListener {

    @BindView(R.id.chat_history_list)
    RecyclerView mChatHistoryList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This is the backing list handed to the adapter. refreshMsg replaces its contents in place,
     * so the adapter keeps the same reference.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    private PrivateMsgListAdapter msgListAdapter;

    public PrivateMsgListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_msg_list, container, false);
        ButterKnife.bind(this, view);
        // Uses a vertical linear layout for the history list. The adapter is set later, in
        // onActivityCreated, after the login check.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChatHistoryList.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the list each time the fragment resumes, for example after returning from the
        // chat screen started by onItemClick.
        refreshMsg();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and refresh listener are created only inside the login callback. Without a
        // login, the list has no adapter and no refresh listener is registered.
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                super.onLogin();
                msgListAdapter = new PrivateMsgListAdapter(getActivity(), messages, AppUtil.getUserBaseEntity(), PrivateMsgListFragment.this);
                mChatHistoryList.setAdapter(msgListAdapter);
                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshMsg();
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        // Marks the tapped message read on the server before opening the chat. Both callbacks
        // ignore the outcome, so navigation never waits for that request.
        markPrivateMsgRead(msgListAdapter.getMessageItem(position).getMessage_id());
        Intent intent = new Intent(getActivity(), PrvateChatActivity.class);
        Bundle bundle = new Bundle();
        // Passes the entry's user id and blocked flag to the chat activity under these two keys.
        bundle.putLong("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", msgListAdapter.getMessageItem(position).getUser_id());
        bundle.putBoolean("PARA_PRIVATE_MSG_IS_USER_BLOCKED_KEY", msgListAdapter.getMessageItem(position).is_blocked());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void markPrivateMsgRead(Long msgId) {
        JSONObject jsonObject = new JSONObject();
        // The request body is a JSON object holding only the message id.
        jsonObject.put("message_id", msgId);
        new HMWrapRequest.Builder<>(getActivity(),
                new TypeReference<ResponseEntity<String>>() {
                }, "/account/read_private_message")
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> responseEntity) {
                        //do nothing
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //do nothing
            }
        })
                .setRequestInfo(jsonObject)
                .execute();
    }

    private void refreshMsg() {
        // Fetches the whole list with one GET request. Success with data, an empty result and an
        // error all stop the swipe refresh spinner.
        new HMWrapRequest.Builder<>(getActivity(), new TypeReference<ResponseEntity<WithFriendChatMessageResponseEntity>>() {
        }, "/account/private_messages")
                .setListener(new HMBaseRequest.Listener<WithFriendChatMessageResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<WithFriendChatMessageResponseEntity> response) {
                        // Only a non-null payload with at least one message replaces the list. A
                        // null payload, a null list or an empty list shows the empty view and
                        // leaves the previous messages in the list untouched.
                        if (null != response.getResponseData() && null != response.getResponseData().getMessages() && response.getResponseData().getMessages().size() > 0) {
                            messages.clear();
                            messages.addAll(response.getResponseData().getMessages());
                            // After the in-place replace, the adapter is notified, then the
                            // spinner is stopped and the state views are swapped for the list.
                            msgListAdapter.notifyDataSetChanged();
                            swipeRefreshLayout.setRefreshing(false);
                            showContent();
                        } else {
                            showEmptyView();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error state is shown and the refresh indicator stopped here. Retrying goes through onRetryClicked.
                showErrorVew();
                swipeRefreshLayout.setRefreshing(false);
            }
        }).setMethod(Request.Method.GET).execute();
    }

    @Override
    public void onRetryClicked() {
        // The retry action from the error state reruns the same fetch.
        refreshMsg();
    }

    @Override
    public void hideContent() {
        // Hides only the list and leaves any state view as it is.
        mChatHistoryList.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // State views are hidden before the list is made visible, so the two are not shown
        // together.
        hideStateViews();
        mChatHistoryList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
