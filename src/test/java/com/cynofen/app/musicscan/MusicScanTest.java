/*
 * Robolectric tests of the music taste scan. The hub is reached from the More screen, where the
 * button clicked picks a local scan or a web login scan. Tests follow the hub's current fragment
 * until the result step, then check the style shown, sharing, confirming a style and the error
 * dialog on the login page. A final test calls onForward directly to check where the hub goes next
 * depending on saved preferences and sign-in state. setUp clears the sign-in and any saved style
 * so earlier tests cannot leak into these.
 */
package com.cynofen.app.musicscan;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAweSomeAccountActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.more.MoreActivity;
import com.cynofen.app.ui.activity.musicscan.MusicScanActivity;
import com.cynofen.app.ui.activity.splash.AdvertiseActivity;
import com.cynofen.app.ui.fragment.musicscan.LocalScanFragment;
import com.cynofen.app.ui.fragment.musicscan.NetWorkLoginFragment;
import com.cynofen.app.ui.fragment.musicscan.ScanResultFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flow A of the music taste scan: the scan hub with its local and TTPod scans and the result step.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicScanTest {

    @Before
    public void setUp() {
        TestServer.start();
        AppUtil.logOut();
        AppUtil.setsStyleCheckItemEntity(null);
        AppUtil.setLocalMusicStyle(null);
    }

    /**
     * The button decides the scan type; the hub is built from the intent More recorded.
     */
    private static MusicScanActivity hubFromMore(int button) {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(button).performClick();
        return Robolectric.buildActivity(MusicScanActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
    }

    /**
     * The fragment in the container is the hub's current step.
     */
    private static Fragment shown(MusicScanActivity hub) {
        return hub.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String styleShown(MusicScanActivity hub) {
        return ((TextView) hub.findViewById(R.id.style_title)).getText().toString();
    }

    /** The TTPod login page hands this user JSON to the app's bridge. */
    private static MusicScanActivity ttpodScan(String user) throws Exception {
        MusicScanActivity hub = hubFromMore(R.id.btn_scan_network);
        assertTrue(shown(hub) instanceof NetWorkLoginFragment);
        WebView web = (WebView) hub.findViewById(R.id.webview);
        ScanSupport.waitFor(() -> shadowOf(web).getJavascriptInterface("AndroidCallBack") != null);
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidCallBack");
        // getMethod finds only public methods, and setAccessible lets invoke work when the
        // bridge's class is not public.
        Method loginSuccess = bridge.getClass().getMethod("loginSuccess", String.class);
        loginSuccess.setAccessible(true);
        loginSuccess.invoke(bridge, user);
        ScanSupport.waitFor(() -> shown(hub) instanceof ScanResultFragment && styleShown(hub).length() > 0);
        return hub;
    }

    @Test
    public void localScanShowsTheSongsStyleAndYesConfirmsTheOneShown() throws Exception {
        // Three songs given as title, artist and MIME type; the first two share an artist.
        ScanSupport.songs(new String[]{"Vale Song", "Aria Vale", "audio/mpeg"}, new String[]{"Glass Heart", "Aria Vale", "audio/mpeg"},
                new String[]{"Paper Boats", "The Lanterns", "audio/mpeg"});
        MusicScanActivity hub = hubFromMore(R.id.btn_scan_local);
        Fragment local = shown(hub);
        assertTrue(local instanceof LocalScanFragment);

        ScanSupport.waitFor(() -> shown(hub) instanceof ScanResultFragment);
        assertEquals("Pop Dreamer", styleShown(hub));
        // The left scan screen's countdown thread has ended.
        Field countDown = LocalScanFragment.class.getDeclaredField("countDownExecutor");
        countDown.setAccessible(true);
        // awaitTermination gives true only if the executor was shut down and finished within 3
        // seconds.
        assertTrue(((ExecutorService) countDown.get(local)).awaitTermination(3, TimeUnit.SECONDS));

        hub.findViewById(R.id.action_share).performClick();
        // Sharing goes through a chooser, so the actual share intent sits inside EXTRA_INTENT.
        Intent share = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Pop Dreamer"));
        shadowOf(Looper.getMainLooper()).idle();

        // No replaces the shown style; Yes then saves the replacement. That is why the saved style
        // is not the first result.
        hub.findViewById(R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.btn_yes).performClick();
        // With nobody signed in, confirming leads to the login screen.
        assertEquals(CyraRoLoginActivity.class.getName(), ScanSupport.next(hub).getComponent().getClassName());
        assertEquals(1, AppUtil.getsStyleCheckItemEntity().getId());
        assertEquals("Rock Rebel", AppUtil.getStyleName());
        // The saved avatar path ends with the style's id 1.
        assertTrue(AppUtil.getLocalMusicStyle().getAvatar().endsWith("/img/music-style-avatar-1.png"));
    }

    @Test
    public void ttpodScanIdentifiesTheAccountsSongs() throws Exception {
        assertEquals("Pop Dreamer", styleShown(ttpodScan("{\"id\":8002}")));
    }

    @Test
    public void aFailedTTPodIdentificationStillLeadsToTheResult() throws Exception {
        // An account id with no songs still reaches the result step, with a different style shown.
        assertEquals("Rock Rebel", styleShown(ttpodScan("{\"id\":9999}")));
    }

    @Test
    public void anInvalidCertificateOnTheTTPodLoginPageOnlyLetsTheUserCancel() {
        MusicScanActivity hub = hubFromMore(R.id.btn_scan_network);
        WebView web = (WebView) hub.findViewById(R.id.webview);
        ScanSupport.waitFor(() -> shadowOf(web).getWebViewClient() != null);
        // Index 0 records proceed, index 1 records cancel.
        final boolean[] proceededCancelled = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceededCancelled[0] = true;
            }

            @Override
            public void cancel() {
                proceededCancelled[1] = true;
            }
        };
        // Calls the page's client directly with an untrusted-certificate error to bring up its
        // dialog.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://api.service.example/app/"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is not visible, so the dialog offers no way to continue past the
        // error.
        assertNotEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(proceededCancelled[0]);
        assertTrue(proceededCancelled[1]);
    }

    @Test
    public void hubEndsAtHomeOnFirstRunThenAtTheAdAndAtTheAccountWhenSignedIn() {
        // Clears the ad flag and marks the scan as not done. commit writes synchronously, so the
        // hub built next reads these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .remove("SR_NEED_SHOW_ADVERTISEMENT").putBoolean("SR_IS_MUSIC_SCANNED", false).commit();
        Intent local = new Intent(RuntimeEnvironment.getApplication(), MusicScanActivity.class);
        MusicScanActivity first = Robolectric.buildActivity(MusicScanActivity.class, local).setup().get();
        // STEP_NEXT stands for finishing the last step without running a scan.
        first.onForward(MusicScanActivity.STEP_NEXT, null);
        assertEquals(CyraRoHomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The first finish records that the scan was done.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("SR_IS_MUSIC_SCANNED", false));

        // Same intent again, but now the scan counts as done, so the hub goes to the ad screen
        // instead of home.
        MusicScanActivity again = Robolectric.buildActivity(MusicScanActivity.class, local).setup().get();
        again.onForward(MusicScanActivity.STEP_NEXT, null);
        assertEquals(AdvertiseActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // A stored profile, even an empty one, makes the account branch apply.
        AppUtil.setsProfileUser(new ProfileUser());
        MusicScanActivity account = Robolectric.buildActivity(MusicScanActivity.class,
                new Intent(local).putExtra("PARA_SCAN_TYPE_KEY", MusicScanActivity.SCAN_TYPE_ACCOUNT)).setup().get();
        account.onForward(MusicScanActivity.STEP_NEXT, null);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(CyraRoAweSomeAccountActivity.class.getName(), next.getComponent().getClassName());
        // The account screen is asked to scroll to the top.
        assertTrue(next.getBooleanExtra("PARA_CYRARO_AWESOME_ACCOUNT_NEED_SROLL_TO_TOP", false));
        // Signs out so the stored profile does not carry into later tests.
        AppUtil.logOut();
    }
}
