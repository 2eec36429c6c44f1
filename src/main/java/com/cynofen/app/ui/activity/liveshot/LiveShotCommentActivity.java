/*
 * Shows the paged comments for one live shot, whose id and guru flag come from intent extras, and
 * lets the user post a comment or reply to an existing one. onCreate binds the views, builds the
 * list and schedules the first load one second later. Pull-to-refresh, retry, load-more and post
 * success all go through requestComments, which shares the pageIndex counter and drops any
 * response that is not for the page most recently requested. Posting uses one of two endpoints,
 * chosen by the guru flag, and on success reloads from page 1. finish reports RESULT_OK when the
 * screen loaded comments (for ordinary posts) or when a comment was posted (for guru posts).
 */
package com.cynofen.app.ui.activity.liveshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.animation.FadeInAnimator;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.CommentEntity;
import com.cyraro.app.lib.model.comment.CommentListResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotCommentPostRequestEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotPostCommentResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.CommentListAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.callback.CommentItemOnClickListener;
import com.cynofen.app.ui.activity.comment.CommentReplyActivity;
import com.umeng.analytics.UmengEventUtil;

import java.util.ArrayList;

public class LiveShotCommentActivity extends CyraRoStateActivity {

    public static final int REQUEST_LIVE_SHOT_COMMENT = 40000;

    @BindView(R.id.comment_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.comment_input_view)
    EditText commentInputView;

    @BindView(R.id.btn_send)
    ImageButton btnSend;

    @BindView(R.id.load_more_view)
    ProgressBar loadMoreView;

    private CommentListAdapter mListAdapter = null;

    private OnLoadMoreListener mLoadMoreListener;

    /**
     * Set true when any page response delivers at least one comment; for non-guru posts finish
     * uses it to decide whether to return RESULT_OK.
     */
    private boolean mActionDone = false;
    private InputMethodManager imm;

    /**
     * Holds the next page to request. It is reset to 1 by refreshComments, post-incremented on
     * each request and rolled back on failure, so after page 1 is requested it reads 2.
     */
    private volatile int pageIndex = 1;

    /**
     * The adapter shares this list, so it is changed in place and then the adapter is notified; it
     * is never replaced.
     */
    private ArrayList<CommentEntity> comments = new ArrayList<>();

    private boolean isGuruPost;

    private long liveshotId;

    /**
     * Becomes true after a guru comment or a reply succeeds; finish needs it to return RESULT_OK
     * for guru posts.
     */
    private boolean hasPostComment = false;

    /**
     * Delay in milliseconds before the first load, given to postDelayed.
     */
    public static final int REQUEST_POST_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_shot_comment);
        ButterKnife.bind(this);
        hasPostComment = false;
        isGuruPost = getIntent().getBooleanExtra("PARA_IS_GURU_POST_KEY", false);
        // If the id extra is missing, the id defaults to 0 and is still sent in every request.
        liveshotId = getIntent().getLongExtra("PARA_LIVE_SHOT_ID_KEY", 0);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        // This must run after initView, because the delayed refresh uses the refresh layout, the
        // load-more listener and the adapter that initView sets up.
        postRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from CommentReplyActivity counts; it marks a post and reloads so
        // the new reply appears.
        if (resultCode == RESULT_OK) {
            if (requestCode == CommentReplyActivity.REQUEST_CODE) {
                hasPostComment = true;
                postRequest();
            }
        }
    }

    @Override
    public void finish() {
        // For an ordinary post, any loaded comment is enough; for a guru post, only a comment made
        // here counts. For example, a guru post that loaded 5 comments but got none posted returns
        // no result.
        if ((mActionDone && !isGuruPost) || (isGuruPost && hasPostComment)) {
            setResult(RESULT_OK);
        }
        super.finish();
        // The exit animation is set after super.finish so that it replaces the default close
        // transition.
        overridePendingTransition(R.anim.hold, R.anim.slide_fade_out_right);
    }

    private void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes auto=false because the layout already shows its spinner when the user
                // pulls.
                refreshComments(false, false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        mLoadMoreListener = new OnLoadMoreListener(layoutManager, 1) {
            @Override
            public void onLoadMore(int current_page) {
                requestComments(false, false);
            }

            @Override
            public void onItemSwitch(int position, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastItemVisibleFinal) {

            }
        };

        mListAdapter = new CommentListAdapter(this, comments, new CommentItemOnClickListener() {
            @Override
            public void onItemClicked(final CommentEntity commentEntity) {
                // Replies require login. After login, a user tapping their own comment, matched by
                // legacy user id, gets an error instead of the reply screen.
                loginCheck(new OnLoginListener() {
                    @Override
                    public void onLogin() {
                        super.onLogin();
                        if (AppUtil.getsProfileUser() != null && AppUtil.getsProfileUser().getLegacy_user_id() == commentEntity.getUser_id()) {
                            ToastUtil.showError(LiveShotCommentActivity.this, getString(R.string.can_not_reply_to_self_hint));
                        } else {
                            Intent intent = CommentReplyActivity.createIntent(LiveShotCommentActivity.this);
                            intent.putExtra("PARA_COMMENT_PARA_ID_KEY", liveshotId);
                            intent.putExtra("PARA_COMMETN_TYPE_KEY", 2);
                            intent.putExtra("PARA_IS_GURU_POST_KEY", isGuruPost);
                            intent.putExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", commentEntity.getId());
                            // The reply screen gets the live shot id, type 2, the guru flag and
                            // the target comment id; its OK result is handled in onActivityResult.
                            startActivityForResult(intent, CommentReplyActivity.REQUEST_CODE);
                        }
                    }
                });
            }
        });

        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addOnScrollListener(mLoadMoreListener);
        mRecyclerView.setAdapter(mListAdapter);
    }

    @Override
    public void onRetryClicked() {
        refreshComments(true, false);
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

    private void postRequest() {
        // The delay runs on the refresh layout's handler, so the first load starts one second
        // after onCreate and calls the same path as retry.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComments(true, false);
            }
        }, REQUEST_POST_DELAY);
    }

    private void refreshComments(boolean auto, boolean afterPost) {
        // Restarting at page 1 makes the response clear the list before adding rows.
        pageIndex = 1;
        requestComments(auto, afterPost);
    }

    private void requestComments(boolean auto, final boolean afterPost) {
        // auto=true shows the spinner for loads the user did not start by pulling.
        if (auto && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // pageIndex above 1 means a load-more: the footer spinner shows and the listener is marked
        // busy so scrolling does not start another fetch.
        if (pageIndex > 1) {
            mLoadMoreListener.setLoading(true);
            loadMoreView.setVisibility(View.VISIBLE);
        }
        if (commentInputView != null) {
            // The input and send button stay hidden until the response or the error arrives.
            commentInputView.setVisibility(View.GONE);
        }

        if (btnSend != null) {
            btnSend.setVisibility(View.GONE);
        }
        int type;
        if (isGuruPost) {
            type = 2;
        } else {
            type = 1;
        }

        // Captures this request's page and advances the counter. For example, a refresh requests
        // page 1 and leaves pageIndex at 2.
        final int requestPage = pageIndex++;
        new HMWrapRequest.Builder(this, new TypeReference<ResponseEntity<CommentListResponseEntity>>() {
        }, String.format("/liveshot/comments?liveshot_id=%1$s&page_index=%2$s&type=%3$s", liveshotId, requestPage, type))
                .setListener(new HMBaseRequest.Listener<CommentListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<CommentListResponseEntity> result) {
                        // A response is used only if no newer request has been made since. If page
                        // 3 was in flight when a refresh requested page 1, pageIndex is 2, so the
                        // page 3 response is dropped.
                        if (requestPage != pageIndex - 1) {
                            return;
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The old list is dropped only when this response is for page 1, so
                        // later pages append.
                        if (requestPage == 1) {
                            comments.clear();
                            mListAdapter.notifyDataSetChanged();
                        }
                        // Null data or an empty page adds nothing; after a page 1 reply, that
                        // leaves the list empty and the empty view is shown.
                        if (result.getResponseData() != null) {
                            if (result.getResponseData().getComments() != null && result.getResponseData().getComments().size() > 0) {
                                mActionDone = true;
                                comments.addAll(result.getResponseData().getComments());
                                mListAdapter.notifyDataSetChanged();
                            }
                        }
                        if (comments.size() == 0) {
                            showEmptyView();
                        } else {
                            showContent();
                        }


                        // Controls are restored only on this non-stale path; a dropped response
                        // leaves them to the newer request.
                        if (mLoadMoreListener != null) {
                            mLoadMoreListener.setLoading(false);
                        }
                        if (loadMoreView != null) {
                            loadMoreView.setVisibility(View.GONE);
                        }
                        if (commentInputView != null) {
                            commentInputView.setVisibility(View.VISIBLE);
                        }

                        if (btnSend != null) {
                            btnSend.setVisibility(View.VISIBLE);
                        }

                        if (afterPost) {
                            //滚动到指定位置
                            if (mRecyclerView != null) {
                                mRecyclerView.smoothScrollToPosition(0);
                                mRecyclerView.setItemAnimator(new FadeInAnimator());
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // The counter is rolled back only if no later request has moved it. For example,
                // if page 2 fails while pageIndex is 3, it returns to 2 so the next load-more asks
                // for page 2 again; the comments already shown stay.
                if (pageIndex == requestPage + 1) {
                    pageIndex = requestPage;
                }
                mLoadMoreListener.setLoading(false);
                loadMoreView.setVisibility(View.GONE);
                commentInputView.setVisibility(View.VISIBLE);
                btnSend.setVisibility(View.VISIBLE);
            }
        }).execute();
    }

    @OnClick(R.id.btn_send)
    void sendBtnClicked() {
        // Posting needs a logged-in user; the guru flag picks the endpoint once login succeeds.
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                super.onLogin();
                if (isGuruPost) {
                    postGuruComment();
                } else {
                    postComment();
                }
            }
        });
    }

    void postComment() {
        // Only empty text is rejected; text made only of spaces has a non-zero length and is sent.
        if (commentInputView.getText().length() <= 0) {
            ToastUtil.showError(this, getString(R.string.live_shot_comment_null_hint));
            return;
        }

        LiveShotCommentPostRequestEntity requestEntity = new LiveShotCommentPostRequestEntity(liveshotId, commentInputView.getText().toString(), 0, null);

        new HMWrapRequest.Builder(this, new TypeReference<ResponseEntity<LiveShotPostCommentResponseEntity>>() {
        }, "/comment/liveshot").setListener(new HMBaseRequest.Listener<LiveShotPostCommentResponseEntity>() {
            @Override
            public void onResponse(ResponseEntity<LiveShotPostCommentResponseEntity> result) {
                // Only success value 1 counts as posted; the input is cleared and the keyboard
                // hidden before the reload.
                if (result.getSuccess() == 1) {
                    commentInputView.getText().clear();
                    ToastUtil.show(LiveShotCommentActivity.this, getString(R.string.live_shot_post_comment_success));
                    imm.hideSoftInputFromWindow(btnSend.getWindowToken(), 0);
                    UmengEventUtil.sendLiveShotAction(LiveShotCommentActivity.this, "Comment");
                    // auto and afterPost make the reload show the spinner and scroll to the top.
                    // An ordinary post does not set hasPostComment, because for these posts finish
                    // relies on mActionDone, which the reload sets once it returns comments.
                    refreshComments(true, true);
                } else {
                    ToastUtil.showError(LiveShotCommentActivity.this, getString(R.string.live_shot_post_comment_fail));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or server error shows the Volley message as a plain toast, and the
                // typed text is kept for another try.
                ToastUtil.show(LiveShotCommentActivity.this, volleyError.getMessage());
            }
        }).setRequestInfo(requestEntity)
                .execute();
    }

    /**
     * Same checks and flow as postComment, but it uses the guru endpoint, sets hasPostComment,
     * which finish needs for guru posts, and shows errors as error toasts.
     */
    void postGuruComment() {
        if (commentInputView.getText().length() <= 0) {
            ToastUtil.showError(this, getString(R.string.live_shot_comment_null_hint));
            return;
        }

        LiveShotCommentPostRequestEntity requestEntity = new LiveShotCommentPostRequestEntity(liveshotId, commentInputView.getText().toString(), 0, null);

        new HMWrapRequest.Builder(this, new TypeReference<ResponseEntity<LiveShotPostCommentResponseEntity>>() {
        }, "/comment/guru_livshot").setListener(new HMBaseRequest.Listener<LiveShotPostCommentResponseEntity>() {
            @Override
            public void onResponse(ResponseEntity<LiveShotPostCommentResponseEntity> result) {
                if (result.getSuccess() == 1) {
                    commentInputView.getText().clear();
                    ToastUtil.show(LiveShotCommentActivity.this, getString(R.string.live_shot_post_comment_success));
                    imm.hideSoftInputFromWindow(btnSend.getWindowToken(), 0);
                    UmengEventUtil.sendLiveShotAction(LiveShotCommentActivity.this, "Comment");
                    hasPostComment = true;
                    refreshComments(true, true);
                } else {
                    ToastUtil.showError(LiveShotCommentActivity.this, getString(R.string.live_shot_post_comment_fail));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.showError(LiveShotCommentActivity.this, volleyError.getMessage());
            }
        }).setRequestInfo(requestEntity)
                .execute();
    }

}
