/*
 * Covers a user's personal live-shot screens. The tabbed screen of posted and collected shots
 * leads from each tab to one concert's shots. The month list is opened through
 * LiveShotSecondListActivity.launch, and its footer holder is bound by hand. Counts read from the
 * screens are compared with the server database or with the data built in the test. setUp signs in
 * u2 before each test, and tearDown logs out.
 */
package com.cynofen.app.liveshot;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotUGCSecondEntity;
import com.cyraro.app.lib.model.liveshot.LiveShotsChildSecondEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.LiveShotSecondUGCFooterVHolder;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.liveshot.LiveShotSecondListActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalConcertCollectLiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalConcertPostLiveShotActivity;
import com.cynofen.app.ui.activity.liveshot.PersonalLiveShotActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user's posted and collected live shots, per concert and by month.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalLiveShotTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn("u2");
    }

    @After
    public void tearDown() {
        AppUtil.logOut();
    }

    /**
     * Looks the view up inside the wait, because a tab's list may not be attached yet, and returns
     * it once its adapter has rows.
     */
    private RecyclerView list(PersonalLiveShotActivity screen, int id) {
        final RecyclerView[] list = new RecyclerView[1];
        TestServer.waitFor(() -> (list[0] = (RecyclerView) screen.findViewById(id)) != null && LiveShotTesting.count(list[0]) > 0);
        return list[0];
    }

    @Test
    public void postedAndCollectedTabsOpenTheShotsOfAConcert() {
        Intent intent = new Intent().putExtra("PARA_USER_BASE_INFO_KEY", new UserBaseEntity(2, "leo@example.com", "Leo Encore", null, null, false, false));
        PersonalLiveShotActivity screen = Robolectric.buildActivity(PersonalLiveShotActivity.class, intent).setup().get();
        RecyclerView posted = list(screen, R.id.post_live_shot_list);
        // The tab title must count every u2 row in liveshots; for example, 3 rows give "My posts
        // 3".
        int posts = TestServer.start().db().where("liveshots", l -> "u2".equals(l.getString("user_id"))).size();
        assertEquals("My posts " + posts, ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        // Clicking the first concert row opens that concert's own posts.
        LiveShotTesting.row(posted, 0).findViewById(R.id.root_layout).performClick();
        Intent concert = LiveShotTesting.nextStarted(screen);
        assertEquals(PersonalConcertPostLiveShotActivity.class.getName(), concert.getComponent().getClassName());
        PersonalConcertPostLiveShotActivity mine = Robolectric.buildActivity(PersonalConcertPostLiveShotActivity.class, concert).setup().get();
        final RecyclerView shots = (RecyclerView) mine.findViewById(R.id.personal_concert_live_shot_list);
        // The concert opened from the first row must hold exactly two of the user's shots.
        TestServer.waitFor(() -> LiveShotTesting.count(shots) == 2);

        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The collected list is looked up only after the pager has moved to index 1.
        RecyclerView collected = list(screen, R.id.collect_live_shot_list);
        LiveShotTesting.row(collected, 0).findViewById(R.id.root_layout).performClick();
        Intent saved = LiveShotTesting.nextStarted(screen);
        assertEquals(PersonalConcertCollectLiveShotActivity.class.getName(), saved.getComponent().getClassName());
        PersonalConcertCollectLiveShotActivity theirs = Robolectric.buildActivity(PersonalConcertCollectLiveShotActivity.class, saved).setup().get();
        final RecyclerView savedShots = (RecyclerView) theirs.findViewById(R.id.personal_concert_live_shot_list);
        // The concert opened from the collected tab must hold exactly one saved shot.
        TestServer.waitFor(() -> LiveShotTesting.count(savedShots) == 1);
    }

    @Test
    public void monthListGroupsPostedShotsByConcertAndMonth() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // launch needs only a starting activity and the user id; the Intent it starts is captured
        // and used to build the screen.
        LiveShotSecondListActivity.launch(from, "u2");
        Intent intent = shadowOf(from).getNextStartedActivity();
        LiveShotSecondListActivity screen = Robolectric.buildActivity(LiveShotSecondListActivity.class, intent).setup().get();
        final RecyclerView[] list = new RecyclerView[1];
        TestServer.waitFor(() -> (list[0] = (RecyclerView) screen.findViewById(R.id.mRecycleView)) != null && LiveShotTesting.count(list[0]) > 0);
        // November 2026 comes first: one row for the two Lanterns shots, then its month line.
        assertTrue(LiveShotTesting.count(list[0]) >= 2);
        assertEquals("Lanterns Shanghai", ((TextView) LiveShotTesting.row(list[0], 0).findViewById(R.id.live_in_ugc_title)).getText().toString());
    }

    @Test
    public void ugcFooterShowsTheShotsOfItsConcert() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The row is inflated without a parent, and the holder is given a null third argument.
        View row = LayoutInflater.from(screen).inflate(R.layout.item_second_livein_ugc, null);
        LiveShotSecondUGCFooterVHolder footer = new LiveShotSecondUGCFooterVHolder(row, screen, null);
        LiveShotsChildSecondEntity concert = new LiveShotsChildSecondEntity();
        concert.setTitle("Lanterns Shanghai");
        LiveShotUGCSecondEntity shot = new LiveShotUGCSecondEntity();
        shot.setId(7002L);
        // The shot list is wrapped in an ArrayList, so the entity holds a mutable list rather than
        // the fixed one singletonList returns.
        concert.setUgc_list(new ArrayList<>(Collections.singletonList(shot)));
        footer.bindData(concert);
        // Attaching the row as the content view lets its inner RecyclerView be laid out and create
        // children.
        screen.setContentView(row);
        final RecyclerView strip = (RecyclerView) row.findViewById(R.id.live_in_ugc_rv);
        // One shot is padded with placeholders to a strip of four.
        TestServer.waitFor(() -> strip.getChildCount() > 0);
        // The adapter reports four items for one shot, so the strip always shows four cells.
        assertEquals(4, LiveShotTesting.count(strip));
    }
}
