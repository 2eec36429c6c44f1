/*
 * Exercises a live video from start to end. The editor starts the recorder, which posts the shot
 * and enters its chat. A player opened as a second user sends a message, and the recorder's later
 * fetch shows it. Other tests end the video early or by leaving the recorder, and check a chat
 * message sent while signed out. A single device plays both sides by switching the signed-in user
 * with TestServer.signIn between steps. Shots are found in the database by captions unique to each
 * test.
 */
package com.cynofen.app.liveshot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotEntity;
import com.cyraro.app.lib.model.liveshot.ShootMedium;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotEditActivity;
import com.cynofen.lib.yizhibo.adapter.ChatMessageAdapter;
import com.cynofen.lib.yizhibo.ui.PlayerActivity;
import com.cynofen.lib.yizhibo.ui.RecorderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live stream: a live video started from the editor, watched with its chat room, and ended.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        AppUtil.logOut();
    }

    /**
     * Returns the content of the adapter's last message. Callers check for a count above zero
     * first, because an empty chat would give index -1.
     */
    private static String lastMessage(RecyclerView chat) {
        ChatMessageAdapter adapter = (ChatMessageAdapter) chat.getAdapter();
        return adapter.getYiChatMessage(adapter.getItemCount() - 1).getContent();
    }

    /** The recorder as the editor opens it for a live video of concert 311 with this caption. */
    private static Intent recorderIntent(String caption) {
        // Holds the extras the editor would pass, so the tests that end a video can build the
        // recorder without the editor. The caption is what shot() later searches for.
        return new Intent(RuntimeEnvironment.getApplication(), RecorderActivity.class).putExtra("PARA_CONCERT_ID_KEY", 311L)
                .putExtra("PARA_TITLE_KEY", "Northern Lights").putExtra("PARA_LIVE_SHOT_ALI_YUN_KEY", "liveshot/cover.jpg")
                .putExtra("PARA_LIVE_SHOT_EDIT_CONTENT", caption);
    }

    /**
     * first gives null while no row matches, and the waits below rely on that while the post is
     * still being made.
     */
    private static JSONObject shot(String caption) {
        return TestServer.start().db().first("liveshots", l -> caption.equals(l.getString("content")));
    }

    /** Signed out, a chat message waits for the login and is posted once the login comes back signed in. */
    @Test
    public void chatMessageSignedOutIsPostedAfterTheLogin() {
        // Leo's live video, opened with its ids as a concert's live-shot list opens it.
        Intent intent = new Intent().putExtra("PARA_CONCERT_ID_KEY", 301L).putExtra("PARA_LIVE_SHOT_ID_KEY", 7003L)
                .putExtra("extra_video_id", "vid7003").putExtra("IS_LIVING_KEY", true);
        // Built with nobody signed in.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ((EditText) player.findViewById(R.id.chat_input)).setText("Encore please");
        player.findViewById(R.id.chat_send).performClick();
        // Signed out, sending starts the login for a result instead of posting the message.
        ShadowActivity.IntentForResult login = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(CyraRoLoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // The user is signed in before the result comes back, the state a completed login leaves.
        TestServer.signIn("u3");
        // RESULT_OK with no data is enough: the pending message must then be sent without being
        // typed again.
        shadowOf(player).receiveResult(login.intent, Activity.RESULT_OK, null);
        // The event must carry u3's id, so it counts only if it was sent after the sign-in.
        TestServer.waitFor(() -> TestServer.start().db().first("chat_events",
                e -> "u3".equals(e.getString("user_id")) && "Encore please".equals(e.getString("content"))) != null);
    }

    @Test
    public void liveVideoFromTheEditorIsWatchedChattedAndEnded() throws Exception {
        TestServer.signIn("u1");
        // A real JPEG in the cache directory gives the editor a cover file that exists at the path
        // it is given.
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(cover);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Intent editIntent = new Intent().putExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", 2)
                .putExtra("PARA_CONCERT_ID_KEY", 311L).putExtra("PARA_SCENE_PHOTO_URI_KEY", cover.getPath());
        LiveShotEditActivity editor = Robolectric.buildActivity(LiveShotEditActivity.class, editIntent).setup().get();
        // The concert title appearing shows the editor has fetched concert 311 before publish is
        // tapped.
        TestServer.waitFor(() -> ((TextView) editor.findViewById(R.id.relate_concert_title)).getText().toString().contains("Northern"));
        ((EditText) editor.findViewById(R.id.edit_input)).setText("Going live");
        editor.findViewById(R.id.publish_btn).performClick();
        Intent recorderIntent = LiveShotTesting.nextStarted(editor);
        assertEquals(RecorderActivity.class.getName(), recorderIntent.getComponent().getClassName());

        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class, recorderIntent).setup().get();
        final RecyclerView recorderChat = (RecyclerView) recorder.findViewById(R.id.chat_list);
        final JSONObject[] shot = new JSONObject[1];
        // The recorder posts the shot itself, and the row is found by its caption once stored.
        TestServer.waitFor(() -> (shot[0] = TestServer.start().db().first("liveshots", l -> "Going live".equals(l.getString("content")))) != null);
        // medium_type 3 and the living flag are the values the player's ShootMedium copies below.
        assertEquals(3, shot[0].getIntValue("medium_type"));
        assertTrue(shot[0].getBooleanValue("living"));

        // The broadcaster is in the room before the fan signs in on this device.
        TestServer.waitFor(() -> TestServer.start().db().first("chat_events",
                e -> "u1".equals(e.getString("user_id")) && "enter".equals(e.getString("kind"))) != null);

        // A fan opens the live video from the feed and says hello in the chat.
        TestServer.signIn("u3");
        // This time the player gets the shot as a parcelable entity instead of the id extras used
        // in the first test. Its id and video id come from the stored row.
        LiveShotEntity entity = new LiveShotEntity();
        entity.setLiveshot_id(shot[0].getLongValue("id"));
        entity.setConcert_id(311L);
        ShootMedium medium = new ShootMedium();
        medium.setType(3);
        medium.setLiving(true);
        medium.setVideo_id(shot[0].getString("video_id"));
        entity.setShoot_medium(medium);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PARA_LIVE_SHOT_ENTITY_KEY", entity);
        bundle.putParcelable("HOST_ACCOUNT_INFO_KEY", new UserBaseEntity(1, "Mia Stage", "Mia Stage", null, "Mia Stage", false, true));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtras(bundle)).setup().get();
        final RecyclerView playerChat = (RecyclerView) player.findViewById(R.id.chat_list);
        final RecyclerView viewers = (RecyclerView) player.findViewById(R.id.header_list);
        // The viewer header must show exactly one entry before the fan chats.
        TestServer.waitFor(() -> LiveShotTesting.count(viewers) == 1);
        ((EditText) player.findViewById(R.id.chat_input)).setText("Hello from the crowd");
        player.findViewById(R.id.chat_send).performClick();
        // The player's own chat must end with the sent message.
        TestServer.waitFor(() -> LiveShotTesting.count(playerChat) > 0 && "Hello from the crowd".equals(lastMessage(playerChat)));

        // The broadcaster's next fetch shows the fan coming in and the message.
        TestServer.signIn("u1");
        // Four seconds of looper time let the recorder's next chat fetch run, now as the
        // broadcaster again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestServer.waitFor(() -> LiveShotTesting.count(recorderChat) > 0 && "Hello from the crowd".equals(lastMessage(recorderChat)));

        recorder.findViewById(R.id.btn_end_live).performClick();
        TestServer.waitFor(recorder::isFinishing);
        // Ending must clear the living flag on the stored shot, not only close the screen.
        assertFalse(TestServer.start().db().byId("liveshots", shot[0].get("id")).getBooleanValue("living"));
    }

    @Test
    public void endTappedBeforeTheLiveVideoIsPostedStillEndsIt() {
        TestServer.signIn("u1");
        // Tapped straight after the screen is created, while the post is still on its way.
        RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class, recorderIntent("Quick end")).create().get();
        // The recorder is only created, not resumed, so the tap comes while its post may still be
        // under way.
        recorder.findViewById(R.id.btn_end_live).performClick();
        // Finishing is asserted at once, so ending must not wait for the post to complete.
        assertTrue(recorder.isFinishing());
        // The shot that arrives afterwards must already be marked as not living.
        TestServer.waitFor(() -> shot("Quick end") != null && !shot("Quick end").getBooleanValue("living"));
    }

    @Test
    public void leavingTheRecorderWhileLiveEndsTheLiveVideo() {
        TestServer.signIn("u1");
        ActivityController<RecorderActivity> recorder = Robolectric.buildActivity(RecorderActivity.class, recorderIntent("Back key")).setup();
        // The broadcaster's enter event shows the stream is running before the back key is
        // pressed.
        TestServer.waitFor(() -> TestServer.start().db().first("chat_events",
                e -> "u1".equals(e.getString("user_id")) && "enter".equals(e.getString("kind"))) != null);
        recorder.get().onBackPressed();
        // The lifecycle is then driven to destroy, as leaving the screen would do; the check below
        // holds whichever step ends the video.
        recorder.pause().stop().destroy();
        TestServer.waitFor(() -> !shot("Back key").getBooleanValue("living"));
    }
}
