/*
 * Drives the live-shot feed screens under Robolectric. Each test builds an activity from an Intent
 * and waits with TestServer.waitFor until its RecyclerView adapter holds enough rows. It then
 * clicks views reached through LiveShotTesting.row and checks either the next started Intent or
 * the rows in the server database. setUp calls TestServer.start before every test, and tearDown
 * calls AppUtil.logOut after it, pairing with any signIn a test makes. Tests that need an account
 * call signIn before building the screen; the others build it signed out.
 */
package com.cynofen.app.liveshot;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.liveshot.AweSomeLiveShowListActivity;
import com.cynofen.app.ui.activity.liveshot.GodLiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.lib.yizhibo.ui.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The feeds of live shots and the home cards that lead to them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShotFeedTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        AppUtil.logOut();
    }

    /**
     * Builds, creates and resumes the feed of one concert, whose id goes in as a long under the
     * extra key the feed reads. Callers still wait for rows afterwards, because the adapter may
     * hold fewer items right after setup.
     */
    private LiveShotDetailListActivity concertFeed(long concertLiveShotId) {
        Intent intent = new Intent().putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", concertLiveShotId);
        return Robolectric.buildActivity(LiveShotDetailListActivity.class, intent).setup().get();
    }

    @Test
    public void concertFeedListsItsShotsNewestFirstAndALikeIsKept() {
        TestServer.signIn("u3");
        LiveShotDetailListActivity feed = concertFeed(301);
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.live_shot_detail_list);
        // At least three rows are needed so that positions 0 to 2 exist. row() looks up the view
        // holder at a position, and for a missing position that lookup gives null.
        TestServer.waitFor(() -> LiveShotTesting.count(list) >= 3);
        assertEquals("Lanterns Shanghai", feed.getToolbar().getTitle().toString());
        // 7003 (a live video) is the newest, then 7002.
        CheckedTextView like = (CheckedTextView) LiveShotTesting.row(list, 1).findViewById(R.id.scene_detail_like);
        // The caption of row 1 is checked before clicking, so the like is known to land on shot
        // 7002, the id the database check below filters on.
        assertEquals("The light show during the encore",
                ((TextView) LiveShotTesting.row(list, 1).findViewById(R.id.live_shot_detail_content)).getText().toString());
        like.performClick();
        // Waiting on isChecked, instead of asserting at once, lets the like request complete
        // before the likes table is read.
        TestServer.waitFor(like::isChecked);
        // Asserting exactly one row, rather than a non-empty result, also catches a like stored
        // twice for the same user and shot.
        assertEquals(1, LiveShotTesting.rows("likes", "u3", 7002).size());
    }

    @Test
    public void aLikeStaysWhenTheShotIsBoundAgain() {
        TestServer.signIn("u3");
        LiveShotDetailListActivity feed = concertFeed(301);
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.live_shot_detail_list);
        TestServer.waitFor(() -> LiveShotTesting.count(list) >= 3);
        CheckedTextView like = (CheckedTextView) LiveShotTesting.row(list, 1).findViewById(R.id.scene_detail_like);
        like.performClick();
        TestServer.waitFor(like::isChecked);
        // The label is saved so that both the checked state and the shown text must survive the
        // rebind.
        String label = like.getText().toString();
        // Scrolling the shot off and back binds its row again.
        list.getAdapter().notifyItemChanged(1);
        // row() measures and lays the list out again, which runs the rebind that notifyItemChanged
        // requested, so this holder has been bound afresh.
        CheckedTextView again = (CheckedTextView) LiveShotTesting.row(list, 1).findViewById(R.id.scene_detail_like);
        assertTrue(again.isChecked());
        assertEquals(label, again.getText().toString());
    }

    @Test
    public void feedOpensTheVideoPlayerForVideoShotsAndTheDetailForPhotos() {
        // No signIn here: opening a shot works without an account.
        LiveShotDetailListActivity feed = concertFeed(301);
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.live_shot_detail_list);
        TestServer.waitFor(() -> LiveShotTesting.count(list) >= 3);
        // Row 0 is the newest shot, the live video, so its picture opens the player. Row 1 is
        // photo 7002, which opens the detail screen with its id.
        LiveShotTesting.row(list, 0).findViewById(R.id.live_shot_detail_pic).performClick();
        // nextStarted removes the Intent it returns from the shadow's queue, so the Intent read
        // after the second click is that click's own.
        assertEquals(PlayerActivity.class.getName(), LiveShotTesting.nextStarted(feed).getComponent().getClassName());
        LiveShotTesting.row(list, 1).findViewById(R.id.live_shot_detail_pic).performClick();
        Intent detail = LiveShotTesting.nextStarted(feed);
        assertEquals(LiveShotActivity.class.getName(), detail.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the equality.
        assertEquals(7002L, detail.getLongExtra("PARA_LIVE_SHOT_ID_KEY", -1));
    }

    @Test
    public void channelFromTheHomeListsConcertsAndOpensTheirFeed() {
        CyraRoHomeActivity home = Robolectric.buildActivity(CyraRoHomeActivity.class).setup().get();
        // Clicking the home screen's UGC title is the way into the concert channel.
        home.findViewById(R.id.home_ugc_title).performClick();
        Intent channelIntent = LiveShotTesting.nextStarted(home);
        assertEquals(AweSomeLiveShowListActivity.class.getName(), channelIntent.getComponent().getClassName());
        // The channel is built from the captured Intent, so any extras the home screen put there
        // reach it.
        AweSomeLiveShowListActivity channel = Robolectric.buildActivity(AweSomeLiveShowListActivity.class, channelIntent).setup().get();
        final RecyclerView list = (RecyclerView) channel.findViewById(R.id.mRecycleView);
        TestServer.waitFor(() -> LiveShotTesting.count(list) > 0);
        LiveShotTesting.row(list, 0).performClick();
        Intent feed = LiveShotTesting.nextStarted(channel);
        assertEquals(LiveShotDetailListActivity.class.getName(), feed.getComponent().getClassName());
        // Only a positive concert id is required; the -1 default fails the check if the extra is
        // absent.
        assertTrue(feed.getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1) > 0);
    }

    @Test
    public void guruChannelShowsTheHotFeedAndOpensAGuruShot() {
        GodLiveShotActivity channel = Robolectric.buildActivity(GodLiveShotActivity.class).setup().get();
        // A one-element array lets the lambda keep the list it finds, since a lambda may only
        // capture effectively final locals.
        final RecyclerView[] list = new RecyclerView[1];
        // The view lookup is repeated inside the wait because the list may not exist yet right
        // after setup.
        TestServer.waitFor(() -> (list[0] = (RecyclerView) channel.findViewById(R.id.mRecycleView)) != null
                && LiveShotTesting.count(list[0]) > 0);
        // Hot: the most liked guru post first.
        assertEquals("A night with Aria Vale",
                ((TextView) LiveShotTesting.row(list[0], 0).findViewById(R.id.title)).getText().toString());
        LiveShotTesting.row(list[0], 0).performClick();
        Intent guru = LiveShotTesting.nextStarted(channel);
        assertEquals(LiveShotGuruActivity.class.getName(), guru.getComponent().getClassName());
        // The guru screen receives shot id 7010 under the concert key name, and that is the key
        // read here.
        assertEquals(7010L, guru.getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1));
    }

    @Test
    public void likeWithoutLoginOpensTheLoginAndSendsNothing() {
        // Built signed out, so tapping like must lead to the login.
        LiveShotDetailListActivity feed = concertFeed(301);
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.live_shot_detail_list);
        TestServer.waitFor(() -> LiveShotTesting.count(list) >= 3);
        // The likes table size is taken after the feed has loaded and before the click;
        // TestServer.start() is used here for its db() handle.
        int likes = TestServer.start().db().table("likes").size();
        LiveShotTesting.row(list, 2).findViewById(R.id.scene_detail_like).performClick();
        assertEquals(CyraRoLoginActivity.class.getName(), LiveShotTesting.nextStarted(feed).getComponent().getClassName());
        // An unchanged count shows the tap stored no like while signed out.
        assertEquals(likes, TestServer.start().db().table("likes").size());
    }
}
