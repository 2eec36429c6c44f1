/*
 * Exercises two follower screens against the test server: FansFollowingActivity, which takes the
 * user id as a string and shows fans and following in two fragments, and FansFollowListActivity,
 * which takes a numeric id, a self flag and a tab. Each test signs in, opens a screen and polls
 * until the list adapter has rows. It then taps a row's control through AccountTestSupport and
 * polls the server's follows table or the next started intent. Some tests hold the server
 * database's monitor while tapping or destroying the screen, so that the answer arrives only after
 * the activity is gone.
 */
package com.cynofen.app.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.adapter.FansListAdapter;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeOtherActivity;
import com.cynofen.app.ui.activity.account.FansFollowListActivity;
import com.cynofen.app.ui.activity.account.FansFollowingActivity;
import com.cynofen.app.ui.fragment.account.FansRecyclerFragment;
import com.cynofen.app.ui.fragment.account.FollowingRecyclerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.cynofen.app.account.AccountTestSupport.click;
import static com.cynofen.app.account.AccountTestSupport.follows;
import static com.cynofen.app.account.AccountTestSupport.nextStarted;
import static com.cynofen.app.account.AccountTestSupport.row;
import static com.cynofen.app.account.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;

/** Fans / following (signed API), the v1 lists, follow and unfollow from their rows. */
@RunWith(RobolectricTestRunner.class)
public class FansTest {

    @Before
    public void setUp() {
        // The shared server is started before logging out, so every test begins signed out and
        // signs in itself when it needs a session.
        TestServer.start();
        AppUtil.logOut();
    }

    @After
    public void tearDown() {
        // Waits about 500 ms so answers still in flight reach this test and not the next one.
        AccountTestSupport.settle();
    }

    /**
     * Returns the RecyclerView with id mRecycleView from the first attached fragment of the given
     * class, and fails with an AssertionError naming the class when there is no such fragment.
     */
    private static RecyclerView list(FansFollowingActivity activity, Class<?> fragmentClass) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return (RecyclerView) fragment.getView().findViewById(R.id.mRecycleView);
            }
        }
        throw new AssertionError("no " + fragmentClass.getSimpleName());
    }

    /** Ivy's fans: Max (mutual) and Zoe (a fan Ivy does not follow); following Zoe back from her row. */
    @Test
    public void fansListFollowsBackAndOpensTheFan() {
        signIn("ivy@example.com");
        // The signed screen takes the user id as the string "u401"; currentPage 1 is also what the
        // profile's fans title sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansFollowingActivity.class)
                .putExtra("PARA_USER_ID_KEY", "u401").putExtra("currentPage", 1);
        FansFollowingActivity activity = Robolectric.buildActivity(FansFollowingActivity.class, intent).setup().get();
        RecyclerView fans = list(activity, FansRecyclerFragment.class);
        // Rows load asynchronously, so the test polls until the adapter exists and holds at least
        // the two fans.
        TestServer.waitFor(() -> fans.getAdapter() != null && fans.getAdapter().getItemCount() >= 2);

        // row lays the list out at 1080 by 4000 pixels so that the holder at position 1 is bound
        // before its views are used.
        View zoe = row(fans, 1);
        click(zoe.findViewById(R.id.rl_status));
        // The follow goes to the server, so success is read from the follows table and not from
        // the row.
        TestServer.waitFor(() -> follows("u401", "u403"));

        click(zoe.findViewById(R.id.iv_head));
        Intent next = nextStarted(activity);
        assertEquals(CyraRoAwesomeOtherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u403", next.getStringExtra("PARA_USER_ID_KEY"));
    }

    /** The v1 lists of the own account: unfollow Mia from the following row. */
    @Test
    public void oldListsUnfollowFromTheRow() {
        signIn("ivy@example.com");
        // The v1 screen takes the id as a long, and tab 0 selects the following list held in
        // follower_list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansFollowListActivity.class)
                .putExtra("PARA_USER_ID_KEY", 401L).putExtra("PARA_USER_SELF_CHECK_KEY", true)
                .putExtra("PARA_TAB_POSITION_KEY", 0);
        FansFollowListActivity activity = Robolectric.buildActivity(FansFollowListActivity.class, intent).setup().get();
        RecyclerView following = (RecyclerView) activity.findViewById(R.id.follower_list);
        TestServer.waitFor(() -> following.getAdapter() != null && following.getAdapter().getItemCount() >= 2);
        click(row(following, 0).findViewById(R.id.btn_tracking));
        // Passes once the follows row from u401 to u1 has been removed on the server.
        TestServer.waitFor(() -> !follows("u401", "u1"));
    }

    /** Both signed lists load again in the fragments the system restores after a rotation. */
    @Test
    public void listsLoadAgainAfterRecreation() {
        signIn("ivy@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansFollowingActivity.class)
                .putExtra("PARA_USER_ID_KEY", "u401").putExtra("currentPage", 1);
        ActivityController<FansFollowingActivity> controller = Robolectric.buildActivity(FansFollowingActivity.class, intent).setup();
        // After recreate, controller.get() returns the new activity, so the fragment lookups must
        // come after it.
        controller.recreate();
        RecyclerView fans = list(controller.get(), FansRecyclerFragment.class);
        RecyclerView following = list(controller.get(), FollowingRecyclerFragment.class);
        TestServer.waitFor(() -> fans.getAdapter().getItemCount() >= 2 && following.getAdapter().getItemCount() >= 2);
    }

    private static ActivityController<FansFollowListActivity> oldLists(long userId, int tab) {
        // The self flag is set only for id 401; for example, oldLists(2L, 0) opens user 2's
        // following list with the flag false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansFollowListActivity.class)
                .putExtra("PARA_USER_ID_KEY", userId).putExtra("PARA_USER_SELF_CHECK_KEY", userId == 401L)
                .putExtra("PARA_TAB_POSITION_KEY", tab);
        return Robolectric.buildActivity(FansFollowListActivity.class, intent).setup();
    }

    /** A follow from Ivy's fans row whose answer comes after the system has destroyed the screen. */
    @Test
    public void fanFollowAnsweredAfterTheScreenIsGone() {
        // Ivy's own fans (id 401, tab 1), second row.
        followAnsweredAfterTheScreenIsGone(401L, 1, R.id.fans_list, 1);
    }

    /** The same from Leo's following list (Zoe). */
    @Test
    public void followingFollowAnsweredAfterTheScreenIsGone() {
        // User 2's following list (tab 0), first row.
        followAnsweredAfterTheScreenIsGone(2L, 0, R.id.follower_list, 0);
    }

    /** Ivy follows Zoe from the given row of a list; the server holds its answer until the screen is gone. */
    private static void followAnsweredAfterTheScreenIsGone(long userId, int tab, int listId, int rowIndex) {
        signIn("ivy@example.com");
        ActivityController<FansFollowListActivity> controller = oldLists(userId, tab);
        RecyclerView list = (RecyclerView) controller.get().findViewById(listId);
        // Waits until the row at rowIndex exists; for row index 1 that means at least two rows.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > rowIndex);
        // While this thread holds the database's monitor, the server's answer is held back, so the
        // tap's request is sent and the activity is paused, stopped and destroyed before any
        // answer reaches it.
        synchronized (TestServer.start().db()) {
            click(row(list, rowIndex).findViewById(R.id.btn_tracking));
            controller.pause().stop().destroy();
        }
        // Once the monitor is released, the follow must still land on the server, and settle lets
        // the late callback run inside this test.
        TestServer.waitFor(() -> follows("u401", "u403"));
        AccountTestSupport.settle();
    }

    /** A following list answered after the system has destroyed the screen that asked for it. */
    @Test
    public void followingListAnsweredAfterTheScreenIsGone() {
        signIn("ivy@example.com");
        // The list request starts during setup inside oldLists, and its answer waits on the held
        // monitor until the screen is destroyed; the test has no assertion and fails only if
        // something thrown reaches this thread.
        synchronized (TestServer.start().db()) {
            oldLists(401L, 0).pause().stop().destroy();
        }
        AccountTestSupport.settle();
    }

    /** After a fan row is removed, the row that moved up opens its own user. */
    @Test
    public void rowBelowARemovedFanOpensItsOwnUser() {
        signIn("ivy@example.com");
        FansFollowListActivity activity = oldLists(401L, 1).get();
        RecyclerView fans = (RecyclerView) activity.findViewById(R.id.fans_list);
        TestServer.waitFor(() -> fans.getAdapter() != null && fans.getAdapter().getItemCount() >= 2);
        FansListAdapter adapter = (FansListAdapter) fans.getAdapter();
        // The second user's id is read before the removal, because after remove(0) that user sits
        // at position 0.
        long second = adapter.getUserBaseEntities().get(1).getId();
        // Binding both rows first sets up the case where the holder bound for position 1 moves up
        // to position 0 after the removal.
        row(fans, 1); // both rows bound
        adapter.remove(0);
        click(row(fans, 0));
        // The user page's id extra is a string, hence String.valueOf on the long id.
        assertEquals(String.valueOf(second), nextStarted(activity).getStringExtra("PARA_USER_ID_KEY"));
    }
}
