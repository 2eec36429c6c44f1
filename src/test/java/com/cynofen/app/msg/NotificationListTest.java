/*
 * Tests of the notifications tab, run as the signed-in test account. open builds the center and
 * waits for the notification list. rowOf finds a row by notification id through the adapter, so
 * tests do not depend on list order. The tests insert or read server rows through db to check what
 * a row shows, that opening the list marks the account's notifications read, which screen each
 * notification type opens, and that the follow button flips a follow row.
 */
package com.cynofen.app.msg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.util.DateUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.MsgListAdapter;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeOtherActivity;
import com.cynofen.app.ui.activity.comment.CommenReplyDetailActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotActivity;
import com.cynofen.app.ui.activity.msg.MsgCenterActivity;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.cynofen.app.msg.MsgTesting.count;
import static com.cynofen.app.msg.MsgTesting.db;
import static com.cynofen.app.msg.MsgTesting.nextStarted;
import static com.cynofen.app.msg.MsgTesting.row;
import static com.cynofen.app.msg.MsgTesting.started;
import static com.cynofen.app.msg.MsgTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The notifications tab: load, read state, follow back, open the target by type. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    /**
     * Set by open; rowOf and the tests read them, so open must run first in each test.
     */
    private MsgCenterActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        MsgTesting.signInMia();
    }


    private void open() {
        activity = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.msg_list);
        // Passes as soon as 4 rows are loaded, so any row a test inserts has to be in the store
        // before open is called.
        TestServer.waitFor(() -> count(list) >= 4);
    }

    /**
     * Matches on the entity id, then lays the list out to get that row's view. Throws an
     * AssertionError when the id is not loaded.
     */
    private View rowOf(long notificationId) {
        MsgListAdapter adapter = (MsgListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getId() == notificationId) {
                return row(list, i);
            }
        }
        throw new AssertionError("no notification " + notificationId);
    }

    @Test
    public void openingTheListShowsItAndMarksEverythingRead() {
        // An unread type-1 notification to u1 from u403, timestamped in seconds.
        JSONObject fresh = new JSONObject();
        fresh.put("id", 7801);
        fresh.put("user_id", "u1");
        fresh.put("from_user_id", "u403");
        fresh.put("message_type", 1);
        fresh.put("message_data_id", 403);
        fresh.put("message_title", "started following you");
        long now = System.currentTimeMillis() / 1000;
        fresh.put("send_time", now);
        fresh.put("is_read", false);
        db().insert("notifications", fresh);

        open();
        View row = rowOf(7801);
        // The title comes from the sender named by from_user_id, while the action line is
        // message_title.
        assertEquals("Zoe Setlist", text(row, R.id.title));
        assertEquals("started following you", text(row, R.id.action));
        // The date cell is the formatted form of the same seconds value stored as send_time.
        assertEquals(DateUtil.formatDateStampyyyyMMddHHmmss(now), text(row, R.id.date));
        // Waits until no unread row is left for u1, which covers every notification of the
        // account, not just the inserted one.
        TestServer.waitFor(() -> db().where("notifications", n -> "u1".equals(n.getString("user_id")) && !n.getBooleanValue("is_read")).isEmpty());
    }

    @Test
    public void eachTypeOpensItsScreen() {
        open();
        // Each click's intent is consumed by nextStarted, so the following click is read without
        // leftovers.
        rowOf(701).performClick();
        Intent chat = nextStarted(activity);
        assertEquals(PrvateChatActivity.class.getName(), started(chat));
        // The chat is with the notification's sender (Leo, legacy id 2), not with the notification id.
        assertEquals(2L, chat.getLongExtra("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", -1));

        rowOf(702).performClick();
        Intent user = nextStarted(activity);
        assertEquals(CyraRoAwesomeOtherActivity.class.getName(), started(user));
        // The user id travels as a String extra, unlike the long ids the other screens get.
        assertEquals("401", user.getStringExtra("PARA_USER_ID_KEY"));

        rowOf(703).performClick();
        Intent reply = nextStarted(activity);
        assertEquals(CommenReplyDetailActivity.class.getName(), started(reply));
        // Type 1 here, whereas a comment reply opened from a push in PushStartTest gets type 0.
        assertEquals(1, reply.getIntExtra("PARA_COMMETN_TYPE_KEY", -1));
        assertEquals(3604L, reply.getLongExtra("PARA_COMMENT_REPLY_ID_KEY", -1));

        rowOf(704).performClick();
        Intent shot = nextStarted(activity);
        assertEquals(LiveShotActivity.class.getName(), started(shot));
        assertEquals(7002L, shot.getLongExtra("PARA_LIVE_SHOT_ID_KEY", -1));
        // Asks the shot screen to open with its comment list showing.
        assertTrue(shot.getBooleanExtra("PARA_COMMENT_LIST_SHOW_UP_KEY", false));
    }

    @Test
    public void followBackTogglesTheFollowOnTheServer() {
        open();
        // Reads the starting state, so the test works whichever way the seed data begins and only
        // expects the opposite after the click.
        boolean before = follows();
        View button = rowOf(702).findViewById(R.id.btn_tracking);
        button.performClick();
        TestServer.waitFor(() -> follows() != before);
        // If u1 followed u401 before, the button should now show the add label; otherwise it
        // should show the already-following label.
        String expected = activity.getString(before ? R.string.action_add_fav : R.string.tracking_already);
        // The row is fetched again on each poll because a rebind may put the label on a different
        // view.
        TestServer.waitFor(() -> expected.equals(text(rowOf(702), R.id.btn_tracking)));
        assertNotEquals(before, follows());
    }

    /**
     * True when a follow row from u1 to u401 exists.
     */
    private static boolean follows() {
        return db().first("follows", f -> "u1".equals(f.getString("follower_id")) && "u401".equals(f.getString("followee_id"))) != null;
    }
}
