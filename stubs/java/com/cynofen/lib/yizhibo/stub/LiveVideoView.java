/*
 * Stand-in for the live-video SDK's player and recorder views (the SDK's decoder, camera and
 * streaming cannot run here): a plain dark panel that says what it would be doing - playing or
 * replaying a video id, or broadcasting a new one - and gives each broadcast a fresh video id.
 */
package com.cynofen.lib.yizhibo.stub;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.UUID;

public class LiveVideoView extends FrameLayout {
    private final TextView state;
    private String videoId;

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
        state = new TextView(context);
        state.setTextColor(Color.WHITE);
        state.setGravity(Gravity.CENTER);
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void play(String videoId, boolean living) {
        this.videoId = videoId;
        state.setText((living ? "LIVE " : "REPLAY ") + videoId);
    }

    public String startRecording() {
        videoId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        state.setText("ON AIR " + videoId);
        return videoId;
    }

    public void stop() {
        state.setText("");
    }

    public String getVideoId() {
        return videoId;
    }
}
