/*
 * Robolectric tests of the user screens. Each test signs a seeded account in and builds an
 * activity with the extras its caller would send. It then taps a control and polls
 * TestServer.waitFor until the server's follows or blocks tables, or the views, show the change.
 * setUp starts the server and logs out, so no session carries over from another test. tearDown
 * resets the static CyraRoApplication.sLatLngEntity, which the find-friends test changes. The
 * private blocked helper reads the blocks table the way follows reads the follows table.
 */
package com.cynofen.app.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyraro.app.lib.model.account.LatLngRequestEntity;
import com.cyraro.app.lib.model.account.UserBaseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.app.CyraRoApplication;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.friends.FindFriendActivity;
import com.cynofen.app.ui.activity.msg.PrvateChatActivity;
import com.cynofen.app.ui.activity.users.UserDetailActivity;
import com.cynofen.app.ui.activity.users.UsersListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.cynofen.app.account.AccountTestSupport.click;
import static com.cynofen.app.account.AccountTestSupport.follows;
import static com.cynofen.app.account.AccountTestSupport.row;
import static com.cynofen.app.account.AccountTestSupport.signIn;
import static org.robolectric.Shadows.shadowOf;

/** User detail, users list, find friends, block. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    @Before
    public void setUp() {
        // The server is started before any activity is built, because every screen here loads its
        // data from it.
        TestServer.start();
        // Each test begins without a session; the tests that need one call signIn themselves.
        AppUtil.logOut();
    }

    @After
    public void tearDown() {
        AccountTestSupport.settle();
        // sLatLngEntity is shared application state that findFriendsWithAndWithoutALocation sets
        // to null and then to a fixed point, so it is put back to an empty entity for the next
        // test.
        CyraRoApplication.sLatLngEntity = new LatLngRequestEntity();
    }

    /** As the find-friends card opens it: the user's page, then follow. */
    @Test
    public void userDetailLoadsTheUserAndFollows() {
        signIn("mia@example.com");
        // User 402 in the extra is the followee that the later follows check names as "u402".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("PARA_USER_BASE_INFO_KEY", new UserBaseEntity(402, "max@example.com", "Max Pit", null, null, false, false));
        UserDetailActivity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        // The expected fans title is filled with the number of follows rows whose followee is u402
        // before any tap, so the page must show the server's count: two such rows give the format
        // filled with 2.
        String fans = activity.getString(R.string.account_fans_format,
                TestServer.start().db().where("follows", f -> "u402".equals(f.getString("followee_id"))).size());
        // The title is filled from an asynchronous response, so the test polls instead of reading
        // it once.
        TestServer.waitFor(() -> fans.contentEquals(((TextView) activity.findViewById(R.id.fans_title)).getText()));
        click(activity.findViewById(R.id.btn_follow));
        // The signed-in account is u1 (the list test seeds it as user 1), so the tap must add a u1
        // to u402 follow row.
        TestServer.waitFor(() -> follows("u1", "u402"));

        // Opened again, the page knows the user is followed: the first tap unfollows.
        UserDetailActivity again = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        // The tap waits until bottom_layout is visible, so it lands after the second page has
        // loaded its follow state and therefore unfollows.
        TestServer.waitFor(() -> again.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        click(again.findViewById(R.id.btn_follow));
        TestServer.waitFor(() -> !follows("u1", "u402"));
    }

    /** As a singer's followers list opens it: the row's button follows the user. */
    @Test
    public void usersListFollowsFromTheRow() {
        signIn("max@example.com");
        ArrayList<UserBaseEntity> users = new ArrayList<>();
        // Mia is user 1, so the row's button must send a follow from the signed-in u402 to u1.
        users.add(new UserBaseEntity(1, "mia@example.com", "Mia Stage", null, null, false, true));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsersListActivity.class)
                .putParcelableArrayListExtra("PARA_USER_BASE_LIST_KEY", users)
                .putExtra("PARA_TITLE_KEY", "Followers");
        UsersListActivity activity = Robolectric.buildActivity(UsersListActivity.class, intent).setup().get();
        click(row((RecyclerView) activity.findViewById(R.id.tracking_user_list), 0).findViewById(R.id.btn_tracking));
        TestServer.waitFor(() -> follows("u402", "u1"));
    }

    /** With a location the rows say how far; without one they still list the users. */
    @Test
    public void findFriendsWithAndWithoutALocation() {
        signIn("leo@example.com");
        // With a null location the rows cannot show a distance, yet the list must still fill.
        CyraRoApplication.sLatLngEntity = null;
        FindFriendActivity plain = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        RecyclerView list = (RecyclerView) plain.findViewById(R.id.recommend_list);
        // At least four rows are awaited, so that row 1 exists and the list has come from the
        // server.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        // The signed-in account here is u2, so the button on row 1 must create a u2 to u402
        // follow.
        click(row(list, 1).findViewById(R.id.btn_tracking));
        TestServer.waitFor(() -> follows("u2", "u402"));

        // A fixed point (31.2, 121.4) is set before the second activity is built, so that its
        // recommend request has a location.
        LatLngRequestEntity here = new LatLngRequestEntity();
        here.setLat(31.2);
        here.setLng(121.4);
        CyraRoApplication.sLatLngEntity = here;
        FindFriendActivity located = Robolectric.buildActivity(FindFriendActivity.class).setup().get();
        RecyclerView near = (RecyclerView) located.findViewById(R.id.recommend_list);
        // Row 1's style text must end with "km away" once the located list has arrived.
        TestServer.waitFor(() -> near.getAdapter() != null && near.getAdapter().getItemCount() >= 4
                && ((TextView) row(near, 1).findViewById(R.id.style)).getText().toString().endsWith("km away"));
    }

    @Test
    public void blockAndUnblockFromTheChat() {
        // The chat targets user 1; the first block tap must add a blocks row and hide the send
        // button, and the second must remove the row.
        signIn("zoe@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrvateChatActivity.class)
                .putExtra("PARA_PRIVATE_MESSAGE_TARGET_ID_KEY", 1L);
        PrvateChatActivity activity = Robolectric.buildActivity(PrvateChatActivity.class, intent).setup().get();
        // Running the main looper lets the chat finish its start-up before the menu is used.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.action_block);
        // Here the signed-in account is u403, so it is the blocker and u1 is the blocked user.
        TestServer.waitFor(() -> blocked("u403", "u1") && activity.findViewById(R.id.btn_send).getVisibility() == View.GONE);
        shadowOf(activity).clickMenuItem(R.id.action_block);
        TestServer.waitFor(() -> !blocked("u403", "u1"));
    }

    /**
     * True when the blocks table has a row with this exact blocker and blocked id; swapping the
     * arguments checks the other direction.
     */
    private static boolean blocked(String blocker, String blocked) {
        return TestServer.start().db().first("blocks", b -> blocker.equals(b.getString("blocker_id"))
                && blocked.equals(b.getString("blocked_id"))) != null;
    }
}
