/*
 * Reads the extras with the live shot as fallback: explicit ids, video id and living flag win,
 * else the live shot's values or defaults apply. It then starts playback, shows the host and
 * builds a ChatRoomController on the chat and header lists. The room is entered at the end of
 * onCreate and left in onDestroy. Sending a message goes through loginCheck before posting.
 */
package com.cynofen.lib.yizhibo.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraro.app.lib.listener.OnLoginListener;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotEntity;
import com.cynofen.lib.yizhibo.R;
import com.cynofen.lib.yizhibo.YiZhiBoConstants;
import com.cynofen.lib.yizhibo.base.YiZhiBoBaseActivity;
import com.cynofen.lib.yizhibo.stub.LiveVideoView;

/**
 * Watches a live video (or its replay) of a live shot, with the chat room of its concert. The
 * callers pass the live shot (PARA_LIVE_SHOT_ENTITY_KEY) and the host (HOST_ACCOUNT_INFO_KEY);
 * some also pass the ids, the video id and the living flag, else they are taken from the live shot.
 */
public class PlayerActivity extends YiZhiBoBaseActivity {
    private ChatRoomController chatRoom;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yizhibo_player);
        // An empty Bundle replaces missing extras, so every lookup below returns its default
        // instead of failing on null.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LiveShotEntity entity = extras.getParcelable("PARA_LIVE_SHOT_ENTITY_KEY");
        UserBaseEntity host = extras.getParcelable(YiZhiBoConstants.HOST_ACCOUNT_INFO_KEY);
        // -1 marks an id found in neither place; for example, no extra and a live shot with
        // concert_id 42 gives 42.
        long concertId = extras.getLong("PARA_CONCERT_ID_KEY", entity != null ? entity.getConcert_id() : -1);
        long liveShotId = extras.getLong("PARA_LIVE_SHOT_ID_KEY", entity != null ? entity.getLiveshot_id() : -1);
        String videoId = extras.getString(YiZhiBoConstants.EXTRA_KEY_VIDEO_ID);
        boolean living = extras.getBoolean(YiZhiBoConstants.IS_LIVING_KEY, false);
        if (entity != null && entity.getShoot_medium() != null) {
            // An explicit video id wins, and the live shot's medium only fills a gap.
            if (videoId == null) {
                videoId = entity.getShoot_medium().getVideo_id();
            }
            // The check is on key presence, not on the value, because getBoolean cannot tell an
            // explicit false from an absent key, and an explicit false must not be overridden.
            if (!extras.containsKey(YiZhiBoConstants.IS_LIVING_KEY)) {
                living = entity.getShoot_medium().isLiving();
            }
        }
        ((LiveVideoView) findViewById(R.id.video_view)).play(videoId, living);
        if (host != null) {
            ((TextView) findViewById(R.id.host_name)).setText(host.getDisplayName());
        }
        chatRoom = new ChatRoomController(this, concertId, liveShotId,
                (RecyclerView) findViewById(R.id.chat_list), (RecyclerView) findViewById(R.id.header_list));
        input = (EditText) findViewById(R.id.chat_input);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The room is entered last, after the views exist, so the first answer can fill the lists.
        chatRoom.enter();
    }

    private void sendMessage() {
        // The text is trimmed, so input of only spaces sends nothing.
        final String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The post is made from loginCheck's onLogin callback, using the content captured when
        // send was pressed.
        loginCheck(new OnLoginListener() {
            @Override
            public void onLogin() {
                chatRoom.post(content, new Runnable() {
                    @Override
                    public void run() {
                        // The field is cleared only after the server accepts, so a failed post
                        // keeps the text.
                        input.setText("");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Leaving stops polling and tells the server before the activity is torn down.
        chatRoom.leave();
        super.onDestroy();
    }
}
