/*
 * Shows one comment together with the text it replies to, and lets the user post a reply. onCreate
 * reads the comment id, the comment type and the guru flag from the intent. When an id was given,
 * requestCommentDetail fetches the detail, and once loginCheck reports a login, bindData fills the
 * views and records relatedId. postComment picks the endpoint and the request body from
 * commentType and the guru flag, and closes the screen on success. commentId, commentType,
 * isGuruPost and relatedId are the state shared between loading and posting.
 */
package com.cynofen.app.ui.activity.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.ConcertSendCommentEntity;
import com.cyraro.app.lib.model.comment.CommentReplyDetailEntity;
import com.cyraro.app.lib.model.comment.SingerSendCommentEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotCommentPostRequestEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotPostCommentResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.DateUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cyraro.app.lib.views.CircleImageView;
import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.util.AccountUtil;
import com.umeng.analytics.UmengEventUtil;

import java.io.Serializable;

/**
 * 评论的回复界面
 *
 */
public class CommenReplyDetailActivity extends CyraRoStateActivity {

    @BindView(R.id.date)
    FontTextView date;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.title)
    FontTextView title;
    @BindView(R.id.content)
    FontTextView content;
    @BindView(R.id.reply_edit)
    EditText replyEdit;
    @BindView(R.id.btn_send)
    ImageButton btnSend;
    @BindView(R.id.source_content)
    FontTextView sourceContent;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.error_textview)
    TextView errorTextview;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    /**
     * Read from the intent. It makes the detail request send type 2 instead of 1, and makes
     * postComment use the guru endpoint when commentType is 2.
     */
    boolean isGuruPost = false;
    
    private Long commentId;
    private int commentType;
    /**
     * Id of the singer, concert or live shot the replied comment belongs to, from the detail.
     */
    private long relatedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen_reply_detail, true);
        ButterKnife.bind(this);

        // -1 marks a missing id. In that case no detail is requested, and relatedId keeps its
        // default of 0.
        commentId = (getIntent().getLongExtra("PARA_COMMENT_REPLY_ID_KEY", -1L));
        // Without this extra, commentType is 2, which postComment treats as a live-shot comment.
        commentType = getIntent().getIntExtra("PARA_COMMETN_TYPE_KEY", 2);
        isGuruPost = getIntent().getBooleanExtra("PARA_IS_GURU_POST_KEY", false);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment();
            }
        });

        if (commentId != -1L) {
            requestCommentDetail();
        }
    }

    private void requestCommentDetail() {
        // 2: guru liveshot comment, 1: liveshot comment
        int type = isGuruPost ? 2 : 1;
        // The comment id and the type chosen above fill the query. For example, id 42 on a guru
        // post gives /comment/get_reply_detail?comment_id=42&type=2, sent as a GET.
        new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<CommentReplyDetailEntity>>() {
        }, String.format("/comment/get_reply_detail?comment_id=%1$s&type=%2$s", commentId, type)).setListener(new HMBaseRequest.Listener<CommentReplyDetailEntity>() {
            @Override
            public void onResponse(final ResponseEntity<CommentReplyDetailEntity> result) {
                // A response with no data leaves the views unbound, and the empty view is shown
                // only by the error listener. Binding runs inside the loginCheck callback, so it
                // happens only after onLogin is called.
                if (result.getResponseData() != null) {
                    loginCheck(new OnLoginListener() {
                                   @Override
                                   public void onLogin() {
                                       super.onLogin();
                                       bindData(result.getResponseData());
                                   }
                               }
                    );
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showEmptyView();
            }
        }).setMethod(com.android.volley.Request.Method.GET).execute();
    }

    private void bindData(final CommentReplyDetailEntity replyDetailEntity) {
        rootLayout.setVisibility(View.VISIBLE);
        // Without a related object, relatedId stays 0, and postComment then sends 0 in its request
        // body.
        if (replyDetailEntity.getRelated_obj() != null) {
            relatedId = replyDetailEntity.getRelated_obj().getId();
        }
        PicassoUtil.loadPlaceholder(this,replyDetailEntity.getComment_info().getLogo()).into(userIcon);
        title.setText(replyDetailEntity.getComment_info().getMessage_title());
        content.setText(replyDetailEntity.getComment_info().getMessage_content());
        date.setText(DateUtil.formatDateStampyyyyMMddHHmmss(replyDetailEntity.getComment_info().getComment_time()));
        // The quoted text is shown as "name: text", where the name is the current profile user's
        // display name rather than a name taken from the detail.
        if (!TextUtils.isEmpty(replyDetailEntity.getReply_comment_content())) {
            if (AppUtil.getsProfileUser() != null) {
                sourceContent.setText(AppUtil.getsProfileUser().getDisplay_name() + ": " + replyDetailEntity.getReply_comment_content());
            }
            sourceContent.setVisibility(View.VISIBLE);
        } else {
            sourceContent.setVisibility(View.GONE);
        }

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the avatar passes the comment_info id to AccountUtil.checkLogin.
                AccountUtil.checkLogin(CommenReplyDetailActivity.this, replyDetailEntity.getComment_info().getId());
            }
        });
    }

    /**
     * 发送评论
     */
    private void postComment() {
        if (null != replyEdit) {
            // Empty input is rejected with a hint toast and no request is sent. Text made only of
            // spaces still passes this check.
            if (replyEdit.getText().length() <= 0) {
                ToastUtil.showError(this, getString(R.string.live_shot_comment_null_hint));
            } else {
                // 调用api
                String requestUrl;
                // commentType selects the endpoint: 0 is singer, 1 is concert, and 2 is guru or
                // plain live shot depending on isGuruPost. Any other value falls back to the
                // live-shot endpoint; for example, type 5 posts to /comment/liveshot.
                switch (commentType) {
                    case 0:
                        requestUrl = "/comment/singer";
                        break;
                    case 1:
                        requestUrl = "/comment/concert";
                        break;
                    case 2:
                        if (this.isGuruPost) {
                            requestUrl = "/comment/guru_livshot";
                        } else {
                            requestUrl = "/comment/liveshot";
                        }
                        break;
                    default:
                        requestUrl = "/comment/liveshot";
                        break;
                }

                // commentId is sent as given, including -1 if no id came with the intent. The body
                // names what the comment belongs to, in the entity of that endpoint.
                String text = replyEdit.getText().toString();
                // The body type follows the same numbering. Every type other than 0 and 1 uses the
                // live-shot entity, so requests to the guru endpoint also carry a
                // LiveShotCommentPostRequestEntity.
                Serializable requestEntity = commentType == 0 ? new SingerSendCommentEntity(relatedId, text, commentId, null)
                        : commentType == 1 ? new ConcertSendCommentEntity(relatedId, text, commentId, null)
                        : new LiveShotCommentPostRequestEntity(relatedId, text, commentId, null);
                new HMWrapRequest.Builder<>(this, new TypeReference<ResponseEntity<LiveShotPostCommentResponseEntity>>() {
                }, requestUrl).setListener(new HMBaseRequest.Listener<LiveShotPostCommentResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<LiveShotPostCommentResponseEntity> result) {
                        // Only success code 1 counts as posted. In that case the input is cleared,
                        // the event is logged, a success toast is shown and the activity finishes.
                        // Any other code shows the failure toast and keeps the typed text.
                        if (result.getSuccess() == 1) {
                            replyEdit.getText().clear();
                            UmengEventUtil.sendLiveShotAction(CommenReplyDetailActivity.this, "Comment");
                            ToastUtil.show(CommenReplyDetailActivity.this, getString(R.string.live_shot_post_comment_success));
                            CommenReplyDetailActivity.this.finish();
                        } else {
                            ToastUtil.showError(CommenReplyDetailActivity.this, getString(R.string.live_shot_post_comment_fail));
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Shows the Volley error's message. The activity stays open and the typed
                        // text is kept.
                        ToastUtil.showError(CommenReplyDetailActivity.this, volleyError.getMessage());
                    }
                }).setRequestInfo(requestEntity).execute();
            }
        }
    }

    @Override
    public void onRetryClicked() {

    }

    @Override
    public void hideContent() {
        // hideContent and showContent toggle only rootLayout, and bindData also makes it visible
        // once data arrives.
        rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        rootLayout.setVisibility(View.VISIBLE);
    }

}
