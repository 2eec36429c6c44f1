/*
 * Keeps a room's chat and user lists in step with the server. Answers from enter() and from each
 * fetch go to apply(). apply() merges users and messages, takes the new cursor and interval, and
 * calls schedule() to post the next fetch on the main looper. inRoom gates scheduling, so polling
 * stops after leave(), and fetching keeps at most one fetch request out at a time.
 */
package com.cynofen.lib.yizhibo.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.http.Hosts;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.lib.yizhibo.adapter.ChatMessageAdapter;
import com.cynofen.lib.yizhibo.adapter.HeaderListAdapter;
import com.cynofen.lib.yizhibo.model.ChatMessageResponseEntity;
import com.cynofen.lib.yizhibo.model.YiChatMessage;
import com.cynofen.lib.yizhibo.model.YiChatUser;
import com.cynofen.lib.yizhibo.model.YiCommentPostEntity;

import java.util.ArrayList;

/**
 * The chat room of a live video (one room per concert), shared by the player and the recorder:
 * enters the room, fetches new messages and the users who came and left every "interval" ms from
 * the server's "timestamp" cursor, posts messages, and leaves the room.
 */
public class ChatRoomController {
    private final Activity activity;
    private final long concertId;
    private final long liveShotId;
    /**
     * This is the message adapter's backing list; it is only appended to, so the chat grows for
     * the life of the controller.
     */
    private final ArrayList<YiChatMessage> messages = new ArrayList<>();
    /**
     * Holds users in arrival order; YiChatUser equality decides both duplicates and removals.
     */
    private final ArrayList<YiChatUser> users = new ArrayList<>();
    private final ChatMessageAdapter messageAdapter;
    private final HeaderListAdapter headerAdapter;
    private final RecyclerView chatList;
    /**
     * The handler is bound to the main looper, so polls run on the UI thread, where the lists and
     * adapters are changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is the cursor sent with each fetch; it is 0 until an answer carries a timestamp, then
     * replaced by each non-null one.
     */
    private long timestamp = 0;
    /**
     * This is the delay in ms between fetches; a positive server value replaces it, and 0 or less
     * keeps the last one.
     */
    private long interval = 3000;
    private boolean inRoom;
    private boolean fetching;

    /**
     * Using a single instance lets removeCallbacks cancel a pending poll.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            fetchMessages();
        }
    };

    public ChatRoomController(Activity activity, long concertId, long liveShotId, RecyclerView chatList, RecyclerView headerList) {
        this.activity = activity;
        this.concertId = concertId;
        this.liveShotId = liveShotId;
        this.chatList = chatList;
        // The adapters get the very lists that apply() mutates, so apply() only has to notify
        // them.
        messageAdapter = new ChatMessageAdapter(activity, messages, null, null);
        headerAdapter = new HeaderListAdapter(activity, users, null);
        chatList.setLayoutManager(new LinearLayoutManager(activity));
        chatList.setAdapter(messageAdapter);
        headerList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        headerList.setAdapter(headerAdapter);
    }

    public void enter() {
        inRoom = true;
        // inRoom is set before the request so that the answer's apply() can schedule the first
        // poll.
        new HMWrapRequest.Builder<ChatMessageResponseEntity>(activity, new TypeReference<ResponseEntity<ChatMessageResponseEntity>>() {
        }, String.format(Hosts.YI_ZHI_BO_ENTER_CHAT_ROOM, concertId))
                .setListener(new HMBaseRequest.Listener<ChatMessageResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<ChatMessageResponseEntity> result) {
                        apply(result.getResponseData());
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showError(activity, volleyError.getMessage());
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    public void leave() {
        // A repeated call sends no second leave request.
        if (!inRoom) {
            return;
        }
        inRoom = false;
        // This cancels a pending poll; a fetch already out still answers, but its schedule() then
        // posts nothing.
        handler.removeCallbacks(poll);
        new HMWrapRequest.Builder<String>(activity, new TypeReference<ResponseEntity<String>>() {
        }, String.format(Hosts.YI_ZHI_BO_LEAVE_CHAT_ROOM, concertId))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> result) {
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    public void fetchMessages() {
        if (fetching) {
            return;
        }
        fetching = true;
        // Removing the pending poll lets a direct call, such as one after posting, replace the
        // timer rather than add a second one.
        handler.removeCallbacks(poll);
        // The URL carries the concert id and the cursor from the last answer.
        new HMWrapRequest.Builder<ChatMessageResponseEntity>(activity, new TypeReference<ResponseEntity<ChatMessageResponseEntity>>() {
        }, String.format(Hosts.YI_ZHI_BO_GET_MESSAGES, concertId, timestamp))
                .setListener(new HMBaseRequest.Listener<ChatMessageResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<ChatMessageResponseEntity> result) {
                        fetching = false;
                        apply(result.getResponseData());
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        fetching = false;
                        // On error the cursor and interval stay unchanged and the next poll is
                        // scheduled, so fetching keeps retrying every interval.
                        schedule();
                    }
                }).execute();
    }

    public void post(String content, final Runnable onPosted) {
        new HMWrapRequest.Builder<String>(activity, new TypeReference<ResponseEntity<String>>() {
        }, Hosts.YI_ZHI_BO_POST_MESSAGE)
                .setRequestInfo(new YiCommentPostEntity(concertId, content, liveShotId))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> result) {
                        // onPosted runs first, so the input clears once the server accepts. The
                        // fetch then pulls new messages at once rather than after the interval,
                        // unless a fetch is already out.
                        onPosted.run();
                        fetchMessages();
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showError(activity, volleyError.getMessage());
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    private void apply(ChatMessageResponseEntity data) {
        if (data != null) {
            if (data.getFresh_users() != null) {
                for (YiChatUser user : data.getFresh_users()) {
                    if (!users.contains(user)) {
                        users.add(user);
                    }
                }
            }
            if (data.getQuitted_users() != null) {
                // Quitted users are removed after fresh ones are added, so a user listed as both
                // in one answer ends up absent.
                users.removeAll(data.getQuitted_users());
            }
            if (data.getMessages() != null && !data.getMessages().isEmpty()) {
                messages.addAll(data.getMessages());
                messageAdapter.notifyDataSetChanged();
                // This scrolls to the newest message; for example, 12 messages after the merge
                // scrolls to position 11.
                chatList.scrollToPosition(messages.size() - 1);
            }
            // The header list is notified on every non-null answer, since users can change without
            // new messages.
            headerAdapter.notifyDataSetChanged();
            if (data.getTimestamp() != null) {
                timestamp = data.getTimestamp();
            }
            if (data.getInterval() > 0) {
                interval = data.getInterval();
            }
        }
        // Scheduling runs even for a null answer, so polling continues.
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(poll);
        // No poll is posted after leave() or once the activity is finishing.
        if (inRoom && !activity.isFinishing()) {
            handler.postDelayed(poll, interval);
        }
    }
}
