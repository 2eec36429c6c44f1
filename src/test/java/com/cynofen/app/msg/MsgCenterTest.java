/*
 * Robolectric tests of the message center. One test walks from the home screen through the account
 * screen's menu to the center, then checks its two tabs and that both lists fill from the test
 * server. The other starts the private message response screen directly with a notification extra.
 * Before each test the server is started and a fixed test account is signed in through MsgTesting,
 * so the screens load with stored credentials.
 */
package com.cynofen.app.msg;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyraro.app.lib.model.chat.NotificationEntity;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAweSomeAccountActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.msg.MsgCenterActivity;
import com.cynofen.app.ui.activity.msg.PrivateMessageResponseActivity;
import com.cynofen.app.ui.fragment.msg.NotificationListFragment;
import com.cynofen.app.ui.fragment.msg.PrivateMsgListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cynofen.app.msg.MsgTesting.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message center and its two tabs; the private message response screen. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @Before
    public void setUp() throws Exception {
        // The server must be running before sign-in, because the sign-in posts to its base URL.
        TestServer.start();
        MsgTesting.signInMia();
    }


    @Test
    public void messageCenterShowsPrivateMessagesFirstThenNotifications() {
        // Home > Me > Messages.
        CyraRoHomeActivity home = Robolectric.buildActivity(CyraRoHomeActivity.class).setup().get();
        // A menu click only records the Intent. Each hop therefore reads the started intent and
        // builds the next activity from it by hand.
        shadowOf(home).clickMenuItem(R.id.action_account);
        Intent account = shadowOf(home).getNextStartedActivity();
        CyraRoAweSomeAccountActivity profile = Robolectric.buildActivity(CyraRoAweSomeAccountActivity.class, account).setup().get();
        shadowOf(profile).clickMenuItem(R.id.action_messages);
        Intent center = shadowOf(profile).getNextStartedActivity();
        MsgCenterActivity activity = Robolectric.buildActivity(MsgCenterActivity.class, center).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Tab titles are read from custom views cast to TextView, so a tab without a TextView
        // custom view fails this check with an exception rather than an assertion.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Messages", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Notifications", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        // Creating the pages by position pins the order: private messages at 0, notifications at
        // 1.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof PrivateMsgListFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof NotificationListFragment);

        // Both lists can be looked up at once because the pager keeps the page next to the current
        // one alive.
        RecyclerView conversations = (RecyclerView) activity.findViewById(R.id.chat_history_list);
        RecyclerView notifications = (RecyclerView) activity.findViewById(R.id.msg_list);
        // count gives -1 until a list has an adapter, so this stays false until both loads finish
        // with at least 2 conversations and 4 notifications.
        TestServer.waitFor(() -> count(conversations) >= 2 && count(notifications) >= 4);
    }

    @Test
    public void responseScreenOpensWithItsNotification() {
        // Only the id is set. The check is that setup accepts this minimal entity.
        NotificationEntity entity = new NotificationEntity();
        entity.setId(701);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), PrivateMessageResponseActivity.class)
                .putExtra("PARA_USER_BASE_INFO_KEY", entity);
        PrivateMessageResponseActivity activity = Robolectric.buildActivity(PrivateMessageResponseActivity.class, intent).setup().get();
        // Not finishing shows that the screen kept the extra instead of closing itself during
        // setup.
        assertFalse(activity.isFinishing());
    }
}
