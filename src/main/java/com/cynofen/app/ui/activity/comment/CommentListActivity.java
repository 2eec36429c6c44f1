/*
 * Shows the comments of one singer or concert in a pull-to-refresh list, lets a logged-in user
 * post a new comment, and opens CommentReplyActivity to reply to someone else's comment. onCreate
 * binds the views and builds the list and adapter in initView. It then fills the comments list
 * from the intent extras, or loads it from the server after a delay when none were passed. All
 * loading goes through requestComments, which treats pageIndex as the next page to fetch:
 * refreshing resets it to 1, and scrolling near the end asks for the following page. Stale
 * responses are dropped, page 1 replaces the list and later pages append to it. mActionDone makes
 * finish report RESULT_OK.
 */
package com.cynofen.app.ui.activity.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.animation.FadeInAnimator;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.listener.OnLoadMoreListener;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.CommentEntity;
import com.cyraro.app.lib.model.comment.CommentListResponseEntity;
import com.cyraro.app.lib.model.comment.ConcertSendCommentEntity;
import com.cyraro.app.lib.model.comment.SingerSendCommentEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.CommentListAdapter;
import com.cynofen.app.base.CyraRoStateActivity;
import com.cynofen.app.callback.CommentItemOnClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends CyraRoStateActivity {

    public final static int REQUEST_CODE = 19;
    /**
     * Delay in milliseconds that postRequest waits before reloading from page 1.
     */
    public static final int REQUEST_POST_DELAY = 1000;

    @BindView(R.id.comment_list) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.comment_layout) LinearLayout commentLayout;
    @BindView(R.id.comment_input_view) EditText mCommentEditText;
    @BindView(R.id.btn_send) ImageButton mSendButton;
    @BindView(R.id.load_more_view) ProgressBar loadMoreView;

    private long mId; // Could be value of Singer or Concert
    /**
     * A value of 1 selects the concert endpoints. Any other value, including 0 when the extra is
     * missing, selects the singer endpoints.
     */
    private int mCommentType;

    /**
     * Next page number to request. requestComments sends the current value and increments it,
     * refreshComments resets it to 1, and the error listener can roll it back by one.
     */
    private volatile int pageIndex = 1;
    private OnLoadMoreListener mLoadMoreListener;
    private CommentListAdapter mListAdapter = null;
    /**
     * The list handed to CommentListAdapter. Every change made to it here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CommentEntity> comments = new ArrayList<>();

    // Show data updated
    private boolean mActionDone = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comment_list);
        // Views must be bound before initView uses them. initView must also run before the intent
        // data is read, because mListAdapter is only created there.
        ButterKnife.bind(this);

        // Init the UI
        initView();

        // Missing extras fall back to id 0 and type 0, so a screen opened without extras loads the
        // singer comments for id 0.
        mId = getIntent().getLongExtra("PARA_COMMENT_PARA_ID_KEY", 0L);
        mCommentType = getIntent().getIntExtra("PARA_COMMETN_TYPE_KEY", 0);
        // An empty or missing list leaves the adapter empty, so the server load below runs.
        if (getIntent().getParcelableArrayListExtra("PARA_COMMENT_LIST_KEY")!= null) {
            List<CommentEntity> entities= getIntent().getParcelableArrayListExtra("PARA_COMMENT_LIST_KEY");
            if (entities != null && entities.size() > 0) {
                comments.addAll(entities);
                mListAdapter.notifyDataSetChanged();
            }
        }


        if (mListAdapter.getItemCount() == 0) {
            // Nothing passed in, load from the server
            postRequest();
        }
    }

    @OnClick(R.id.btn_send)
    void onSendClicked() {
        // sendComment runs only from the onLogin callback, so nothing is posted until loginCheck
        // calls it.
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                super.onLogin();
                sendComment();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful reply from CommentReplyActivity reloads the list from page 1 after the
        // usual delay, so the new reply appears.
        if (resultCode == RESULT_OK) {
            if (requestCode == CommentReplyActivity.REQUEST_CODE) {
                postRequest();
            }
        }
    }

    @Override
    public void finish() {
        // RESULT_OK tells the caller that comments were loaded from the server or a comment was
        // sent.
        if (mActionDone) {
            setResult(RESULT_OK);
        }
        super.finish();
        // The exit animation is applied after finish so it replaces the default transition for
        // this close.
        overridePendingTransition(R.anim.hold, R.anim.slide_fade_out_right);
    }

    @Override
    public void onRetryClicked() {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showContent() {
        // Clears the base activity's loading, empty and error overlays, leaving the list visible.
        hideLoadingView();
        hideEmptyView();
        hideErrorView();
    }

    private void postRequest() {
        // The request starts REQUEST_POST_DELAY (1000 ms) later. auto is true, so requestComments
        // shows the swipe spinner itself.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComments(true, false);
            }
        }, REQUEST_POST_DELAY);
    }

    /**
     * Init the UI
     */
    private void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes auto false because the layout already shows its own
                // spinner for the gesture.
                refreshComments(false, false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        // onLoadMore ignores currentPage and fetches whatever pageIndex holds, so page numbering
        // stays with requestComments.
        mLoadMoreListener = new OnLoadMoreListener(layoutManager, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                requestComments(false, false);
            }

            @Override
            public void onItemSwitch(int lastVisibleItemPosition, int itemVisible) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState, int lastVisibleItemPosition) {

            }
        };
        mListAdapter = new CommentListAdapter(this, comments, new CommentItemOnClickListener() {
            @Override
            public void onItemClicked(final CommentEntity commentEntity) {
                loginCheck(new OnLoginListener() {
                    @Override
                    public void onLogin() {
                        super.onLogin();
                        // A comment whose user_id equals the logged-in profile's legacy user id
                        // cannot be replied to. Any other comment opens the reply screen with the
                        // same target id and type plus that comment's id.
                        if (AppUtil.getsProfileUser() != null &&  AppUtil.getsProfileUser().getLegacy_user_id().longValue() == commentEntity.getUser_id()) {
                            ToastUtil.showError(CommentListActivity.this, getString(R.string.can_not_reply_to_self_hint));
                        } else {
                            Intent intent = CommentReplyActivity.createIntent(CommentListActivity.this);
                            intent.putExtra("PARA_COMMENT_PARA_ID_KEY", mId);
                            intent.putExtra("PARA_COMMETN_TYPE_KEY", mCommentType);
                            intent.putExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", commentEntity.getId());
                            // The screen is started for a result so onActivityResult can reload
                            // the list when the reply succeeds.
                            startActivityForResult(intent, CommentReplyActivity.REQUEST_CODE);
                        }
                    }
                });

            }
        });
        // The scroll listener is attached together with the adapter, so load-more works as soon as
        // the list scrolls.
        mRecyclerView.addOnScrollListener(mLoadMoreListener);
        mRecyclerView.setAdapter(mListAdapter);
    }

    private void refreshComments(boolean auto, boolean afterPost) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageIndex = 1;
        requestComments(auto, afterPost);
    }

    /**
     * Load the list
     */
    private void requestComments(boolean auto, final boolean afterPost) {
        String requestUrl;
        // A page above 1 means this is a load-more request, so the listener is marked busy and the
        // footer spinner is shown. A page-1 load shows only the swipe spinner, and only when auto
        // is set.
        if (pageIndex > 1) {
            mLoadMoreListener.setLoading(true);
            loadMoreView.setVisibility(View.VISIBLE);
        }
        if (auto) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // %1$s takes mId and %2$s takes the page number. Type 1 uses the concert path and anything
        // else uses the singer path.
        switch (mCommentType) {
            case 1:
                requestUrl = "/concert/show_comments?concert_id=%1$s&page_index=%2$s";
                break;
            default:
                requestUrl = "/singer/show_comments?singer_id=%1$s&page_index=%2$s";
                break;
        }
        // The input row and send button stay hidden while a load is in flight. Both the success
        // and the error callback show them again.
        commentLayout.setVisibility(View.GONE);
        mSendButton.setVisibility(View.GONE);
        // Post-increment: with pageIndex 3, page 3 is requested and pageIndex becomes 4. The
        // page-3 response then counts as current only while pageIndex - 1 is 3.
        final int requestedPage = pageIndex++;
        new HMWrapRequest.Builder<>
                (this, new TypeReference<ResponseEntity<CommentListResponseEntity>>(){}, String.format(requestUrl,mId, requestedPage))
                .setListener(new HMBaseRequest.Listener<CommentListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<CommentListResponseEntity> result) {
                        // A later request has moved pageIndex on, so this response is stale and is
                        // dropped. For example, after a load-more for page 3 and then a refresh,
                        // pageIndex is 2, and the page-3 reply (3 != 1) is ignored.
                        if (requestedPage != pageIndex - 1) {
                            return;
                        }
                        // UI updates are skipped once the activity is finishing.
                        if (!isFinishing()) {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            // First page was loaded, replace the old list
                            if (requestedPage == 1) {
                                comments.clear();
                                mListAdapter.notifyDataSetChanged();
                            }
                            // A missing or empty page leaves the list unchanged and does not set
                            // mActionDone.
                            if (result.getResponseData() != null && result.getResponseData().getComments() != null && result.getResponseData().getComments().size() > 0 ) {
                                mActionDone = true;
                                comments.addAll(result.getResponseData().getComments());
                                mListAdapter.notifyDataSetChanged();
                            }
                            // An empty list after a page-1 reply with no comments shows the empty
                            // view instead of the list.
                            if (comments.size() == 0) {
                                showEmptyView();
                            } else {
                                showContent();
                            }
                            mLoadMoreListener.setLoading(false);
                            if (loadMoreView != null) {
                                loadMoreView.setVisibility(View.GONE);
                            }
                            if (commentLayout != null) {
                                commentLayout.setVisibility(View.VISIBLE);
                            }
                            if (mSendButton != null) {
                                mSendButton.setVisibility(View.VISIBLE);
                            }
                            // Only the reload after sending a comment scrolls back to the first
                            // item and switches to a fade-in item animator.
                            if (afterPost) {
                                if (mRecyclerView != null) {
                                    mRecyclerView.smoothScrollToPosition(0);
                                    mRecyclerView.setItemAnimator(new FadeInAnimator());
                                }
                            }
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The failed page is rolled back so it is requested again, but only if no
                        // other request has advanced pageIndex. For example, if page 2 fails while
                        // pageIndex is 3, pageIndex returns to 2.
                        if (pageIndex == requestedPage + 1) {
                            pageIndex = requestedPage;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLoadMoreListener.setLoading(false);
                        loadMoreView.setVisibility(View.GONE);
                        commentLayout.setVisibility(View.VISIBLE);
                        mSendButton.setVisibility(View.VISIBLE);
                    }
                }).execute();

    }

    private void sendComment() {
        // Empty input marks the field with an error and sends nothing.
        if (StringUtil.isEmpty(mCommentEditText.getText())) {
            mCommentEditText.setError(getString(R.string.input_error));
        } else {
            showProgressDialog();
            String requestUrl;
            Serializable serquestPara;
            // Both bodies carry the typed text, mId, reply comment id 0 and no mentioned users.
            // Type 1 posts to the concert endpoint and anything else to the singer endpoint.
            switch (mCommentType) {
                case 1:
                    requestUrl = "/comment/concert";
                    ConcertSendCommentEntity concertSendCommentEntity = new ConcertSendCommentEntity();
                    concertSendCommentEntity.setContent(mCommentEditText.getText().toString());
                    concertSendCommentEntity.setConcertId(mId);
                    concertSendCommentEntity.setReply_comment_id(0L);
                    concertSendCommentEntity.setAt_user_list(null);
                    serquestPara = concertSendCommentEntity;
                    break;
                default:
                    requestUrl = "/comment/singer";
                    SingerSendCommentEntity sendCommentEntity = new SingerSendCommentEntity();
                    sendCommentEntity.setSingerId(mId);
                    sendCommentEntity.setContent(mCommentEditText.getText().toString());
                    sendCommentEntity.setReply_comment_id(0L);
                    sendCommentEntity.setAt_user_list(null);
                    serquestPara = sendCommentEntity;
                    break;
            }

            // On success the input is cleared, mActionDone is set, and the list is reloaded from
            // page 1 with the spinner shown and afterPost set. On error only the dialog is
            // dismissed and the error message is shown.
            new HMSilentRequest.Builder(this, requestUrl)
                    .setListener(new HMSilentRequest.Listener() {
                        @Override
                        public void onResponse(ResponseEntity<String> result) {
                            mActionDone = true;
                            mCommentEditText.setText("");
                            hideProgressDialog();
                            ToastUtil.show(CommentListActivity.this, getString(R.string.send_success));
                            refreshComments(true, true);
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            hideProgressDialog();
                            ToastUtil.showError(CommentListActivity.this, volleyError.getMessage());
                        }
                    }).setRequestInfo(serquestPara)
                    .execute();
        }
    }
}
