/*
 * Robolectric tests that start the test server, build the home activity fully, and then drive the
 * two fragment lists it hosts. Each test finds its list through page, which scans the activity's
 * fragment manager for a fragment of the wanted class and returns that fragment's RecyclerView by
 * view id. The lists fill from the server asynchronously. So each check first waits with
 * TestServer.waitFor on a condition of the adapter, then lays out rows, taps one and reads the
 * intent the home recorded as started.
 */
package com.cynofen.app.concert;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.ConcertListAdapter;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.fragment.home.LiveShotListFragment;
import com.cynofen.app.ui.fragment.home.MyConcertsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two pages the home screen hosts, the concerts page and the live-shot page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeConcertsTest {

    /**
     * Home activity built anew in setUp for every test; page and the started-intent checks both
     * read from it.
     */
    private CyraRoHomeActivity home;

    @Before
    public void setUp() {
        // Started before the home is built, so the server is up when the activity's setup runs.
        TestServer.start();
        // setup() takes the activity through create, start and resume, so its fragments and their
        // views exist by the time page looks them up.
        home = Robolectric.buildActivity(CyraRoHomeActivity.class).setup().get();
    }

    /**
     * Returns the list view of the first attached fragment that is an instance of type, found by
     * listId. It fails the test with an AssertionError naming the class when no such fragment is
     * attached. The fragment's view must already exist, as it does after setup().
     */
    private RecyclerView page(Class<? extends Fragment> type, int listId) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(listId);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the home");
    }

    @Test
    public void concertsPageShowsBoundRowsPagesOnAndOpensTheTappedConcert() {
        final RecyclerView list = page(MyConcertsFragment.class, R.id.concert_list);
        final ConcertListAdapter adapter = (ConcertListAdapter) list.getAdapter();
        // Page 1: the first five concerts by date, after the banner row when the home has ads.
        TestServer.waitFor(() -> adapter.getConcertBaseEntities().size() == 5);
        // Position of the first concert row: a banner at position 0 pushes concerts to 1, so five
        // concerts give an item count of 6; without it they start at 0 and the count is 5.
        final int banner = adapter.isHasBanner() ? 1 : 0;
        assertEquals(5 + banner, adapter.getItemCount());
        // Lays out the list so rows are bound; findViewHolderForAdapterPosition returns null for a
        // position with no bound holder.
        ConcertTesting.layout(list);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(banner);
        assertEquals(adapter.getConcertBaseEntities().get(0).getName(),
                ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());

        // Scrolling to the end asks for page 2, which is appended.
        list.scrollBy(0, 20000);
        // Waits for 10 entries, the first five plus five from page 2, instead of sleeping for a
        // fixed time.
        TestServer.waitFor(() -> adapter.getConcertBaseEntities().size() == 10);

        // Back at the top, the first concert row sits again at position banner once the list is
        // laid out.
        list.scrollToPosition(0);
        ConcertTesting.layout(list);
        list.findViewHolderForAdapterPosition(banner).itemView.performClick();
        // Lets work posted by the click run on the main looper for up to a second before the
        // started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ConcertDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the concert as a Parcelable under PARA_CONCERT_BASE_KEY; equal
        // ids tie the tap at position banner to entry 0.
        assertEquals(adapter.getConcertBaseEntities().get(0).getId(),
                ((ConcertBaseEntity) detail.getParcelableExtra("PARA_CONCERT_BASE_KEY")).getId());
    }

    @Test
    public void liveShotPageListsTheConcertsThatHaveLiveShots() {
        final RecyclerView list = page(LiveShotListFragment.class, R.id.scene_list);
        // Counts concerts having at least one liveshots row whose concert_id matches the concert's
        // id; both sides pass through String.valueOf, so a numeric id and a string id still
        // compare equal.
        final int withShots = TestServer.start().db().where("concerts", c -> !TestServer.start().db().where("liveshots",
                l -> String.valueOf(c.get("id")).equals(String.valueOf(l.get("concert_id")))).isEmpty()).size();
        // The page shows at most six concerts: with 9 qualifying concerts the wait ends at 6
        // items, with 4 it ends at 4.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == Math.min(withShots, 6));

        // A tapped concert counts a view and opens its live shots.
        ConcertTesting.layout(list);
        ConcertTesting.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root_layout));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent shots = shadowOf(home).getNextStartedActivity();
        // Either screen is accepted, since which one opens depends on the tapped concert.
        assertTrue(shots.getComponent().getClassName().endsWith("LiveShotDetailListActivity")
                || shots.getComponent().getClassName().endsWith("LiveShotGuruActivity"));
        // Looks up the tapped concert's stored row by the id the started intent carries.
        final JSONObject concert = TestServer.start().db().byId("concerts", shots.getLongExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", -1));
        // Polls that row's liveshot_viewed_count until it is above zero.
        TestServer.waitFor(() -> concert.getIntValue("liveshot_viewed_count") > 0);
    }
}
