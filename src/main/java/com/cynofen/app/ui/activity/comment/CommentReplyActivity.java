/*
 * Lets a logged-in user reply to one comment on a singer, concert or live shot, and returns
 * RESULT_OK to the caller when the server reports success. onCreate reads the guru flag right
 * away. It reads the target id, comment type and replied-to comment id inside a login callback,
 * and postComment builds the endpoint and request body from those values. Clicking send goes
 * through loginCheck again before posting.
 */
package com.cynofen.app.ui.activity.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.ConcertSendCommentEntity;
import com.cyraro.app.lib.model.comment.SingerSendCommentEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotCommentPostRequestEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotPostCommentResponseEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentReplyActivity extends CyraRoActivity {

    @BindView(R.id.reply_edit) EditText replyEdit;
    @BindView(R.id.btn_send) ImageButton btnSend;
    /**
     * CommentListActivity starts this screen with this code and reloads its list when the result
     * is RESULT_OK.
     */
    public static int REQUEST_CODE = 20005;

    private Long id;
    private int commentType;
    private long commentId;
    /**
     * Only affects type 2, where it chooses the guru live-shot endpoint over the plain live-shot
     * one.
     */
    private boolean isGuruPost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply, true);
        ButterKnife.bind(this);
        isGuruPost = getIntent().getBooleanExtra("PARA_IS_GURU_POST_KEY", false);
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                super.onLogin();
                // These fields are set only once onLogin runs. Missing extras give -1 for both ids
                // and type 0 (singer).
                id = getIntent().getLongExtra("PARA_COMMENT_PARA_ID_KEY", -1L);
                commentType = getIntent().getIntExtra("PARA_COMMETN_TYPE_KEY", 0);
                commentId = getIntent().getLongExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", -1L);
                initView();
            }
        });
    }

    private void initView() {
        getToolbar().setTitle(R.string.title_activity_comment_reply);
    }

    @OnClick(R.id.btn_send)
    void onBtnSendClick() {
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                postComment();
            }
        });
    }

    void postComment() {
        // An empty reply shows an error toast and posts nothing.
        if (replyEdit.getText().length() <= 0) {
            ToastUtil.showError(CommentReplyActivity.this, getString(R.string.live_shot_reply_comment_null_hint));
            return;
        }
        String  url = null;
        Serializable requestPara = null;

        // The replied-to comment id is passed both as the third constructor argument and as the
        // only entry of the list in the fourth.
        ArrayList<Long> list = new ArrayList<Long>();
        list.add(commentId);

        // Types 0, 1 and 2 choose the singer, concert or live-shot endpoint. Any other type leaves
        // url and requestPara null, so the check below sends nothing.
        switch (commentType) {
            case 0:
                url = "/comment/singer";
                requestPara = new SingerSendCommentEntity(id, replyEdit.getText().toString(), commentId, list);
                break;

            case 1:
                url = "/comment/concert";
                requestPara = new ConcertSendCommentEntity(id, replyEdit.getText().toString(), commentId, list);
                break;

            case 2:
                if (isGuruPost) {
                    url = "/comment/guru_livshot";
                } else {
                    url = "/comment/liveshot";
                }
                requestPara = new LiveShotCommentPostRequestEntity(id, replyEdit.getText().toString(), commentId, list);
                break;
        }

        if (!(url == null || requestPara == null)) {
            new HMWrapRequest.Builder<>
                    (this, new TypeReference<ResponseEntity<LiveShotPostCommentResponseEntity>>(){}, url)
                    .setListener(new HMBaseRequest.Listener<LiveShotPostCommentResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<LiveShotPostCommentResponseEntity> result) {
                            // Only a success value of 1 sets RESULT_OK and closes the screen. Any
                            // other value shows a failure toast and keeps the typed text.
                            if (result.getSuccess() == 1) {
                                ToastUtil.show(CommentReplyActivity.this, getString(R.string.live_shot_post_reply_comment_success));
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtil.showError(CommentReplyActivity.this, getString(R.string.live_shot_post_reply_comment_fail));
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            ToastUtil.showError(CommentReplyActivity.this, volleyError.getMessage());
                        }
                    }).setRequestInfo(requestPara)
                    .execute();
        }
    }

    /**
     * Callers add the id, type and target comment id extras to this intent before starting it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CommentReplyActivity.class);
    }


}
