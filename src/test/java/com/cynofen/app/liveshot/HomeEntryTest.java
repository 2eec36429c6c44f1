/*
 * Robolectric tests that build the home activity against the test server and tap into its
 * live-shot grid and its row of user live-shot cards. cellOf finds a grid cell by the text in its
 * scene_title. tapCell clicks that cell's root_layout, idles the main looper and returns the next
 * started intent from LiveShotTesting.nextStarted. The grid test checks that one concert opens the
 * feed list and another opens the guru screen, each intent carrying the concert's id. The card
 * test follows a card into the feed and waits for the feed's list to fill.
 */
package com.cynofen.app.liveshot;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotGuruActivity;
import com.cynofen.app.ui.fragment.home.LiveShotListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home's live-shot grid and its user live-shot cards lead to a concert's feed or a
 * guru post.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEntryTest {

    private CyraRoHomeActivity home;

    @Before
    public void setUp() {
        TestServer.start();
        home = Robolectric.buildActivity(CyraRoHomeActivity.class).setup().get();
    }

    /**
     * Linear search over every adapter position, binding each row through LiveShotTesting.row;
     * returns the first position whose title text equals title exactly, and otherwise fails with
     * an AssertionError.
     */
    private int cellOf(RecyclerView grid, String title) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (title.equals(((TextView) LiveShotTesting.row(grid, i).findViewById(R.id.scene_title)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    private Intent tapCell(RecyclerView grid, String title) {
        // Clicks the root_layout view inside the matched cell.
        LiveShotTesting.row(grid, cellOf(grid, title)).findViewById(R.id.root_layout).performClick();
        // Idles a second so work posted by the click runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return LiveShotTesting.nextStarted(home);
    }

    @Test
    public void gridOpensTheFeedOfAConcertOrItsGuruPost() {
        RecyclerView found = null;
        // Keeps the scene_list of the LiveShotListFragment among the home's fragments.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveShotListFragment) {
                found = (RecyclerView) fragment.getView().findViewById(R.id.scene_list);
            }
        }
        final RecyclerView grid = found;
        // Waits for more than two cells, as both titles tapped below must be present.
        TestServer.waitFor(() -> LiveShotTesting.count(grid) > 2);
        Intent feed = tapCell(grid, "Lanterns Shanghai");
        assertEquals(LiveShotDetailListActivity.class.getName(), feed.getComponent().getClassName());
        // Lanterns Shanghai opens the feed with concert id 301, while Northern Lights below opens
        // the guru screen with 311.
        assertEquals(301L, feed.getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1));
        Intent guru = tapCell(grid, "Northern Lights");
        assertEquals(LiveShotGuruActivity.class.getName(), guru.getComponent().getClassName());
        assertEquals(311L, guru.getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1));
    }

    @Test
    public void userLiveShotCardOpensItsConcertFeed() {
        // The user cards sit in the home's own layout under home_ugc, not inside a fragment.
        final RecyclerView cards = (RecyclerView) home.findViewById(R.id.home_ugc);
        TestServer.waitFor(() -> LiveShotTesting.count(cards) > 0);
        // The tap goes to the card's cover view.
        LiveShotTesting.row(cards, 0).findViewById(R.id.cover).performClick();
        Intent feedIntent = LiveShotTesting.nextStarted(home);
        assertEquals(LiveShotDetailListActivity.class.getName(), feedIntent.getComponent().getClassName());
        // Builds the feed from the card's intent and waits until its detail list shows at least
        // one row.
        LiveShotDetailListActivity feed = Robolectric.buildActivity(LiveShotDetailListActivity.class, feedIntent).setup().get();
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.live_shot_detail_list);
        TestServer.waitFor(() -> LiveShotTesting.count(list) > 0);
    }
}
