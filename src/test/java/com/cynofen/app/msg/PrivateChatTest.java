/*
 * Tests of the private chat screen, built directly with the partner's numeric id and a blocked
 * flag, as the conversation list opens it. Each test signs in itself, because one switches
 * accounts midway to read the same thread from the receiving side. Server state is checked through
 * db: sent counts stored messages by sender, and blocks looks for a block row.
 */
package com.cynofen.app.msg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cynofen.app.msg.MsgTesting.count;
import static com.cynofen.app.msg.MsgTesting.db;
import static com.cynofen.app.msg.MsgTesting.row;
import static com.cynofen.app.msg.MsgTesting.text;
import static com.cynofen.app.msg.MsgTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The private chat: thread, send (read by the other user), the empty message, block / unblock. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @Before
    public void setUp() throws Exception {
        // No sign-in here; each test picks its own account.
        TestServer.start();
    }


    /** The chat as the conversation list opens it. */
    private static PrvateChatActivity chat(long userId, boolean blocked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrvateChatActivity.class)
                .putExtra("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", userId)
                .putExtra("PARA_PRIVATE_MSG_IS_USER_BLOCKED_KEY", blocked);
        return Robolectric.buildActivity(PrvateChatActivity.class, intent).setup().get();
    }

    /**
     * Counts every stored message from that sender. Comparing counts from before and after an
     * action shows whether a send reached the server.
     */
    private static int sent(String from) {
        return db().where("private_messages", m -> from.equals(m.getString("from_id"))).size();
    }

    @Test
    public void sentMessageIsTheOneTheOtherUserReads() throws Exception {
        MsgTesting.signInMia();
        PrvateChatActivity activity = chat(2, false);
        RecyclerView thread = (RecyclerView) activity.findViewById(R.id.msg_view);
        // The thread is expected to hold at least 2 messages. Its count is kept so the new
        // message's index is known: for example, with 2 rows the sent one lands at index 2.
        TestServer.waitFor(() -> count(thread) >= 2);
        int before = count(thread);
        // The nanoTime suffix keeps the text distinct from any earlier send, so a match can only
        // come from this one.
        String text = "Meet at gate B " + System.nanoTime();
        ((EditText) activity.findViewById(R.id.private_msg_input)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
        TestServer.waitFor(() -> count(thread) == before + 1);
        assertEquals(activity.getString(R.string.private_msg_post_success), toast());
        // The new message is the last row, at index before.
        assertEquals(text, text(row(thread, before), R.id.text));
        assertEquals("", ((EditText) activity.findViewById(R.id.private_msg_input)).getText().toString());

        // Switching accounts replaces the stored credentials. The chat built next is read as the
        // receiver, toward id 1.
        MsgTesting.signInLeo();
        PrvateChatActivity leo = chat(1, false);
        RecyclerView leosThread = (RecyclerView) leo.findViewById(R.id.msg_view);
        // The receiver's thread should hold the same number of messages the sender saw after
        // sending.
        TestServer.waitFor(() -> count(leosThread) == before + 1);
        View last = row(leosThread, before);
        assertEquals(text, text(last, R.id.text));
        assertEquals("Mia Stage", text(last, R.id.user_name));
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        MsgTesting.signInMia();
        PrvateChatActivity activity = chat(2, false);
        int before = sent("u1");
        activity.findViewById(R.id.btn_send).performClick();
        // Running the main looper's queued work lets any send the click started happen before the
        // counts are compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, sent("u1"));
        // Neither a success nor an error toast may appear.
        assertNull(toast());
    }

    @Test
    public void blockHidesTheInputAndStopsMessagesUntilUnblocked() throws Exception {
        MsgTesting.signInMia();
        PrvateChatActivity activity = chat(3, false);
        View input = activity.findViewById(R.id.private_msg_input);
        // The same menu item toggles: the first click blocks, the second unblocks.
        shadowOf(activity).clickMenuItem(R.id.action_block);
        // The server row is checked first, then the hidden input.
        TestServer.waitFor(() -> blocks("u1", "u3"));
        TestServer.waitFor(() -> input.getVisibility() == View.GONE);
        // While blocked, the item's title switches to the unblock label.
        assertEquals(activity.getString(R.string.action_cancel_block), ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_block).getTitle().toString());

        shadowOf(activity).clickMenuItem(R.id.action_block);
        TestServer.waitFor(() -> !blocks("u1", "u3"));
        TestServer.waitFor(() -> input.getVisibility() == View.VISIBLE);

        // Blocked by the other user: the send fails with the server's reason.
        JSONObject block = new JSONObject();
        // A reverse block is written straight to the store, so the send meets the server's refusal
        // while the screen itself shows no block.
        block.put("blocker_id", "u3");
        block.put("blocked_id", "u1");
        db().insert("blocks", block);
        try {
            int before = sent("u1");
            ((EditText) input).setText("Hello?");
            activity.findViewById(R.id.btn_send).performClick();
            // Waits for a toast carrying the server's reason, which must mention "blocked".
            TestServer.waitFor(() -> toast() != null && toast().contains("blocked"));
            assertEquals(before, sent("u1"));
            // The typed message is given back, not lost.
            assertEquals("Hello?", ((EditText) input).getText().toString());
        } finally {
            // Runs even when an assertion fails, removing every block by u3 so later tests start
            // unblocked.
            db().delete("blocks", b -> "u3".equals(b.getString("blocker_id")));
        }
    }

    private static boolean blocks(String blocker, String blocked) {
        return db().first("blocks", b -> blocker.equals(b.getString("blocker_id")) && blocked.equals(b.getString("blocked_id"))) != null;
    }
}
