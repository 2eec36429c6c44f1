/*
 * Opens the singer detail screen for seeded singers and checks what it loads from the test server,
 * its follow and share actions, and the comment, related-singer and followed-singer screens it
 * starts. Tests that need a session sign a seeded user in first. Started screens are read from the
 * next started intent, and server state is checked by querying its tables. Comment ids are noted
 * before each test, and newer rows are dropped after it with the user logged out, because other
 * tests count those rows.
 */
package com.cynofen.app.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.comment.CommentListActivity;
import com.cynofen.app.ui.activity.comment.CommentReplyActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.activity.singer.SingerFocusActivity;
import com.cynofen.app.ui.activity.singer.SingersListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Singer detail (schedule, followers, comments, follow / unfollow), the singer list it
 * opens, the followed singers.
 */
@RunWith(RobolectricTestRunner.class)
public class SingerTest {

    /**
     * Highest comment id before the test. tearDown deletes rows above it, so comments a test adds
     * do not shift the counts other tests assert.
     */
    private long lastComment;

    @Before
    public void setUp() {
        TestServer.start();
        lastComment = SearchTesting.maxId("comments");
    }

    @After
    public void tearDown() {
        AppUtil.logOut();
        SearchTesting.dropNewer("comments", lastComment);
    }

    /**
     * Builds the detail screen for one singer id and returns once the comments layout has
     * children. That layout holds the add-comment button even for a singer without comments
     * (singer 203), so a child appearing means the comments answer has arrived.
     */
    private static SingerDetailActivity open(long singerId) {
        Intent intent = new Intent().putExtra("PARA_SINGER_ID_KEY", singerId);
        SingerDetailActivity activity = Robolectric.buildActivity(SingerDetailActivity.class, intent).setup().get();
        ViewGroup comments = (ViewGroup) activity.findViewById(R.id.comments_list_layout);
        TestServer.waitFor(() -> comments.getChildCount() > 0);
        return activity;
    }

    @Test
    public void detailShowsTheSingerAndFollowsAndUnfollows() {
        TestServer.signIn("u2");
        SingerDetailActivity activity = open(201);
        assertEquals("The Lanterns", ((android.support.design.widget.CollapsingToolbarLayout)
                activity.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("Indie Rock", ((TextView) activity.findViewById(R.id.genre)).getText().toString());
        // Either check is accepted: page views already attached to the pager, or an adapter
        // reporting at least one page.
        assertTrue(((ViewGroup) activity.findViewById(R.id.schedules_viewpager)).getChildCount() > 0
                || ((android.support.v4.view.ViewPager) activity.findViewById(R.id.schedules_viewpager)).getAdapter().getCount() > 0);
        // three newest comments, then the add-comment button
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.comments_list_layout)).getChildCount());
        // Counted before following, so the follower list can be checked to grow by exactly one.
        int followers = ((ViewGroup) activity.findViewById(R.id.tracking_users_list_layout)).getChildCount();

        Button follow = (Button) activity.findViewById(R.id.btn_tacking);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        TestServer.waitFor(() -> "Unfollow".equals(follow.getText().toString()));
        // singer_id is read as a string, so a stored 201 matches whether it is a number or text.
        // Exactly one track row for u2 and singer 201 must exist.
        assertEquals(1, SearchTesting.rows("singer_tracks", "user_id", "u2").stream().filter(t -> "201".equals(t.getString("singer_id"))).count());
        assertEquals(followers + 1, ((ViewGroup) activity.findViewById(R.id.tracking_users_list_layout)).getChildCount());

        follow.performClick();
        TestServer.waitFor(() -> "Follow".equals(follow.getText().toString()));
        assertEquals(0, SearchTesting.rows("singer_tracks", "user_id", "u2").stream().filter(t -> "201".equals(t.getString("singer_id"))).count());
    }

    /** The toolbar's follow action, its word beside the state icon, follows the singer too. */
    @Test
    public void toolbarFollowActionFollows() {
        TestServer.signIn("u2");
        SingerDetailActivity activity = open(201);
        // Clicks the toolbar's action view itself rather than selecting a menu item, then waits
        // until the server holds the track row for u2 and 201.
        activity.findViewById(R.id.action_fav).performClick();
        TestServer.waitFor(() -> SearchTesting.rows("singer_tracks", "user_id", "u2").stream().anyMatch(t -> "201".equals(t.getString("singer_id"))));
    }

    @Test
    public void shareSheetSharesTheSingerToWeChat() {
        // No user is signed in here. The share sheet opens from the options item, and its grid is
        // located by searching the dialog's view tree.
        SingerDetailActivity activity = open(202);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        AbsListView grid = find(sheet.getWindow().getDecorView());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each grid item is a MenuItem. The one with the wechat id is clicked, and the test
            // waits for the toast reading Shared.
            if (((android.view.MenuItem) grid.getAdapter().getItem(i)).getItemId() == R.id.wechat) {
                grid.performItemClick(null, i, i);
            }
        }
        TestServer.waitFor(() -> "Shared".equals(SearchTesting.toastText()));
    }

    /**
     * Depth-first search that returns the first AbsListView in the tree, or null when there is
     * none.
     */
    private static AbsListView find(android.view.View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void commentsOpenTheListAndTheReply() {
        TestServer.signIn("u3");
        SingerDetailActivity activity = open(201);
        ViewGroup comments = (ViewGroup) activity.findViewById(R.id.comments_list_layout);

        // The first comment row opens a reply to it. The reply intent carries 201 as its parent
        // id, type 0, and the id of the comment with the newest time among singer 201's rows,
        // which means the detail lists comments newest first.
        comments.getChildAt(0).findViewById(R.id.clickable_view).performClick();
        Intent reply = SearchTesting.nextStarted(activity);
        assertEquals(CommentReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(201L, reply.getLongExtra("PARA_COMMENT_PARA_ID_KEY", -1));
        long newest = 0;
        for (com.alibaba.fastjson.JSONObject row : SearchTesting.rows("comments", "singer_id", 201)) {
            // On equal times, >= keeps the later row; only the time is compared afterwards, so
            // ties do not change the result.
            newest = row.getLongValue("time") >= newest ? row.getLongValue("time") : newest;
        }
        assertEquals(newest, TestServer.start().db().byId("comments", reply.getLongExtra("PARA_REPLY_COMMENT_TARGET_COMMENT_ID_KEY", -1)).getLongValue("time"));
        assertEquals(0, reply.getIntExtra("PARA_COMMETN_TYPE_KEY", -1));

        // Child 3 is the add-comment button after the three comments. The list screen receives
        // min(10, number of singer 201's comments) comments, for example 10 when there are 12.
        comments.getChildAt(3).findViewById(R.id.add_comment).performClick();
        Intent list = SearchTesting.nextStarted(activity);
        assertEquals(CommentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Math.min(10, SearchTesting.rows("comments", "singer_id", 201).size()), list.getParcelableArrayListExtra("PARA_COMMENT_LIST_KEY").size());
    }

    @Test
    public void firstCommentPostedFromTheListShowsWithItsCount() {
        SingerDetailActivity activity = open(203);
        ViewGroup comments = (ViewGroup) activity.findViewById(R.id.comments_list_layout);
        // Singer 203 has no comments, so the only child is the add-comment button.
        assertEquals(1, comments.getChildCount());
        comments.getChildAt(0).findViewById(R.id.add_comment).performClick();
        Intent list = SearchTesting.nextStarted(activity);

        // the list screen posts a comment and returns OK
        com.alibaba.fastjson.JSONObject row = new com.alibaba.fastjson.JSONObject();
        // Inserts the comment straight into the server table as the list screen would, using the
        // server's next id and a time in seconds, before handing the detail screen RESULT_OK.
        row.put("id", TestServer.start().db().newId());
        row.put("singer_id", 203);
        row.put("user_id", "u2");
        row.put("content", "Loved the light show");
        row.put("time", System.currentTimeMillis() / 1000);
        TestServer.start().db().insert("comments", row);
        shadowOf(activity).receiveResult(list, android.app.Activity.RESULT_OK, null);

        // The OK result makes the detail load again: one comment plus the button, and the count
        // label becomes visible showing 1.
        TestServer.waitFor(() -> comments.getChildCount() == 2);
        TextView count = (TextView) activity.findViewById(R.id.comments_count);
        assertEquals(android.view.View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void relatedSingersOpenTheListAndItsRowsTheDetail() {
        SingerDetailActivity activity = open(201);
        // The related-singers title opens the list screen. Its intent is reused to build that
        // screen, whose single row starts a detail for singer 603, passed as a parcelable.
        activity.findViewById(R.id.recommends_title).performClick();
        Intent intent = SearchTesting.nextStarted(activity);
        assertEquals(SingersListActivity.class.getName(), intent.getComponent().getClassName());

        SingersListActivity list = Robolectric.buildActivity(SingersListActivity.class, intent).setup().get();
        RecyclerView singers = (RecyclerView) list.findViewById(R.id.singer_list);
        assertEquals(1, singers.getAdapter().getItemCount());
        SearchTesting.row(singers, 0).findViewById(R.id.clickable_view).performClick();
        SingerBaseEntity singer = SearchTesting.nextStarted(list).getParcelableExtra("PARA_SINGER_BASE_KEY");
        assertEquals(603L, singer.getId());
    }

    @Test
    public void followedSingersListOpensADetail() {
        // u1 follows two seeded singers. The list shows both and singer_focus_iv is visible, and
        // clicking row 1 starts a detail with id 601.
        TestServer.signIn("u1");
        SingerFocusActivity activity = Robolectric.buildActivity(SingerFocusActivity.class).setup().get();
        RecyclerView singers = (RecyclerView) activity.findViewById(R.id.singer_focus_recycle);
        TestServer.waitFor(() -> singers.getAdapter().getItemCount() == 2);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.singer_focus_iv).getVisibility());
        SearchTesting.row(singers, 1).performClick();
        assertEquals(601L, SearchTesting.nextStarted(activity).getLongExtra("PARA_SINGER_ID_KEY", -1));
    }
}
