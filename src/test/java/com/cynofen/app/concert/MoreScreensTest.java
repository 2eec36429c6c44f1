/*
 * Robolectric tests for the settings, more, about and feedback screens and for two web pages, each
 * screen built against the test server. Taps go through ConcertTesting.click. Results are read
 * from the intent a screen records as started, from the last toast through
 * ConcertTesting.toastText, or from rows in the server's tables. tearDown calls
 * ConcertTesting.signOut after every test, so a sign-in made in one test is undone before the
 * next. loadedUrl idles the main looper before reading the URL a page's WebView was last given.
 */
package com.cynofen.app.concert;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.model.liveshot.HotVAdsEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.more.AboutCyraroActivity;
import com.cynofen.app.ui.activity.more.FeedBackActivity;
import com.cynofen.app.ui.activity.more.MoreActivity;
import com.cynofen.app.ui.activity.more.SettingActivity;
import com.cynofen.app.ui.activity.web.CyraRoHomeHotVWebViewActivity;
import com.cynofen.app.ui.activity.web.UserAgreementActivity;
import com.cynofen.app.ui.activity.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings with the logout, more, about, feedback and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        ConcertTesting.signOut();
    }

    /**
     * Idles the main looper for a second so queued work runs, then returns the last URL loaded
     * into the page's web_view WebView.
     */
    private static String loadedUrl(android.app.Activity page) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void settingsLogOutEndsTheSessionAndOpensTheLogin() {
        // Signs in u1 before the screen is built, so the quit entry is visible when checked next.
        TestServer.signIn("u1");
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_quit).getVisibility());
        ConcertTesting.click(settings.findViewById(R.id.setting_quit));
        // One-element array so the lambda can keep the intent it polls for; waitFor repeats until
        // some started activity appears.
        final Intent[] login = new Intent[1];
        TestServer.waitFor(() -> (login[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(CyraRoLoginActivity.class.getName(), login[0].getComponent().getClassName());
        assertFalse(AppUtil.isLogin());
        // Logging out also clears u1's client_secret in the server's users table, not only the
        // local login state.
        assertNull(TestServer.start().db().byId("users", "u1").getString("client_secret"));
        // The settings screen finishes itself after opening the login.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsWithoutLoginHideLogOutAndOpenAbout() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Without a sign-in the quit entry is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, settings.findViewById(R.id.setting_quit).getVisibility());
        ConcertTesting.click(settings.findViewById(R.id.setting_about_cyraro));
        assertEquals(AboutCyraroActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreOpensAboutAndFeedback() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ConcertTesting.click(more.findViewById(R.id.btn_about));
        assertEquals(AboutCyraroActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        ConcertTesting.click(more.findViewById(R.id.btn_feedback));
        assertEquals(FeedBackActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreVersionCheckNeedsWifiAndOffersANewerRelease() {
        final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) more.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network, so the version check only shows the no-wifi hint toast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        ConcertTesting.click(more.findViewById(R.id.version_check));
        assertEquals(more.getString(R.string.new_version_update_no_wifi_hint), ConcertTesting.toastText());

        // With wifi the check reaches the server; while the stored release is not newer, the toast
        // reports the app as newest.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ConcertTesting.click(more.findViewById(R.id.version_check));
        TestServer.waitFor(() -> more.getString(R.string.version_newest).equals(ConcertTesting.toastText()));

        // Edits the first app_releases row in place; raising its verisoncode to 999 makes the
        // server report a newer release, which the screen offers in a dialog.
        JSONObject release = TestServer.start().db().table("app_releases").get(0);
        String current = release.getString("verisoncode");
        release.put("verisoncode", "999");
        // The finally restores the old code even when the wait fails, so later tests see the
        // original release.
        try {
            ConcertTesting.click(more.findViewById(R.id.version_check));
            // Done once ShadowDialog has a latest dialog and that dialog is showing.
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            release.put("verisoncode", current);
        }
    }

    @Test
    public void aboutOpensTheUserAgreementPage() {
        AboutCyraroActivity about = Robolectric.buildActivity(AboutCyraroActivity.class).setup().get();
        ConcertTesting.click(about.findViewById(R.id.tv_protocol));
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // Builds the agreement page from the intent the about screen started, so the extras reach
        // it as in a real launch.
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        // The page loads from the test server, so its URL is base() followed by /user_agreement.
        assertEquals(TestServer.start().base() + "/user_agreement", loadedUrl(page));
    }

    @Test
    public void feedbackNeedsTextAndSendsIt() {
        final FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Row count taken first; the new feedback row is expected at index before, that is,
        // appended at the end.
        final int before = TestServer.start().db().table("feedback").size();
        ConcertTesting.click(feedback.findViewById(R.id.btn_send));
        // Sending with an empty box gives the more_feedback toast and keeps the screen open.
        assertEquals(feedback.getString(R.string.more_feedback), ConcertTesting.toastText());

        ((EditText) feedback.findViewById(R.id.edittext)).setText("  More rock shows please  ");
        ConcertTesting.click(feedback.findViewById(R.id.btn_send));
        // The screen finishes once the send succeeds, so isFinishing marks the upload as done.
        TestServer.waitFor(feedback::isFinishing);
        assertEquals(before + 1, TestServer.start().db().table("feedback").size());
        // Surrounding spaces are trimmed before sending: "  More rock shows please  " is stored as
        // "More rock shows please".
        assertEquals("More rock shows please", TestServer.start().db().table("feedback").get(before).getString("content"));
        // The device info holds each of its lines once.
        String deviceInfo = TestServer.start().db().table("feedback").get(before).getString("device_info");
        assertTrue(deviceInfo.startsWith("AppVersion:"));
        // The first and last index of "AppVersion:" are equal only when the label occurs once; a
        // repeated block would give a larger lastIndexOf.
        assertEquals(deviceInfo.indexOf("AppVersion:"), deviceInfo.lastIndexOf("AppVersion:"));
        assertEquals(feedback.getString(R.string.more_feedback_send_success), ConcertTesting.toastText());
    }

    @Test
    public void adPageLoadsTheAdsUrlAndGoesHomeWhenLeft() {
        String url = TestServer.start().base() + "/page/buy/301";
        // An ad titled Tickets pointing at the server URL; the other constructor arguments are
        // empty, zero or null.
        ConcertAdEntity ad = new ConcertAdEntity("Tickets", "", "ad", 1, url, 0, 0, null);
        // With PARA_IS_START_FROM_ADVERTISEMENT set, finishing the page starts the home activity,
        // as the last assertion checks.
        Intent intent = new Intent().putExtra("PARA_ADVERTISE_INFO", ad).putExtra("PARA_IS_START_FROM_ADVERTISEMENT", true);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(url, loadedUrl(page));
        // The page title comes from the ad's title, Tickets.
        assertEquals("Tickets", page.getTitle().toString());
        page.finish();
        assertEquals(CyraRoHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotVPageLoadsItsUrl() {
        String url = TestServer.start().base() + "/page/buy/302";
        // Parses a HotVAdsEntity with a url and a share_info title, the two fields the assertions
        // below check as the page's URL and title.
        HotVAdsEntity hotV = JSON.parseObject("{\"url\":\"" + url + "\",\"share_info\":{\"title\":\"Hot V\"}}", HotVAdsEntity.class);
        CyraRoHomeActivity home = Robolectric.buildActivity(CyraRoHomeActivity.class).setup().get();
        // launch runs with the home as context, and the intent it starts builds the page, so the
        // extras launch writes are covered.
        CyraRoHomeHotVWebViewActivity.launch(home, hotV);
        Intent intent = shadowOf(home).getNextStartedActivity();
        CyraRoHomeHotVWebViewActivity page = Robolectric.buildActivity(CyraRoHomeHotVWebViewActivity.class, intent).setup().get();
        assertEquals(url, loadedUrl(page));
        assertEquals("Hot V", page.getTitle().toString());
    }
}
