/*
 * Drives the music taste scan under Robolectric from its two entry points: the splash screen on a
 * first run, and the settings screen's scan item. The flow runs through the scan, chooser and
 * result screens, and the tests check which screen each one starts, the style saved locally and on
 * the stub server, and that the scan screen's executors end once it is left. setUp starts the stub
 * server and resets sign-in, the local style and the scan manager, and each test fills the fake
 * media library through ScanSupport.songs before any scan screen is built. ScanSupport.next runs
 * the main looper until an activity has started its next screen, so timers, threads and network
 * answers get to run first. chooserFromSettings builds the chooser, and resultOfFirstStyle
 * confirms it into the result screen.
 */
package com.cynofen.app.musicscan;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.cocosw.bottomsheet.BottomSheet;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.model.account.CyraRoLoginRequestEntity;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.musicstyle.MusicStyleItem;
import com.cyraro.app.lib.model.profile.ProfileUser;
import com.cyraro.app.lib.util.AppUtil;
import com.cyraro.app.lib.util.VolleyUtil;
import com.cyraro.app.lib.views.recyclerviewpager.LoopRecyclerViewPager;
import com.cyraro.app.lib.views.recyclerviewpager.LoopRecyclerViewPagerAdapter;
import com.cynofen.app.adapter.MusicStyleAdapter;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.more.SettingActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.musicscan.CyraRoMusicScanActivity;
import com.cynofen.app.ui.activity.musicscan.CyraRoMusicStyleResultActivity;
import com.cynofen.app.ui.activity.musicscan.MusicStyleChooseActivity;
import com.cynofen.app.ui.activity.splash.SplashActivity;
import com.cynofen.app.util.MusicScanManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Flow B of the music taste scan: the first run from the launcher, the chooser, the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicStyleFlowTest {

    /**
     * Kept so a test can read the stub server's database after a request, as the signed-in confirm
     * test does for the stored user tag.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Resets app-wide state an earlier test may have left: signed out, no local style, and the
        // scan manager closed, so each flow starts from the same point.
        AppUtil.logOut();
        AppUtil.setLocalMusicStyle(null);
        MusicScanManager.getInstance().close();
    }

    /**
     * One library row in the order ScanSupport expects: title, artist, mime type. The fake
     * provider appends ".mp3" to every title whatever the mime type, so only the mime column tells
     * formats apart.
     */
    private static String[] song(String title, String artist, String mime) {
        return new String[]{title, artist, mime};
    }

    /** The chooser as the scan started from the settings (no songs on the device) opens it. */
    private MusicStyleChooseActivity chooserFromSettings() {
        // An empty library, so the scan started from the settings finds no songs.
        ScanSupport.songs();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_scan_style).performClick();
        // Read without waiting: the click is expected to start the scan screen at once.
        Intent scan = shadowOf(settings).getNextStartedActivity();
        CyraRoMusicScanActivity scanner = Robolectric.buildActivity(CyraRoMusicScanActivity.class, scan).setup().get();
        // The chooser is built from the intent the scanner starts, so it receives the style list
        // the scan handed over.
        return Robolectric.buildActivity(MusicStyleChooseActivity.class, ScanSupport.next(scanner)).setup().get();
    }

    /** Whether the scan screen's executor of this name ends within 3 s of the screen being left after a quick scan. */
    private static boolean endsOnceLeftAfterAQuickScan(String executorName) throws Exception {
        // Same path as chooserFromSettings up to the scan screen, but kept as a controller so its
        // lifecycle can be driven to the end.
        ScanSupport.songs();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_scan_style).performClick();
        ActivityController<CyraRoMusicScanActivity> scanner = Robolectric.buildActivity(CyraRoMusicScanActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        // Waits until the scan has started its next screen, so the scan is over before the screen
        // is torn down.
        ScanSupport.next(scanner.get());
        // Takes the scan screen through pause, stop and destroy, as leaving it would.
        scanner.pause().stop().destroy();
        // The executor field is private and read by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException and the test errors.
        Field executor = CyraRoMusicScanActivity.class.getDeclaredField(executorName);
        executor.setAccessible(true);
        // awaitTermination returns true only once the executor has been shut down and its tasks
        // have ended, and false if that has not happened within 3 s.
        return ((ExecutorService) executor.get(scanner.get())).awaitTermination(3, TimeUnit.SECONDS);
    }

    private CyraRoMusicStyleResultActivity resultOfFirstStyle(MusicStyleChooseActivity chooser) {
        // Confirms without moving the pager, so the style on the chooser's initial page is the one
        // sent on.
        chooser.findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(chooser).getNextStartedActivity();
        // Checks the target first, so a flow that went to another screen fails here with a
        // class-name mismatch rather than later in findViewById.
        assertEquals(CyraRoMusicStyleResultActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(CyraRoMusicStyleResultActivity.class, result).setup().get();
    }

    @Test
    public void firstRunScansTheSongsIdentifiesTheirStyleAndEndsAtHomeWithTheChoice() {
        // Marks the scan as not done so the splash screen leads into the scan; commit writes
        // synchronously, so the value is in place before the splash is built, and the end of the
        // test checks that it turned true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SR_IS_MUSIC_SCANNED", false).commit();
        // Only MP3s with a known singer count: the three OGG songs would make it Electronic.
        ScanSupport.songs(song("Vale Song", "Aria Vale", "audio/mpeg"), song("Glass Heart", "Aria Vale", "audio/mpeg"),
                song("Paper Boats", "The Lanterns", "audio/mpeg"), song("Low Tide", "Deep Current", "audio/ogg"),
                song("Night Drive", "Deep Current", "audio/ogg"), song("Undertow", "Deep Current", "audio/ogg"),
                song("Demo", "<unknown>", "audio/mpeg"));
        // The splash's first started activity is taken as the scan screen's intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CyraRoMusicScanActivity scanner = Robolectric.buildActivity(CyraRoMusicScanActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        // Waits for the scan to finish and start the chooser; the intent carries the styles the
        // scan derived, ranked.
        Intent choose = ScanSupport.next(scanner);
        assertEquals(MusicStyleChooseActivity.class.getName(), choose.getComponent().getClassName());
        ArrayList<MusicStyleItem> styles = choose.getParcelableArrayListExtra("PARA_CYRARO_MUSIC_STYLE_ARRAY");
        assertEquals("Pop Dreamer", styles.get(0).getMusicStyleNamed());
        assertEquals("Rock Rebel", styles.get(1).getMusicStyleNamed());
        // The scan screen finishes itself once it hands over to the chooser.
        assertTrue(scanner.isFinishing());

        MusicStyleChooseActivity chooser = Robolectric.buildActivity(MusicStyleChooseActivity.class, choose).setup().get();
        // On a first run, confirming goes to home rather than to the result screen, and saves the
        // style on the initial page, "Pop Dreamer", whose id is 2.
        chooser.findViewById(R.id.btn_confirm).performClick();
        assertEquals(CyraRoHomeActivity.class.getName(), ScanSupport.next(chooser).getComponent().getClassName());
        assertTrue(chooser.isFinishing());
        assertEquals(2, AppUtil.getLocalMusicStyle().getId());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("SR_IS_MUSIC_SCANNED", false));
    }

    @Test
    public void scanScreenLeftBeforeTheSkipShowsEndsItsCountdown() throws Exception {
        // Same helper as the next test, naming the countdown's executor field instead of the plain
        // executor field.
        assertTrue(endsOnceLeftAfterAQuickScan("countDownExecutor"));
    }

    @Test
    public void scanScreenLeftAfterTheScanEndsItsSingerDropThread() throws Exception {
        assertTrue(endsOnceLeftAfterAQuickScan("executor"));
    }

    @Test
    public void stylesArrivingAfterThePagerWasSetEmptyStillLoopBackwards() {
        // Built with an empty list, then filled and notified only on the inner adapter, so the
        // loop wrapper must pick up items added after setAdapter.
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<MusicStyleItem> items = new ArrayList<>();
        MusicStyleAdapter styles = new MusicStyleAdapter(app, items);
        LoopRecyclerViewPager pager = new LoopRecyclerViewPager(app);
        pager.setLayoutManager(new LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false));
        pager.setAdapter(new LoopRecyclerViewPagerAdapter(pager, styles));
        items.add(new MusicStyleItem());
        items.add(new MusicStyleItem());
        styles.notifyDataSetChanged();
        // The pager is attached to no window, so nothing lays it out; measure and layout at a
        // fixed 1080x720 give it a size and position its pages.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 720);
        // A negative direction asks whether content lies to the left; for a looping pager with two
        // items this must hold even on the first page.
        assertTrue(pager.canScrollHorizontally(-1));
    }

    @Test
    public void resultConfirmsOnUpAndClosesTheScanScreens() {
        MusicStyleChooseActivity chooser = chooserFromSettings();
        CyraRoMusicStyleResultActivity result = resultOfFirstStyle(chooser);
        // With an empty library, the chooser's initial style from the settings flow is "Rock
        // Rebel".
        assertEquals("Rock Rebel", ((TextView) result.findViewById(R.id.music_style_title)).getText().toString());

        final boolean[] done = new boolean[1];
        // Registered before the Up press so the flag is set when the confirm request ends,
        // answered or not.
        VolleyUtil.getRequestQueue(result).addRequestFinishedListener(request -> done[0] = true);
        // Up on the result screen confirms the shown style; while signed out it is saved locally
        // with id 1, and both the result and the chooser finish.
        result.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(1, AppUtil.getLocalMusicStyle().getId());
        assertTrue(result.isFinishing());
        assertTrue(chooser.isFinishing());
        // Lets the unanswered confirm finish before the next test uses the shared request queue.
        ScanSupport.waitFor(() -> done[0]);
    }

    @Test
    public void signedInConfirmKeepsTheStyleOnTheServerAndTellsTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        final AtomicReference<ProfileUser> profile = new AtomicReference<>();
        // Signs in through the app's own HMAC request to the stub server, so the user id, client
        // secret and profile stored below are the ones the server returned.
        new HMACWrapRequest.Builder<ProfileUser>(app, new TypeReference<HMACResponseEntity<ProfileUser>>() {
        }, app.getString(R.string.net_request_login)).setListener(new HMACRequest.Listener<ProfileUser>() {
            @Override
            public void onResponse(HMACResponseEntity<ProfileUser> answer) {
                profile.set(answer.getResponseData());
            }
        })
                .setRequestInfo(new CyraRoLoginRequestEntity("leo@example.com", "encore42", "")).execute();
        // waitFor runs the main looper, which is where Volley delivers the answer to the listener.
        ScanSupport.waitFor(() -> profile.get() != null);
        // With these three set, the app counts as signed in and the confirm below also goes to the
        // server.
        AppUtil.setUserId(profile.get().getId());
        AppUtil.setClientSecret(profile.get().getClient_secret());
        AppUtil.setsProfileUser(profile.get());
        CyraRoMusicStyleResultActivity result = resultOfFirstStyle(chooserFromSettings());

        result.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Waits rather than asserting at once, running the looper so the confirm request and its
        // answer are handled before the checks.
        ScanSupport.waitFor(result::isFinishing);
        // The server's user row u2 must now carry style id 1 as its tag, and the cached profile
        // must agree with it.
        assertEquals(1, server.db().byId("users", "u2").getJSONObject("user_tag").getIntValue("id"));
        assertEquals(1, AppUtil.getsProfileUser().getUser_tag().getId());
        // Only the last broadcast is checked, since earlier ones may have been sent before it.
        assertEquals("CYRARO_ACTION_STYLE_CHANGED", shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
        // Signs out again so the signed-in state does not carry into other test classes that share
        // the app state.
        AppUtil.logOut();
    }

    @Test
    public void resultSharesTheStyleAndGoesBackToTheChooser() {
        CyraRoMusicStyleResultActivity result = resultOfFirstStyle(chooserFromSettings());
        // Share opens a BottomSheet dialog, found through Robolectric's record of the latest
        // dialog.
        result.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheet);

        result.findViewById(R.id.btn_enter_choose).performClick();
        // Going back to the chooser starts it with 8 styles in its extra and finishes the result
        // screen.
        Intent choose = ScanSupport.next(result);
        assertEquals(MusicStyleChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(8, choose.getParcelableArrayListExtra("PARA_CYRARO_MUSIC_STYLE_ARRAY").size());
        assertTrue(result.isFinishing());
    }
}
