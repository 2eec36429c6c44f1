/*
 * Shows the comments for one concert or singer, lets the user post a new one, and reloads the list
 * after a successful post. Its views are filled from outside by CommentListActivity$$ViewInjector,
 * and onCreate reads the target id, the comment type and an optional preloaded list from the
 * launching intent. If nothing was passed in, a delayed load is scheduled, and pulling down to
 * refresh triggers the same load. The resultChanged flag, set by successful loads and sends, is
 * turned into RESULT_OK in finish so the caller can tell that something happened.
 */
package com.cynofen.app.activity.comment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.animation.FadeInAnimator;
import com.cyraro.app.lib.http.HotMusicOneWayRequest;
import com.cyraro.app.lib.http.HotMusicRequest;
import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.comment.CommentEntity;
import com.cyraro.app.lib.model.comment.CommentListResponseEntity;
import com.cyraro.app.lib.model.comment.ConcertSendCommentEntity;
import com.cyraro.app.lib.model.comment.SingerSendCommentEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.CommentListAdapter;
import com.cynofen.app.base.CyraRoActivity;

import java.io.Serializable;
import java.util.List;

public class CommentListActivity extends CyraRoActivity {

    /**
     * These four fields are package-private because the injector class assigns them directly and
     * reset nulls them.
     */
    RecyclerView commentList;
    SwipeRefreshLayout refreshLayout;
    EditText commentInput;
    ImageButton sendButton;

    /**
     * Both come from intent extras in onCreate and default to 0; any type other than 1 is treated
     * as a singer.
     */
    private long targetId;
    private int commentType;

    /**
     * Created lazily by showComments and reused for later lists.
     */
    private CommentListAdapter adapter = null;

    // Set once comments were loaded or sent, so the caller can refresh on return
    boolean resultChanged = false;

    @Override
    public void finish() {
        // Without a successful load or send, setResult is not called and the caller gets the
        // default result.
        if(resultChanged){
            setResult(Activity.RESULT_OK);
        }
        super.finish();
        overridePendingTransition(R.anim.hold,R.anim.slide_fade_out_right);
    }

    /**
     * The first call creates the adapter and attaches it; later calls only hand the new list to
     * the existing adapter.
     */
    private void showComments(List<CommentEntity> comments){
        if(adapter == null){
            adapter = new CommentListAdapter(this, comments);
            commentList.setAdapter(adapter);
        }else{
            adapter.setComments(comments);
        }
    }

    /**
     * When isLoading is true, the spinner is turned on here. The pull-to-refresh path passes false
     * because SwipeRefreshLayout already shows its indicator during the gesture.
     */
    final void loadComments(boolean isLoading){
        if(isLoading) {
            refreshLayout.setRefreshing(true);
        }
        String url = "";
        // Type 1 selects the concert endpoint and every other value the singer endpoint. The %1$s
        // placeholder is then filled with targetId, so id 42 ends up as ...=42 in the query.
        switch (commentType){
            case 1:
                url = "http://mobile.app.example/api/v1/concert/show_comments?concert_id=%1$s";
                break;
            default:
                url = "http://mobile.app.example/api/v1/singer/show_comments?singer_id=%1$s";
                break;
        }
        new HotMusicRequest.Builder<>(this, new TypeReference<ResponseEntity<CommentListResponseEntity>>() {},
                        String.format(url, targetId))
                .setListener(new HotMusicRequest.Listener<CommentListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<CommentListResponseEntity> response) {
                        // This is set even if the response holds no comments.
                        resultChanged = true;
                        refreshLayout.setRefreshing(false);
                        //开始加载成功
                        if(response.getResponseData()!= null
                                && response.getResponseData().getComments()!=null &&
                                response.getResponseData().getComments().size()>0) {
                            showComments(response.getResponseData().getComments());
                        }
                        commentList.b(0);
                        commentList.setItemAnimator(new FadeInAnimator());
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed load only stops the spinner and leaves resultChanged and the
                        // list untouched.
                        refreshLayout.setRefreshing(false);
                    }
                }).send();
    }

    private void scheduleRefresh() {
        // Posting through the view delays the first load by 1000 ms and runs it on the UI thread,
        // with the spinner shown.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadComments(true);
            }
        }, 1000);
    }

    private void setupSwipeRefresh()
    {
        refreshLayout.setColorSchemeResources(R.color.hot_music_color, R.color.hot_music_color, R.color.hot_music_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComments(false);
            }
        });
    }

    /**
     * Empty input only shows an error on the field and sends nothing. Otherwise a loading
     * indicator stays up until either callback hides it.
     */
    final void sendComment(){
        if(TextUtils.isEmpty(commentInput.getText())){
            commentInput.setError(getString(R.string.input_error));
        }else {

            showLoading();
            String url = "";
            Serializable send = null;
            // As in loadComments, type 1 means concert and anything else means singer. The concert
            // entity takes the id as a long, while the singer entity takes it as text, so 42
            // becomes "42".
            switch (commentType){
                case 1:
                    url = "http://mobile.app.example/api/v1/comment/concert";
                    ConcertSendCommentEntity concertSendCommentEntity = new ConcertSendCommentEntity();
                    concertSendCommentEntity.setContent(commentInput.getText().toString());
                    concertSendCommentEntity.setConcertId(targetId);
                    send = concertSendCommentEntity;
                    break;
                default:
                    url = "http://mobile.app.example/api/v1/comment/singer";
                    SingerSendCommentEntity singerSendCommentEntity = new SingerSendCommentEntity();
                    singerSendCommentEntity.setSingerId(targetId + "");
                    singerSendCommentEntity.setContent(commentInput.getText().toString());
                    send = singerSendCommentEntity;
                    break;
            }
            HotMusicOneWayRequest.Builder builder2 = new HotMusicOneWayRequest.Builder(this, url);
            builder2
                    .setListener(new HotMusicOneWayRequest.Listener() {
                        @Override
                        public void onResponse(ResponseEntity<String> response) {
                            resultChanged = true;
                            // The input is cleared only on success. On failure the text stays, so
                            // the user can resend it.
                            commentInput.setText("");
                            hideLoading();
                            ToastUtil.show(CommentListActivity.this, getString(R.string.send_success));
                            // Reloads with the spinner, so the new comment appears without a
                            // manual refresh.
                            loadComments(true);
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideLoading();
                            ToastUtil.show(CommentListActivity.this, getString(R.string.comment_send_faile));
                        }
                    }).setExtra(send).send();
            }

    }

    void onSendClicked(){
        // sendComment runs only from the onLoginSuccess callback of checkLogin, which is defined
        // in the base activity.
        checkLogin(new OnLoginListener() {
            @Override
            public void onLoginSuccess() {
                super.onLoginSuccess();
                sendComment();
            }
        });

    }

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);
        // Calling this with null first guarantees the adapter exists before getItemCount is
        // checked below.
        showComments(null);
        setupSwipeRefresh();
        targetId = getIntent().getLongExtra("PARA_COMMENT_PARA_ID_KEY", 0);
        commentType = getIntent().getIntExtra("PARA_COMMETN_TYPE_KEY", 0);
        // A non-empty list passed by the caller is shown immediately. If none is passed, or it is
        // empty, the item count stays at zero and a network load is scheduled instead.
        if(getIntent().getParcelableArrayListExtra("PARA_COMMENT_LIST_KEY") != null){
            List<CommentEntity> comments = getIntent().
                    getParcelableArrayListExtra("PARA_COMMENT_LIST_KEY");
            if(comments!=null && comments.size()>0){
                showComments(comments);
            }
        }
        if(adapter.getItemCount()==0) {
            scheduleRefresh();
        }

    }
}
