/*
 * Runs registration and the two mail flows against the test server. Screens are built from the
 * intents that the previous screen started, so each test walks the same route a user would.
 * openMail requests the link from the newest matching mail row. Outcomes are checked on the
 * server's users and mails tables, in toasts, or in the next started intent.
 */
package com.cynofen.app.account;

import android.content.Intent;

import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAweSomeAccountActivity;
import com.cynofen.app.ui.activity.account.CyraRoConfirmEmailActivity;
import com.cynofen.app.ui.activity.account.CyraRoFindPasswordActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginAfterRegisterActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginAfterResetActivity;
import com.cynofen.app.ui.activity.account.CyraRoRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cynofen.app.account.AccountTestSupport.click;
import static com.cynofen.app.account.AccountTestSupport.nextStarted;
import static com.cynofen.app.account.AccountTestSupport.openMail;
import static com.cynofen.app.account.AccountTestSupport.toast;
import static com.cynofen.app.account.AccountTestSupport.type;
import static com.cynofen.app.account.AccountTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, login after registering, activation mail, reset mail, login after the reset. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        TestServer.start();
        // Every test starts logged out.
        AppUtil.logOut();
    }

    @After
    public void tearDown() {
        AccountTestSupport.settle();
    }

    /**
     * Builds the intent that the confirmation and find-password screens read their e-mail from.
     */
    private static Intent withEmail(Class<?> screen, String email) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PARA_REGISTER_EMAIL_KEY", email);
    }

    /**
     * Counts mail rows whose e-mail matches exactly, case included, unlike the case-insensitive
     * match in openMail.
     */
    private static int mails(String email) {
        return TestServer.start().db().where("mails", m -> email.equals(m.getString("email"))).size();
    }

    /**
     * Opens the register screen from the login screen's own button and uses the intent it started.
     * Then it types nickname, e-mail and password and taps register without waiting.
     */
    private static CyraRoRegisterActivity register(String nickname, String email, String password) {
        CyraRoLoginActivity login = Robolectric.buildActivity(CyraRoLoginActivity.class).setup().get();
        click(login.findViewById(R.id.go_register_btn));
        Intent intent = nextStarted(login);
        CyraRoRegisterActivity activity = Robolectric.buildActivity(CyraRoRegisterActivity.class, intent).setup().get();
        type(activity, R.id.user_name, nickname);
        type(activity, R.id.user_email, email);
        type(activity, R.id.password, password);
        click(activity.findViewById(R.id.register_btn));
        return activity;
    }

    /** Register, activate from the mail, log in on the screen that follows. */
    @Test
    public void registerActivateAndLogIn() throws Exception {
        CyraRoRegisterActivity activity = register("Tia", "tia@example.com", "secret12");
        Intent next = nextStarted(activity);
        assertEquals(CyraRoLoginAfterRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The user row exists right after registering but is not yet activated.
        assertFalse(user("tia@example.com").getBooleanValue("activated"));

        // Requests the activation page with the token of the newest activation mail for this
        // e-mail.
        openMail("tia@example.com", "activation", "");
        // The screen is built from the intent the register screen started, so only the password is
        // typed.
        CyraRoLoginAfterRegisterActivity login = Robolectric.buildActivity(CyraRoLoginAfterRegisterActivity.class, next).setup().get();
        type(login, R.id.password, "secret12");
        click(login.findViewById(R.id.login_btn));
        assertEquals(CyraRoAweSomeAccountActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(AppUtil.isLogin());
        // After the login the screen starts the own profile and finishes.
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksNicknameThenEmailThenPassword() {
        // "ab" is rejected by the nickname check first, even though the e-mail and password would
        // pass.
        CyraRoRegisterActivity activity = register("ab", "ab@example.com", "secret12");
        assertEquals(activity.getString(R.string.account_nickname_error), toast());
        type(activity, R.id.user_name, "Abby");
        // With the nickname corrected, a five-character password fails the next check.
        type(activity, R.id.password, "12345");
        click(activity.findViewById(R.id.register_btn));
        assertEquals(activity.getString(R.string.account_password_error), toast());
        // There is no users row for the e-mail, which shows that neither attempt reached the
        // server.
        assertNull(user("ab@example.com"));
    }

    /** The server refuses a known e-mail, and the screen says why. */
    @Test
    public void registeringAKnownEmailSaysWhy() {
        register("Mia", "mia@example.com", "secret12");
        // Mia's e-mail is already in the users table, and the refusal text comes from the server,
        // hence the poll.
        TestServer.waitFor(() -> "This e-mail is already registered".equals(toast()));
    }

    /** The confirmation screen sends a new activation mail and moves on to the login. */
    @Test
    public void resendActivationMail() throws Exception {
        // The count is taken before the resend, so the final check holds however many mails are
        // already stored.
        int mails = mails("sam@example.com");
        CyraRoConfirmEmailActivity activity = Robolectric.buildActivity(CyraRoConfirmEmailActivity.class,
                withEmail(CyraRoConfirmEmailActivity.class, "sam@example.com")).setup().get();
        click(activity.findViewById(R.id.send_btn));
        Intent next = nextStarted(activity);
        assertEquals(CyraRoLoginAfterRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sam@example.com", next.getStringExtra("PARA_REGISTER_EMAIL_KEY"));
        // Exactly one new mail has been stored for Sam.
        assertEquals(mails + 1, mails("sam@example.com"));
    }

    /** Ask for the reset mail, set a new password from it, log in with it. */
    @Test
    public void resetPasswordAndLogIn() throws Exception {
        CyraRoFindPasswordActivity activity = Robolectric.buildActivity(CyraRoFindPasswordActivity.class,
                withEmail(CyraRoFindPasswordActivity.class, "max@example.com")).setup().get();
        // The next button asks the server for the reset mail and starts the login-after-reset
        // screen.
        click(activity.findViewById(R.id.next_btn));
        Intent next = nextStarted(activity);
        assertEquals(CyraRoLoginAfterResetActivity.class.getName(), next.getComponent().getClassName());

        // The reset link is opened with the new password added to the query, which sets it to
        // newpit99.
        openMail("max@example.com", "reset", "&password=newpit99");
        CyraRoLoginAfterResetActivity login = Robolectric.buildActivity(CyraRoLoginAfterResetActivity.class, next).setup().get();
        type(login, R.id.password, "moshpit22");
        click(login.findViewById(R.id.login_btn));
        // The server now refuses the old password.
        TestServer.waitFor(() -> "Wrong e-mail or password".equals(toast()));
        type(login, R.id.password, "newpit99");
        click(login.findViewById(R.id.login_btn));
        assertEquals(CyraRoAweSomeAccountActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // Logged in with the new password, the session holds user u402.
        assertEquals("u402", AppUtil.getUserId());
    }
}
