/*
 * Tests of the conversation list tab as the signed-in account. open builds the center, waits for
 * at least 3 conversations, and picks the row whose user name matches the partner, laying the list
 * out for each row it reads. The tests seed a message and, in one case, a block row before
 * opening, then check the unread dot, the block label and the intent a row click sends to the chat
 * screen.
 */
package com.cynofen.app.msg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The conversation list: one row per partner, unread dot, mark read, block label. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMsgListTest {

    private MsgCenterActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        MsgTesting.signInMia();
    }


    /**
     * Throws an AssertionError when no row has that partner's name. Seeded rows must exist before
     * this call, because the wait passes once 3 rows load.
     */
    private View open(String partner) {
        activity = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.chat_history_list);
        TestServer.waitFor(() -> count(list) >= 3);
        for (int i = 0; i < count(list); i++) {
            if (partner.equals(text(row(list, i), R.id.user_name))) {
                return row(list, i);
            }
        }
        throw new AssertionError("no conversation with " + partner);
    }

    @Test
    public void unreadConversationIsMarkedReadAndOpensTheChat() {
        long now = System.currentTimeMillis() / 1000;
        // An unread message from u402 to u1, so that conversation gets the unread dot.
        JSONObject message = MsgTesting.message(7901, "u402", "u1", "Coming to the festival?", now, false);
        View row = open("Max Pit");
        assertEquals("Coming to the festival?", text(row, R.id.content));
        // A visible readed_label means the conversation has unread messages.
        assertEquals(View.VISIBLE, row.findViewById(R.id.readed_label).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.block_status).getVisibility());

        row.performClick();
        Intent chat = nextStarted(activity);
        assertEquals(PrvateChatActivity.class.getName(), started(chat));
        // The chat receives the partner's numeric id: 402 for u402.
        assertEquals(402L, chat.getLongExtra("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", -1));
        assertFalse(chat.getBooleanExtra("PARA_PRIVATE_MSG_IS_USER_BLOCKED_KEY", true));
        // Opening the conversation should flip the seeded message to read.
        TestServer.waitFor(() -> message.getBooleanValue("is_read"));
    }

    @Test
    public void blockedPartnerIsLabelledAndItsChatOpensBlocked() {
        // An already-read message a minute old, seeded only so the conversation with u403 exists.
        MsgTesting.message(7902, "u403", "u1", "Setlist for tonight?", System.currentTimeMillis() / 1000 - 60, true);
        JSONObject block = new JSONObject();
        block.put("blocker_id", "u1");
        block.put("blocked_id", "u403");
        db().insert("blocks", block);
        try {
            View row = open("Zoe Setlist");
            assertEquals(View.VISIBLE, row.findViewById(R.id.block_status).getVisibility());
            row.performClick();
            Intent chat = nextStarted(activity);
            assertTrue(chat.getBooleanExtra("PARA_PRIVATE_MSG_IS_USER_BLOCKED_KEY", false));
        } finally {
            // Always removes the block so other tests see u403 unblocked.
            db().delete("blocks", b -> "u1".equals(b.getString("blocker_id")) && "u403".equals(b.getString("blocked_id")));
        }
    }
}
