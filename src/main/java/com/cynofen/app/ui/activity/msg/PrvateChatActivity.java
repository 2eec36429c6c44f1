/*
 * Runs a one-to-one chat with the user whose id arrives in the launch intent: it loads page 1 of
 * the conversation into a RecyclerView, posts new messages and blocks or unblocks that user.
 * onCreate reads the target id and blocked flag, and loginCheck gates building the adapter and the
 * first load. Block state lives in is_blocked and is mirrored in the menu title and in whether the
 * input and send button are shown. The block responses change that state, and a successful send
 * reloads the list through requestMsg.
 */
package com.cynofen.app.ui.activity.msg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.chat.ChatMessage;
import com.cyraro.app.lib.model.chat.ChatPostMessage;
import com.cyraro.app.lib.model.chat.WithFriendChatMessageResponseEntity;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.PrivateMsgAdapter;
import com.cynofen.app.base.CyraRoStateActivity;

import java.util.ArrayList;

public class PrvateChatActivity extends CyraRoStateActivity {

    @BindView(R.id.msg_view)
    RecyclerView msgView;

    @BindView(R.id.private_msg_input)
    EditText privateMsgInput;
    @BindView(R.id.btn_send)
    ImageButton btnSend;


    private Long targetUserId;
    private int pageIndex = 1;
    /**
     * Passed to PrivateMsgAdapter and refilled in place by requestMsg, which then calls
     * notifyDataSetChanged.
     */
    private ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    private PrivateMsgAdapter adapter;
    /**
     * Starts from the intent's blocked extra and is changed only by the block and unblock
     * responses.
     */
    private volatile boolean is_blocked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prvate_chat, true);
        ButterKnife.bind(this);
        // -1 is the default when the extra is missing. It is stored as a Long, and the later != -1
        // check unboxes it, so the comparison is by value.
        targetUserId = getIntent().getLongExtra("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", -1);
        is_blocked = getIntent().getBooleanExtra("PARA_PRIVATE_MSG_IS_USER_BLOCKED_KEY", false);
        // A blocked user gets no input field or send button from the start; the block responses
        // later toggle these same two views.
        if (is_blocked) {
            privateMsgInput.setVisibility(View.GONE);
            btnSend.setVisibility(View.GONE);
        }
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        msgView.setLayoutManager(llm);
        // The adapter is set and messages are requested only once loginCheck calls onLogin, so
        // until then the RecyclerView has a layout manager but no adapter.
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                super.onLogin();
                adapter = new PrivateMsgAdapter(PrvateChatActivity.this, chatMessages);
                msgView.setAdapter(adapter);
                if (targetUserId != -1) {
                    requestMsg();
                }
            }
        });

    }

    /**
     * Kept from onCreateOptionsMenu so the block responses can retitle it without rebuilding the
     * menu; it is null until the menu is created.
     */
    private MenuItem blockItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_private_chat, menu);
        blockItem = menu.findItem(R.id.action_block);
        // The title names what a tap will do: unblock when already blocked, block otherwise.
        if (is_blocked) {
            blockItem.setTitle(R.string.action_cancel_block);
        } else {
            blockItem.setTitle(R.string.action_block);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_block:
                // is_blocked changes only when a response arrives, so until then further taps pick
                // the same request again.
                if (is_blocked) {
                    unBlockThisUser();
                } else {
                    blockThisUser();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void unBlockThisUser() {
        // Sends a PUT to /account/cancel_block/user/{id}. On success the flag, the menu title and
        // the input views return to the unblocked state; the error listener does nothing, so after
        // a failure all three stay blocked.
        new HMWrapRequest.Builder<String>(getApplicationContext(), new TypeReference<ResponseEntity<String>>() {
        }, String.format("/account/cancel_block/user/%1$s", targetUserId))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> response) {
                        String responseData = response.getResponseData();
                        is_blocked = false;
                        blockItem.setTitle(getString(R.string.action_block));
                        privateMsgInput.setVisibility(View.VISIBLE);
                        btnSend.setVisibility(View.VISIBLE);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .setMethod(Request.Method.PUT)
                .execute();
    }

    private void blockThisUser() {
        // Mirrors unBlockThisUser with /account/block/user/{id}: success sets the blocked state
        // and hides the input row, and a failure changes nothing.
        new HMWrapRequest.Builder<String>(getApplicationContext(), new TypeReference<ResponseEntity<String>>() {
        }, String.format("/account/block/user/%1$s", targetUserId))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> response) {
                        is_blocked = true;
                        blockItem.setTitle(getString(R.string.action_cancel_block));
                        privateMsgInput.setVisibility(View.GONE);
                        btnSend.setVisibility(View.GONE);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                })
                .setMethod(Request.Method.PUT)
                .execute();
    }

    private void requestMsg() {
        // This local shadows the pageIndex field, so every call requests page 1 whatever the field
        // holds.
        int pageIndex = 1;
        new HMWrapRequest.Builder<WithFriendChatMessageResponseEntity>(getApplicationContext(), new TypeReference<ResponseEntity<WithFriendChatMessageResponseEntity>>() {
        }, String.format("/account/private_messages/%1$s?page_index=%2$s", targetUserId, pageIndex))
                .setListener(new HMBaseRequest.Listener<WithFriendChatMessageResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<WithFriendChatMessageResponseEntity> response) {
                        // A missing or empty message list leaves the current rows and overlays as
                        // they are, because showContent runs only inside this branch.
                        if (response != null && response.getResponseData() != null && response.getResponseData().getMessages() != null && response.getResponseData().getMessages().size() > 0) {
                            // Refills the list the adapter was built with (the answer is the whole
                            // page 1, so a refetch after sending replaces it), and
                            // notifyDataSetChanged shows the new rows.
                            chatMessages.clear();
                            chatMessages.addAll(response.getResponseData().getMessages());
                            adapter.notifyDataSetChanged();
                            // Jumps to the last row; with 20 messages that is position 19.
                            msgView.scrollToPosition(adapter.getItemCount() - 1);
                            showContent();
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the progress dialog is hidden; the list and overlays are
                        // left unchanged.
                        hideProgressDialog();
                    }
                })
                .setMethod(Request.Method.GET)
                .execute();
    }

    @Override
    public void onRetryClicked() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showContent() {
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
    }

    @OnClick(R.id.btn_send)
    void sendPrivateMsg() {
        // Nothing is sent when StringUtil.isEmpty reports the field as empty.
        if (!StringUtil.isEmpty(privateMsgInput.getText())) {
            final String msg = privateMsgInput.getText().toString();
            // The field is cleared right away, before the request finishes; msg still holds the
            // text for the body and is put back if the post fails.
            privateMsgInput.getText().clear();
            // Holds the recipient id and the text, and is attached to the request through
            // setRequestInfo below.
            final ChatPostMessage message = new ChatPostMessage(targetUserId, msg);
            new HMWrapRequest.Builder<String>(this, new TypeReference<ResponseEntity<String>>() {
            }, String.format("/account/private_message"))
                    .setListener(new HMBaseRequest.Listener<String>() {
                        @Override
                        public void onResponse(ResponseEntity<String> response) {
                            ToastUtil.show(PrvateChatActivity.this, getString(R.string.private_msg_post_success));
                            // After a successful post, page 1 is fetched again, so the sent
                            // message appears through the server's list rather than being appended
                            // locally.
                            requestMsg();
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtil.showError(PrvateChatActivity.this, error.getMessage());
                            // The text is restored only if the field is still empty, so anything
                            // typed while the request was in flight is not overwritten.
                            if (privateMsgInput.getText().length() == 0) {
                                privateMsgInput.setText(msg);
                            }
                        }
                    })
                    .setRequestInfo(message)
                    .execute();
        }
    }

}
