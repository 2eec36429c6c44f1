/*
 * Robolectric tests for a single live shot's screen, its comment list and the guru variant, run
 * against the test server with a signed-in user. detail builds LiveShotActivity for concert 301
 * and a given live-shot id. Each test waits for the views the server fills, acts through clicks,
 * menu items and dialog buttons, then checks both the screen and rows in the likes,
 * liveshot_tracks, liveshots and comments tables. tearDown logs out through AppUtil after every
 * test.
 */
package com.cynofen.app.liveshot;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.liveshot.LiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotCommentActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One live shot (user or guru) with its likes, collects and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShotDetailTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        AppUtil.logOut();
    }

    private LiveShotActivity detail(long liveShotId) {
        // Both extras are longs; the live-shot id chooses the shot the screen loads.
        Intent intent = new Intent().putExtra("PARA_CONCERT_ID_KEY", 301L).putExtra("PARA_LIVE_SHOT_ID_KEY", liveShotId);
        return Robolectric.buildActivity(LiveShotActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsPictureLikersAndCommentsAndKeepsLikeAndCollect() {
        TestServer.signIn("u3");
        final LiveShotActivity shot = detail(7001);
        final LinearLayout comments = (LinearLayout) shot.findViewById(R.id.comments_list_layout);
        // Comments arrive with the loaded shot, so a non-empty comment layout marks the detail as
        // filled before the other views are read.
        TestServer.waitFor(() -> comments.getChildCount() > 0);
        assertEquals("Opening song, what a start", ((TextView) shot.findViewById(R.id.live_shot_content_text)).getText().toString());
        assertEquals(2, comments.getChildCount());
        LinearLayout likers = (LinearLayout) shot.findViewById(R.id.praise_users_list_layout);
        // Shot 7001 starts with two comments and one liker in the test data.
        assertEquals(1, likers.getChildCount());

        final CheckedTextView like = (CheckedTextView) shot.findViewById(R.id.live_shot_like);
        like.performClick();
        // The view turns checked once the like is saved; the likers row then grows from 1 to 2
        // with u3 added.
        TestServer.waitFor(like::isChecked);
        // Exactly one likes row for u3 and 7001, so a duplicate like would fail here.
        assertEquals(1, LiveShotTesting.rows("likes", "u3", 7001).size());
        assertEquals(2, likers.getChildCount());

        ((CheckBox) shot.findViewById(R.id.live_shot_collect)).performClick();
        // Collecting writes one liveshot_tracks row for u3 and this shot.
        TestServer.waitFor(() -> LiveShotTesting.rows("liveshot_tracks", "u3", 7001).size() == 1);
    }

    @Test
    public void onlyTheAuthorDeletesAShot() {
        TestServer.signIn("u1");
        LiveShotActivity other = detail(7001);
        TestServer.waitFor(() -> ((LinearLayout) other.findViewById(R.id.comments_list_layout)).getChildCount() > 0);
        // u1 is not the author of 7001, so the delete item stays hidden.
        assertFalse(shadowOf(other).getOptionsMenu().findItem(R.id.action_delete_liveshot).isVisible());

        JSONObject mine = new JSONObject();
        // A new id from the server's db gives a shot owned by u1 that no other test touches.
        mine.put("id", TestServer.start().db().newId());
        mine.put("concert_id", 302);
        mine.put("user_id", "u1");
        mine.put("content", "To be deleted");
        TestServer.start().db().insert("liveshots", mine);
        final LiveShotActivity own = detail(mine.getLongValue("id"));
        // The delete item turns visible only after the shot has loaded, so this waits instead of
        // checking at once.
        TestServer.waitFor(() -> shadowOf(own).getOptionsMenu().findItem(R.id.action_delete_liveshot).isVisible());
        shadowOf(own).clickMenuItem(R.id.action_delete_liveshot);
        // Confirms the delete dialog with its positive button; the screen then finishes and the
        // row leaves liveshots.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(own::isFinishing);
        assertNull(LiveShotTesting.shot(mine.get("id")));
    }

    @Test
    public void commentListPostsAComment() {
        TestServer.signIn("u2");
        Intent intent = new Intent().putExtra("PARA_LIVE_SHOT_ID_KEY", 7004L);
        LiveShotCommentActivity comments = Robolectric.buildActivity(LiveShotCommentActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.comment_list);
        // Idles two seconds so the list's first load runs before the send button's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> comments.findViewById(R.id.btn_send).isShown());
        ((EditText) comments.findViewById(R.id.comment_input_view)).setText("Best night of the year");
        comments.findViewById(R.id.btn_send).performClick();
        // Shot 7004 starts with no comments in the list, so it reaches exactly one row when the
        // post lands.
        TestServer.waitFor(() -> LiveShotTesting.count(list) == 1);
        assertEquals(1, TestServer.start().db().where("comments", c -> "Best night of the year".equals(c.getString("content"))).size());
        // The input box is emptied after a successful send.
        assertEquals("", ((EditText) comments.findViewById(R.id.comment_input_view)).getText().toString());
    }

    @Test
    public void guruShotOfAConcertIsLikedAndCollected() {
        TestServer.signIn("u1");
        // The home grid opens a guru post by its concert's id.
        Intent intent = new Intent().putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", 311L).putExtra("PARA_SCENE_LIST_ID_TITLE", "Northern Lights");
        LiveShotGuruActivity guru = Robolectric.buildActivity(LiveShotGuruActivity.class, intent).setup().get();
        final CheckedTextView like = (CheckedTextView) guru.findViewById(R.id.live_shot_like);
        final CheckedTextView collect = (CheckedTextView) guru.findViewById(R.id.live_shot_collect);
        // Waits until the like view shows a count and has a click listener, both set once the guru
        // post has loaded.
        TestServer.waitFor(() -> like.getText().length() > 0 && like.hasOnClickListeners());
        like.performClick();
        TestServer.waitFor(like::isChecked);
        // Concert 311's guru post is live shot 7011, so the like and collect rows are keyed by
        // 7011.
        assertEquals(1, LiveShotTesting.rows("likes", "u1", 7011).size());
        collect.performClick();
        TestServer.waitFor(collect::isChecked);
        assertEquals(1, LiveShotTesting.rows("liveshot_tracks", "u1", 7011).size());
        // The collect text shows the new count, which contains 1 after this single collect.
        assertTrue(collect.getText().toString().contains("1"));
    }

    @Test
    public void emptyCommentIsRefusedWithAHint() {
        TestServer.signIn("u2");
        Intent intent = new Intent().putExtra("PARA_LIVE_SHOT_ID_KEY", 7001L);
        LiveShotCommentActivity comments = Robolectric.buildActivity(LiveShotCommentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> comments.findViewById(R.id.btn_send).isShown());
        // Counted after the screen loads, so the later check sees only what the empty send would
        // add.
        int before = TestServer.start().db().table("comments").size();
        comments.findViewById(R.id.btn_send).performClick();
        // idle runs only the tasks due now on the main looper, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, TestServer.start().db().table("comments").size());
        assertEquals(comments.getString(R.string.live_shot_comment_null_hint), LiveShotTesting.toast());
    }
}
