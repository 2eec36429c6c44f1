/*
 * Tests comment lists, posting, replies and the reply detail against the stub server. setUp
 * records the highest comment and notification ids, and tearDown signs out and drops every row
 * above them, so rows written by one test do not show up in the next. Tests sign in as a stub user
 * through TestServer.signIn and build a screen from an intent carrying the target id and comment
 * type. They then advance the looper by the list's post delay and wait for rows or for a finished
 * screen before reading server rows. newest picks a user's latest comment on the server by id.
 */
package com.cynofen.app.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.comment.CommenReplyDetailActivity;
import com.cynofen.app.ui.activity.comment.CommentListActivity;
import com.cynofen.app.ui.activity.comment.CommentReplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comment list and posting, replies, the reply detail and its reply, the comment
 * types (0 singer, 1 concert, 2 live shot).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Highest ids at the start of each test; tearDown removes anything newer.
     */
    private long lastComment;
    private long lastNotification;

    @Before
    public void setUp() {
        TestServer.start();
        lastComment = SearchTesting.maxId("comments");
        lastNotification = SearchTesting.maxId("notifications");
    }

    @After
    public void tearDown() {
        AppUtil.logOut();
        SearchTesting.dropNewer("comments", lastComment);
        SearchTesting.dropNewer("notifications", lastNotification);
    }

    /** The newest comment the user wrote, on the server. */
    private static JSONObject newest(String userId) {
        // Sorted by id descending, so newest means the highest id, not the latest time;
        // rows.get(0) throws if the user has no comments.
        List<JSONObject> rows = SearchTesting.rows("comments", "user_id", userId);
        rows.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        return rows.get(0);
    }

    @Test
    public void singerCommentListLoadsAndPostsAComment() {
        TestServer.signIn("u2");
        Intent intent = new Intent().putExtra("PARA_COMMENT_PARA_ID_KEY", 201L).putExtra("PARA_COMMETN_TYPE_KEY", 0);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        // Advances the main looper by REQUEST_POST_DELAY so work the screen posted with that delay
        // runs before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CommentListActivity.REQUEST_POST_DELAY));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.comment_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // The count before posting; a successful post must add exactly one row.
        int before = list.getAdapter().getItemCount();

        EditText input = (EditText) activity.findViewById(R.id.comment_input_view);
        // Pressing send with an empty input sets an error on the field.
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter some text", input.getError().toString());

        // Lets pending main-thread work from the rejected send run before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        input.setText("Front row again");
        activity.findViewById(R.id.btn_send).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == before + 1);
        // Checked first on the server for text and singer id 201, then searched for among all rows
        // on screen, since its position in the list is not asserted.
        JSONObject row = newest("u2");
        assertEquals("Front row again", row.getString("content"));
        assertEquals(201L, row.getLongValue("singer_id"));
        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown |= "Front row again".equals(((TextView) SearchTesting.row(list, i).findViewById(R.id.review_content)).getText().toString());
        }
        assertTrue(shown);

        activity.finish();
        // Finishing after a post leaves RESULT_OK as the screen's result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void commentsOfTheSameSecondListNewestFirst() {
        JSONObject later = new JSONObject();
        // A fresh id from the stub database with the exact time of comment 654, so the two
        // comments tie on time while the new one has the higher id.
        later.put("id", TestServer.start().db().newId());
        later.put("singer_id", 201);
        later.put("user_id", "u3");
        later.put("content", "Same second, posted later");
        later.put("time", TestServer.start().db().byId("comments", 654).getLongValue("time"));
        TestServer.start().db().insert("comments", later);
        Intent intent = new Intent().putExtra("PARA_COMMENT_PARA_ID_KEY", 201L).putExtra("PARA_COMMETN_TYPE_KEY", 0);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CommentListActivity.REQUEST_POST_DELAY));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.comment_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() >= 4);
        // The tied, later-inserted comment must be listed first.
        assertEquals("Same second, posted later", ((TextView) SearchTesting.row(list, 0).findViewById(R.id.review_content)).getText().toString());
    }

    @Test
    public void sendingSignedOutOpensTheLogin() {
        // The intent also carries an empty comment list; with nobody signed in, send must open the
        // login screen.
        Intent intent = new Intent().putExtra("PARA_COMMENT_PARA_ID_KEY", 201L).putExtra("PARA_COMMETN_TYPE_KEY", 0)
                .putParcelableArrayListExtra("PARA_COMMENT_LIST_KEY", new java.util.ArrayList<android.os.Parcelable>());
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.comment_input_view)).setText("Hello");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals(CyraRoLoginActivity.class.getName(), SearchTesting.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void concertCommentListRefusesAReplyToOneselfAndRepliesToOthers() {
        TestServer.signIn("u1");
        Intent intent = new Intent().putExtra("PARA_COMMENT_PARA_ID_KEY", 301L).putExtra("PARA_COMMETN_TYPE_KEY", 1);
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CommentListActivity.REQUEST_POST_DELAY));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.comment_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() >= 2);

        // -1 means not found yet, so only the first row by the signed-in user and the first by
        // another user are kept.
        int own = -1, other = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String name = ((TextView) SearchTesting.row(list, i).findViewById(R.id.review_user_name)).getText().toString();
            if ("Mia Stage".equals(name) && own < 0) {
                own = i;
            } else if ("Leo Encore".equals(name) && other < 0) {
                other = i;
            }
        }
        // Tapping one's own comment shows a toast and starts no screen.
        SearchTesting.row(list, own).findViewById(R.id.clickable_view).performClick();
        assertEquals("You cannot reply to yourself", SearchTesting.toastText());
        assertNull(shadowOf(activity).getNextStartedActivity());

        SearchTesting.row(list, other).findViewById(R.id.clickable_view).performClick();
        Intent reply = SearchTesting.nextStarted(activity);
        assertEquals(CommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(1, reply.getIntExtra("PARA_COMMETN_TYPE_KEY", -1));
        assertEquals(301L, reply.getLongExtra("PARA_COMMENT_PARA_ID_KEY", -1));
        // The reply targets the other user's comment, whose server row belongs to u2.
        assertEquals("u2", TestServer.start().db().byId("comments", reply.getLongExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", -1)).getString("user_id"));
    }

    private static CommentReplyActivity reply(long id, int type, long target, String text) {
        // Defaults to a non-guru post.
        return reply(id, type, target, text, false);
    }

    private static CommentReplyActivity reply(long id, int type, long target, String text, boolean guru) {
        // Builds a reply screen for the target comment, types the text and presses send at once;
        // callers wait for the outcome themselves.
        Intent intent = new Intent().putExtra("PARA_COMMENT_PARA_ID_KEY", id).putExtra("PARA_COMMETN_TYPE_KEY", type)
                .putExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", target).putExtra("PARA_IS_GURU_POST_KEY", guru);
        CommentReplyActivity activity = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.reply_edit)).setText(text);
        activity.findViewById(R.id.btn_send).performClick();
        return activity;
    }

    @Test
    public void replyGoesToTheSingerConcertOrLiveShotOfTheComment() {
        TestServer.signIn("u1");
        // Empty text is refused with a toast, and the screen stays open.
        CommentReplyActivity empty = reply(201, 0, 652, "");
        assertEquals("Please write a reply", SearchTesting.toastText());
        assertTrue(!empty.isFinishing());

        // A reply to comment 652 on singer 201 is stored with the singer id, the replied comment's
        // id, and the replied user in its mention list.
        CommentReplyActivity singer = reply(201, 0, 652, "Agreed!");
        TestServer.waitFor(singer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(singer).getResultCode());
        JSONObject row = newest("u1");
        assertEquals(201L, row.getLongValue("singer_id"));
        assertEquals(652L, row.getLongValue("reply_comment_id"));
        assertEquals("Leo Encore", row.getJSONArray("at_user_list").getJSONObject(0).getString("display_name"));
        // Leo is told: the notification opens the reply detail (type 3, a singer comment)
        assertEquals(3, SearchTesting.rows("notifications", "message_data_id", row.getLongValue("id")).get(0).getIntValue("message_type"));

        // The same reply path with type 1 fills concert_id instead of singer_id.
        CommentReplyActivity concert = reply(301, 1, 3601, "See you there");
        TestServer.waitFor(concert::isFinishing);
        assertEquals(301L, newest("u1").getLongValue("concert_id"));

        // Type 2 fills liveshot_id, both for a plain reply and for a guru post.
        CommentReplyActivity shot = reply(7001, 2, 7102, "Me too");
        TestServer.waitFor(shot::isFinishing);
        assertEquals(7001L, newest("u1").getLongValue("liveshot_id"));

        CommentReplyActivity guru = reply(7010, 2, 7103, "Thanks for the write-up", true);
        TestServer.waitFor(guru::isFinishing);
        assertEquals(7010L, newest("u1").getLongValue("liveshot_id"));
    }

    @Test
    public void replyDetailShowsTheReplyAndAnswersOnTheSinger() {
        TestServer.signIn("u1");
        // The detail is opened by the reply's id, 654, and loads its content itself; non-empty
        // text marks the load as done.
        Intent intent = new Intent().putExtra("PARA_COMMENT_REPLY_ID_KEY", 654L).putExtra("PARA_COMMETN_TYPE_KEY", 0);
        CommenReplyDetailActivity activity = Robolectric.buildActivity(CommenReplyDetailActivity.class, intent).setup().get();
        TextView content = (TextView) activity.findViewById(R.id.content);
        TestServer.waitFor(() -> content.getText().length() > 0);
        assertEquals("Agreed, see you at the show!", content.getText().toString());
        // The source line joins the original author's name and comment with a colon.
        assertEquals("Mia Stage: Best live band I have seen.", ((TextView) activity.findViewById(R.id.source_content)).getText().toString());

        ((EditText) activity.findViewById(R.id.reply_edit)).setText("Thanks Leo");
        // Answering from the detail stores a reply on the same singer whose reply_comment_id is
        // the reply being viewed, 654.
        activity.findViewById(R.id.btn_send).performClick();
        TestServer.waitFor(activity::isFinishing);
        JSONObject row = newest("u1");
        assertEquals(201L, row.getLongValue("singer_id"));
        assertEquals(654L, row.getLongValue("reply_comment_id"));
    }
}
