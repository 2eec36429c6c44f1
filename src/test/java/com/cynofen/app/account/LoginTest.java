/*
 * Drives the login screens against the test server and checks the stored session through AppUtil.
 * The login helper types an e-mail and password and taps the button without waiting, so each test
 * then polls for the outcome: the activity finishing, a toast, or the next started intent. The two
 * gate tests start from a screen used while logged out and let it start the login. They run the
 * login with that same intent and then check that the held action goes on.
 */
package com.cynofen.app.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAweSomeAccountActivity;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeOtherActivity;
import com.cynofen.app.ui.activity.account.CyraRoConfirmEmailActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.account.FansFollowListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.cynofen.app.account.AccountTestSupport.click;
import static com.cynofen.app.account.AccountTestSupport.follows;
import static com.cynofen.app.account.AccountTestSupport.nextStarted;
import static com.cynofen.app.account.AccountTestSupport.row;
import static com.cynofen.app.account.AccountTestSupport.toast;
import static com.cynofen.app.account.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E-mail login, third-party login, the login gate, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestServer.start();
        // Each test begins logged out.
        AppUtil.logOut();
    }

    @After
    public void tearDown() {
        AccountTestSupport.settle();
    }

    /**
     * Returns right after the tap while the request may still be running, so callers poll for its
     * result.
     */
    private static CyraRoLoginActivity login(Intent intent, String email, String password) {
        CyraRoLoginActivity activity = Robolectric.buildActivity(CyraRoLoginActivity.class, intent).setup().get();
        type(activity, R.id.user_name, email);
        type(activity, R.id.password, password);
        click(activity.findViewById(R.id.login_btn));
        return activity;
    }

    @Test
    public void emailLoginStoresTheSessionAndReportsOk() {
        CyraRoLoginActivity activity = login(null, "ivy@example.com", "backstage1");
        // Polls until the screen finishes, which happens after the server has answered.
        TestServer.waitFor(activity::isFinishing);
        assertTrue(AppUtil.isLogin());
        assertEquals("u401", AppUtil.getUserId());
        // A plain login reports RESULT_OK to whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void loginFromTheAccountEntryOpensTheOwnProfile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CyraRoLoginActivity.class)
                .putExtra("PARA_SHOW_ACCOUNT_AFTER_LOGIN", true);
        CyraRoLoginActivity activity = login(intent, "ivy@example.com", "backstage1");
        // With PARA_SHOW_ACCOUNT_AFTER_LOGIN set, the screen starts the own profile after the
        // login.
        assertEquals(CyraRoAweSomeAccountActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void inputChecksStopTheRequest() {
        CyraRoLoginActivity activity = login(null, "not-an-email", "backstage1");
        // Read right after the tap with no waiting, so the e-mail check happens before any request
        // is made.
        assertEquals(activity.getString(R.string.account_email_error), toast());
        type(activity, R.id.user_name, "ivy@example.com");
        // The e-mail is corrected first, so the empty password is the only failing check.
        type(activity, R.id.password, "");
        click(activity.findViewById(R.id.login_btn));
        assertEquals(activity.getString(R.string.account_password_null), toast());
        assertFalse(AppUtil.isLogin());
    }

    @Test
    public void wrongPasswordShowsTheServerReason() {
        CyraRoLoginActivity activity = login(null, "ivy@example.com", "wrong-one");
        // The toast text comes from the server's answer, hence the poll.
        TestServer.waitFor(() -> "Wrong e-mail or password".equals(toast()));
        assertFalse(activity.isFinishing());
        assertFalse(AppUtil.isLogin());
    }

    @Test
    public void unactivatedEmailOpensTheConfirmation() {
        // Sam's account exists but is not activated, so the login starts the confirmation screen
        // with the e-mail and stores no session.
        CyraRoLoginActivity activity = login(null, "sam@example.com", "waiting44");
        Intent next = nextStarted(activity);
        assertEquals(CyraRoConfirmEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sam@example.com", next.getStringExtra("PARA_REGISTER_EMAIL_KEY"));
        assertFalse(AppUtil.isLogin());
    }

    @Test
    public void qqLoginSignsInAtTheServer() {
        CyraRoLoginActivity activity = Robolectric.buildActivity(CyraRoLoginActivity.class).setup().get();
        // Built without an intent; the QQ button signs in at the server, and the profile name
        // comes back as "QQ User".
        click(activity.findViewById(R.id.btn_qq));
        TestServer.waitFor(activity::isFinishing);
        assertTrue(AppUtil.isLogin());
        assertEquals("QQ User", AppUtil.getsProfileUser().getDisplay_name());
    }

    /** A follow tapped while logged out goes on after the login screen reports RESULT_OK. */
    @Test
    public void actionTappedBeforeLoginGoesOnAfterIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CyraRoAwesomeOtherActivity.class)
                .putExtra("PARA_USER_ID_KEY", "402");
        CyraRoAwesomeOtherActivity other = Robolectric.buildActivity(CyraRoAwesomeOtherActivity.class, open).setup().get();
        // The follow button is shown only once the user has loaded.
        TestServer.waitFor(() -> other.findViewById(R.id.btn_follow).isShown());
        click(other.findViewById(R.id.btn_follow));
        ShadowActivity.IntentForResult request = shadowOf(other).getNextStartedActivityForResult();
        // The tap while logged out starts the login for a result with request code 153.
        assertEquals(153, request.requestCode);

        // The login runs with the intent the profile sent and signs in as Zoe.
        CyraRoLoginActivity activity = login(request.intent, "zoe@example.com", "setlist33");
        TestServer.waitFor(activity::isFinishing);
        // Hands the login's result code back to the profile as Android would; the data intent is
        // null.
        shadowOf(other).receiveResult(request.intent, shadowOf(activity).getResultCode(), null);
        // Zoe (u403) now follows user 402, which shows the held follow was sent after the login.
        TestServer.waitFor(() -> follows("u403", "u402"));
    }

    /** AccountUtil's gate: a user row tapped while logged out opens that user's page after the login. */
    @Test
    public void userTappedBeforeLoginOpensAfterIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FansFollowListActivity.class)
                .putExtra("PARA_USER_ID_KEY", 401L).putExtra("PARA_TAB_POSITION_KEY", 1);
        FansFollowListActivity list = Robolectric.buildActivity(FansFollowListActivity.class, open).setup().get();
        RecyclerView fans = (RecyclerView) list.findViewById(R.id.fans_list);
        TestServer.waitFor(() -> fans.getAdapter() != null && fans.getAdapter().getItemCount() >= 2);
        // Tapping the whole first row while logged out starts the login, which is read with
        // nextStarted rather than as a result.
        click(row(fans, 0));
        Intent loginIntent = nextStarted(list);
        assertEquals(CyraRoLoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        CyraRoLoginActivity activity = login(loginIntent, "zoe@example.com", "setlist33");
        TestServer.waitFor(activity::isFinishing);
        // nextStarted takes started intents in order, so this second call returns what the list
        // started after the login: the page of user "402".
        Intent next = nextStarted(list);
        assertEquals(CyraRoAwesomeOtherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("402", next.getStringExtra("PARA_USER_ID_KEY"));
    }
}
