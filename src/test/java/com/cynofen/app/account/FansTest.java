package com.cynofen.app.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeOtherActivity;
import com.cynofen.app.ui.activity.account.FansFollowListActivity;
import com.cynofen.app.ui.activity.account.FansFollowingActivity;
import com.cynofen.app.ui.fragment.account.FansRecyclerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        TestServer.start();
        AppUtil.logOut();
    }

    @After
    public void tearDown() {
        AccountTestSupport.settle();
    }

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansFollowingActivity.class)
                .putExtra("PARA_USER_ID_KEY", "u401").putExtra("currentPage", 1);
        FansFollowingActivity activity = Robolectric.buildActivity(FansFollowingActivity.class, intent).setup().get();
        RecyclerView fans = list(activity, FansRecyclerFragment.class);
        TestServer.waitFor(() -> fans.getAdapter() != null && fans.getAdapter().getItemCount() >= 2);

        View zoe = row(fans, 1);
        click(zoe.findViewById(R.id.rl_status));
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansFollowListActivity.class)
                .putExtra("PARA_USER_ID_KEY", 401L).putExtra("PARA_USER_SELF_CHECK_KEY", true)
                .putExtra("PARA_TAB_POSITION_KEY", 0);
        FansFollowListActivity activity = Robolectric.buildActivity(FansFollowListActivity.class, intent).setup().get();
        RecyclerView following = (RecyclerView) activity.findViewById(R.id.follower_list);
        TestServer.waitFor(() -> following.getAdapter() != null && following.getAdapter().getItemCount() >= 2);
        click(row(following, 0).findViewById(R.id.btn_tracking));
        TestServer.waitFor(() -> !follows("u401", "u1"));
    }
}
