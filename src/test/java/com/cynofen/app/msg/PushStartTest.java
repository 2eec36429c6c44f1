/*
 * Tests of the screen started by a clicked push. click builds it with optional custom content,
 * checks it finishes itself, and collects the screens it started, bottom first. assertScreens
 * compares their class names in order. Routed pushes should stack the target screen over home,
 * missing or unreadable content should give home alone, and opening should upload a push token for
 * the signed-in account.
 */
package com.cynofen.app.msg;

import android.content.Intent;

import com.cyraro.app.lib.util.DeviceConfig;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeOtherActivity;
import com.cynofen.app.ui.activity.comment.CommenReplyDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotActivity;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;
import com.cynofen.app.ui.activity.push.PushStartActivity;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.cynofen.app.msg.MsgTesting.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening the app from a clicked push: routing by the custom content, and the push token upload. */
@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        MsgTesting.signInMia();
    }


    /** Clicks a push with that custom content; answers the screens it starts, bottom first. */
    private static List<Intent> click(String customContent) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushStartActivity.class);
        // With null the extra is left off entirely, which is a different case from content that
        // fails to parse.
        if (customContent != null) {
            intent.putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, customContent);
        }
        PushStartActivity activity = Robolectric.buildActivity(PushStartActivity.class, intent).setup().get();
        // The push screen finishes during setup once it has routed.
        assertTrue(activity.isFinishing());
        List<Intent> started = new ArrayList<>();
        // Drains every recorded start, so nothing is left over for the next click.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        // Robolectric hands the started screens back newest first.
        Collections.reverse(started);
        return started;
    }

    /**
     * Comparing ordered lists checks both how many screens started and which one lies on top.
     */
    private static void assertScreens(List<Intent> started, Class<?>... screens) {
        List<String> expected = new ArrayList<>();
        for (Class<?> screen : screens) {
            expected.add(screen.getName());
        }
        List<String> actual = new ArrayList<>();
        for (Intent intent : started) {
            actual.add(intent.getComponent().getClassName());
        }
        assertEquals(expected, actual);
    }

    @Test
    public void concertPushOpensTheConcertOverHome() {
        List<Intent> started = click("{\"OPEN_CONCERT_ID_KEY\":\"301\"}");
        assertScreens(started, CyraRoHomeActivity.class, ConcertDetailActivity.class);
        // Index 1 is the screen above home; the string id "301" arrives as a long extra.
        assertEquals(301L, started.get(1).getLongExtra("PARA_CONCERT_ID_KEY", -1));
    }

    @Test
    public void eachPushKindOpensItsScreenOverHome() {
        List<Intent> shot = click("{\"LIVESHOT_ID\":\"3902\"}");
        assertScreens(shot, CyraRoHomeActivity.class, LiveShotActivity.class);
        assertEquals(3902L, shot.get(1).getLongExtra("PARA_LIVE_SHOT_ID_KEY", -1));

        List<Intent> reply = click("{\"OPEN_SINGER_COMMENT_REPLY_ID\":\"3602\"}");
        assertScreens(reply, CyraRoHomeActivity.class, CommenReplyDetailActivity.class);
        // A singer comment reply gets type 0, unlike the type 1 used from the notification list.
        assertEquals(0, reply.get(1).getIntExtra("PARA_COMMETN_TYPE_KEY", -1));
        assertEquals(3602L, reply.get(1).getLongExtra("PARA_COMMENT_REPLY_ID_KEY", -1));

        List<Intent> chat = click("{\"PRIVATE_MSG_USER_ID\":\"2\"}");
        assertScreens(chat, CyraRoHomeActivity.class, PrvateChatActivity.class);
        assertEquals(2L, chat.get(1).getLongExtra("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", -1));

        List<Intent> user = click("{\"OPEN_USER_ATTENTION_ID\":\"401\"}");
        assertScreens(user, CyraRoHomeActivity.class, CyraRoAwesomeOtherActivity.class);
        // The user id stays a String extra.
        assertEquals("401", user.get(1).getStringExtra("PARA_USER_ID_KEY"));
    }

    @Test
    public void pushWithoutOrWithBadContentOpensHomeOnce() {
        // Absent content and content that is not JSON each lead to home alone.
        assertScreens(click(null), CyraRoHomeActivity.class);
        assertScreens(click("not json"), CyraRoHomeActivity.class);
    }

    @Test
    public void pushTokenIsUploadedForTheSignedInUser() {
        // Any push click triggers the upload; no content is needed.
        click(null);
        // The expected token is built from the device id, or from "anonymous" when it is null,
        // giving for example "xg-token-anonymous".
        String token = "xg-token-" + (DeviceConfig.sDeviceID == null ? "anonymous" : DeviceConfig.sDeviceID);
        // The token must appear both as a push_tokens row for u1 and on u1's user row.
        TestServer.waitFor(() -> db().first("push_tokens", t -> token.equals(t.getString("token")) && "u1".equals(t.getString("user_id"))) != null);
        assertEquals(token, db().byId("users", "u1").getString("notification_token"));
    }
}
