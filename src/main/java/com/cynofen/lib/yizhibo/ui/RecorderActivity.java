/*
 * Runs a broadcast in three stages. startLiving() starts recording and posts the live shot; only
 * its answer gives liveShotId and creates and enters the chat room. endLiving() asks the server to
 * end that live shot before stopping and finishing. onDestroy covers leaving without the end
 * button. chatRoom stays null until the post succeeds, so the send button and onDestroy check it.
 */
package com.cynofen.lib.yizhibo.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.http.Hosts;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotPostRequestEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotPostResultEntity;
import com.cyraro.app.lib.model.liveshot.TagEntity;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.lib.yizhibo.R;
import com.cynofen.lib.yizhibo.base.YiZhiBoBaseActivity;
import com.cynofen.lib.yizhibo.stub.LiveVideoView;

import java.util.ArrayList;

/**
 * Broadcasts a live video for a concert: posts it as a live shot (medium type 3, the uploaded cover
 * as its picture, the caption, tags and mentioned friends from the editor), opens the concert's
 * chat room, and ends the live video when the user stops.
 */
public class RecorderActivity extends YiZhiBoBaseActivity {
    private ChatRoomController chatRoom;
    private LiveVideoView videoView;
    private EditText input;
    /**
     * The id is -1 until the post answers and is reset to -1 once the end succeeds; endLiving()
     * and onDestroy branch on it.
     */
    private long liveShotId = -1;
    private long concertId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yizhibo_recorder);
        // -1 is used when the caller passes no concert id.
        concertId = getIntent().getLongExtra("PARA_CONCERT_ID_KEY", -1);
        ((TextView) findViewById(R.id.live_title)).setText(getIntent().getStringExtra("PARA_TITLE_KEY"));
        videoView = (LiveVideoView) findViewById(R.id.video_view);
        input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = input.getText().toString().trim();
                // chatRoom is null until the live shot is posted, so a message sent before that is
                // not posted and stays in the field.
                if (!TextUtils.isEmpty(content) && chatRoom != null) {
                    chatRoom.post(content, new Runnable() {
                        @Override
                        public void run() {
                            input.setText("");
                        }
                    });
                }
            }
        });
        findViewById(R.id.btn_end_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endLiving();
            }
        });
        startLiving();
    }

    private void startLiving() {
        // Recording starts first, since the live shot request carries the returned video id.
        String videoId = videoView.startRecording();
        ArrayList<TagEntity> tags = getIntent().getParcelableArrayListExtra("PARA_LIVE_SHOT_TAG_LIST_KEY");
        // The cover URL joins the image host with the uploaded key.
        @SuppressWarnings("unchecked")
        ArrayList<Long> atUsers = (ArrayList<Long>) getIntent().getSerializableExtra("PARA_LIVE_SHOT_AT_USER_LIST_KEY");
        LiveShotPostRequestEntity request = new LiveShotPostRequestEntity(videoId, tags, concertId,
                Hosts.IMAGE_HOST + getIntent().getStringExtra("PARA_LIVE_SHOT_ALI_YUN_KEY"), 3,
                getIntent().getStringExtra("PARA_LIVE_SHOT_EDIT_CONTENT"), atUsers);
        new HMWrapRequest.Builder<LiveShotPostResultEntity>(this, new TypeReference<ResponseEntity<LiveShotPostResultEntity>>() {
        }, Hosts.LIVE_SHOT_POST_LIVE_SHOT).setRequestInfo(request)
                .setListener(new HMBaseRequest.Listener<LiveShotPostResultEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<LiveShotPostResultEntity> result) {
                        // The id is stored before the finishing check so that endLiving() can end
                        // this live shot.
                        liveShotId = result.getResponseData().getLiveshot_id();
                        // Ended or left before the post answered: the live video is ended at once.
                        if (isFinishing()) {
                            endLiving();
                            return;
                        }
                        // The chat room needs the new live shot id, so it can only be built here.
                        chatRoom = new ChatRoomController(RecorderActivity.this, concertId, liveShotId,
                                (RecyclerView) findViewById(R.id.chat_list), (RecyclerView) findViewById(R.id.header_list));
                        chatRoom.enter();
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed post leaves no live shot to end, so recording stops and the
                        // screen closes without an end request.
                        videoView.stop();
                        ToastUtil.showError(RecorderActivity.this, volleyError.getMessage());
                        finish();
                    }
                }).setMethod(Request.Method.POST).execute(new DefaultRetryPolicy());
    }

    private void endLiving() {
        // With no live shot, for example before the post answers or after it failed, there is
        // nothing to end on the server, so the screen stops and finishes at once.
        if (liveShotId == -1) {
            videoView.stop();
            finish();
            return;
        }
        new HMWrapRequest.Builder<String>(this, new TypeReference<ResponseEntity<String>>() {
        }, String.format(Hosts.YI_ZHI_BO_END_LIVING, liveShotId))
                .setListener(new HMBaseRequest.Listener<String>() {
                    @Override
                    public void onResponse(ResponseEntity<String> result) {
                        // Ended, so onDestroy has no live video left to end.
                        liveShotId = -1;
                        videoView.stop();
                        finish();
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On error the live video and the screen stay on, so the end button can be
                        // pressed again.
                        ToastUtil.showError(RecorderActivity.this, volleyError.getMessage());
                    }
                }).setMethod(Request.Method.POST).execute();
    }

    @Override
    protected void onDestroy() {
        // chatRoom is null if the post never succeeded.
        if (chatRoom != null) {
            chatRoom.leave();
        }
        // Left while live (back key, or the system ending the screen): the live video ends too.
        // Not on a configuration change: the end's answer would finish the screen recreated in
        // this one's place.
        if (liveShotId != -1 && !isChangingConfigurations()) {
            endLiving();
        }
        // Recording stops here in every case, even when an end request is still out.
        videoView.stop();
        super.onDestroy();
    }
}
