/*
 * Handles a tap on an XG push notification. It runs the Umeng and XG setup calls, asks
 * XGPushManager for the clicked result, and reads that result's custom content as a JSON object.
 * sendPushAction always puts the home activity at the bottom of a TaskStackBuilder, adds at most
 * one target screen chosen by the first matching key, starts the whole stack, and then finishes
 * itself. A user-attention push is handled differently: its id is kept in a local and opened
 * through AccountUtil.checkLogin only after the stack has started.
 */
package com.cynofen.app.ui.activity.push;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.cyraro.app.lib.util.UmengUtils;
import com.cyraro.app.lib.util.XinGeUtils;
import com.cynofen.app.ui.activity.comment.CommenReplyDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;
import com.cynofen.app.util.AccountUtil;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PushStartActivity是点击信鸽推送信息后的共用入口，
 * 通过onActivityStarted方法统计推送点击，并根据推送的自定义内容打开对应页面
 */
public class PushStartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengUtils.umengActions(this, getApplicationContext(), "baidu");
        XinGeUtils.registXinGe(this, getApplicationContext());
        // onActivityStarted returns the result of the notification tap that launched this
        // activity, and its custom content is the JSON string that sendPushAction parses.
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
        String custom = clickedResult.getCustomContent();
        sendPushAction(custom);
    }

    private void sendPushAction(String custom) {
        TaskStackBuilder builder = TaskStackBuilder.create(this);
        // The value -1 means there is no user screen to open. Only the OPEN_USER_ATTENTION_ID
        // branch changes it, and the finally block tests it after the stack has been started.
        long attentionUserId = -1;

        // 首页作为返回栈的底部
        Intent selectIntent = new Intent(this, CyraRoHomeActivity.class);
        builder.addNextIntent(selectIntent);

        try {
            // Null or empty content skips parsing entirely, so the stack holds only the home
            // screen.
            if (!TextUtils.isEmpty(custom)) {
                JSONObject jsonObject = new JSONObject(custom);
                // 检测有无 OPEN_CONCERT_ID_KEY key
                if (jsonObject.has("OPEN_CONCERT_ID_KEY")) {
                    String openId = jsonObject.getString("OPEN_CONCERT_ID_KEY");
                    if (!TextUtils.isEmpty(openId)) {
                        // 打开演唱会
                        Intent intent = new Intent(this, ConcertDetailActivity.class);
                        // Ids arrive as strings in the JSON and are passed to the target screens
                        // as long extras, so "123" becomes 123L.
                        intent.putExtra("PARA_CONCERT_ID_KEY", Long.parseLong(openId));
                        // Home, the concert page's declared parent, is already at the bottom.
                        builder.addNextIntent(intent);
                    }
                } else if (jsonObject.has("LIVESHOT_ID")) {
                    String openId = jsonObject.getString("LIVESHOT_ID");
                    if (!TextUtils.isEmpty(openId)) {
                        // 打开Live Shot
                        Intent intent = new Intent(this, LiveShotActivity.class);
                        intent.putExtra("PARA_LIVE_SHOT_ID_KEY", Long.parseLong(openId));
                        builder.addNextIntent(intent);
                    }
                } else if (jsonObject.has("OPEN_CONCERT_COMMENT_REPLY_ID")) {
                    String commentId = jsonObject.getString("OPEN_CONCERT_COMMENT_REPLY_ID");
                    if (!TextUtils.isEmpty(commentId)) {
                        // 打开演唱会评论
                        Intent intent = new Intent(this, CommenReplyDetailActivity.class);
                        intent.putExtra("PARA_COMMENT_REPLY_ID_KEY", Long.parseLong(commentId));
                        // The same reply screen serves four branches and is told apart only by the
                        // type extra. It is 1 here, 0 for singer replies, 2 for live shot replies,
                        // and 2 plus PARA_IS_GURU_POST_KEY for guru replies.
                        intent.putExtra("PARA_COMMETN_TYPE_KEY", 1);
                        builder.addNextIntent(intent);
                    }
                } else if (jsonObject.has("OPEN_SINGER_COMMENT_REPLY_ID")) {
                    // 打开歌手评论
                    String commentId = jsonObject.getString("OPEN_SINGER_COMMENT_REPLY_ID");
                    if (!TextUtils.isEmpty(commentId)) {
                        Intent intent = new Intent(this, CommenReplyDetailActivity.class);
                        intent.putExtra("PARA_COMMENT_REPLY_ID_KEY", Long.parseLong(commentId));
                        intent.putExtra("PARA_COMMETN_TYPE_KEY", 0);
                        builder.addNextIntent(intent);
                    }
                } else if (jsonObject.has("OPEN_LIVE_SHOT_COMMENT_REPLY_ID")) {
                    // 打开大家说评论
                    String commentId = jsonObject.getString("OPEN_LIVE_SHOT_COMMENT_REPLY_ID");
                    if (!TextUtils.isEmpty(commentId)) {
                        Intent intent = new Intent(this, CommenReplyDetailActivity.class);
                        intent.putExtra("PARA_COMMENT_REPLY_ID_KEY", Long.parseLong(commentId));
                        intent.putExtra("PARA_COMMETN_TYPE_KEY", 2);
                        builder.addNextIntent(intent);
                    }
                } else if (jsonObject.has("OPEN_GURU_LIVE_SHOT_COMMENT_REPLY_ID")) {
                    // 打开每日一咖评论
                    String commentId = jsonObject.getString("OPEN_GURU_LIVE_SHOT_COMMENT_REPLY_ID");
                    if (!TextUtils.isEmpty(commentId)) {
                        Intent intent = new Intent(this, CommenReplyDetailActivity.class);
                        intent.putExtra("PARA_COMMENT_REPLY_ID_KEY", Long.parseLong(commentId));
                        intent.putExtra("PARA_IS_GURU_POST_KEY", true);
                        intent.putExtra("PARA_COMMETN_TYPE_KEY", 2);
                        builder.addNextIntent(intent);
                    }
                } else if (jsonObject.has("OPEN_USER_ATTENTION_ID")) {
                    // 关注用户
                    String userId = jsonObject.getString("OPEN_USER_ATTENTION_ID");
                    if (!TextUtils.isEmpty(userId)) {
                        // This branch adds no intent: the user screen (AccountUtil.checkLogin) is
                        // opened after home, in finally, so that it lies over home.
                        attentionUserId = Long.parseLong(userId);
                    }
                } else if (jsonObject.has("OPEN_TRACKING_CONCERT_NEW_LIVE_SHOT_ID")) {
                    // 关注演唱会有新的live shot
                    String liveShotId = jsonObject.getString("OPEN_TRACKING_CONCERT_NEW_LIVE_SHOT_ID");
                    if (!TextUtils.isEmpty(liveShotId)) {
                        Intent intent = new Intent(this, LiveShotActivity.class);
                        // This intent uses the same screen and id extra as the LIVESHOT_ID branch.
                        // The extra true flag is the only difference between the two intents.
                        intent.putExtra("PARA_COMMENT_LIST_SHOW_UP_KEY", true);
                        intent.putExtra("PARA_LIVE_SHOT_ID_KEY", Long.parseLong(liveShotId));
                        builder.addNextIntent(intent);
                    }
                } else if (jsonObject.has("PRIVATE_MSG_USER_ID")) {
                    // 私信
                    String userId = jsonObject.getString("PRIVATE_MSG_USER_ID");
                    if (!TextUtils.isEmpty(userId)) {
                        Intent intent = new Intent(this, PrvateChatActivity.class);
                        intent.putExtra("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", Long.parseLong(userId));
                        builder.addNextIntent(intent);
                    }
                } else if (jsonObject.has("OPEN_GURU_LIVE_SHOT_ID")) {
                    // 每日一咖
                    String concertLiveshotId = jsonObject.getString("OPEN_GURU_LIVE_SHOT_ID");
                    if (!TextUtils.isEmpty(concertLiveshotId)) {
                        Intent intent = new Intent(this, LiveShotGuruActivity.class);
                        // The guru screen receives its id under PARA_CONCERT_LIVE_SHOT_INFO_KEY,
                        // not under PARA_LIVE_SHOT_ID_KEY like the other live shot branches.
                        intent.putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", Long.parseLong(concertLiveshotId));
                        builder.addNextIntent(intent);
                    }
                }
            }
        } catch (JSONException e) {
            // Home alone is opened by the finally block.
        } finally {
            // This runs whether or not parsing threw, so whatever was added before a failure is
            // still started; this screen has no view of its own and then leaves the stack.
            builder.startActivities();
            // This step is skipped while the id is still -1, which is the case for every push
            // except a user-attention one with a non-empty id.
            if (attentionUserId != -1) {
                AccountUtil.checkLogin(this, attentionUserId);
            }
            // Finishing only after both launches means that pressing back from the opened screen
            // returns to home rather than to this entry activity.
            finish();
        }
    }
}
