/*
 * Robolectric tests of the launch path. The splash screen picks either the music scan or the
 * advertisement screen from a stored flag. The advertisement screen moves on to home after a wait,
 * on skip, or on a tap to the advertised target, and home fills its concert list from TestServer.
 * setUp starts the server before each test, scanned writes the flag to the default shared
 * preferences, and nextStarted polls for an activity start that follows asynchronous work. One
 * test also renders the home window to target/home.png.
 */
package com.cynofen.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyraro.app.lib.model.singer.SingerBaseEntity;
import com.cyraro.app.lib.model.splash.AdvertisementEntity;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.musicscan.CyraRoMusicScanActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.activity.splash.AdvertiseActivity;
import com.cynofen.app.ui.activity.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher, splash ad and home screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * commit writes synchronously, unlike apply, so the flag is stored before the splash screen
     * reads it in the same test.
     */
    private static void scanned(boolean scanned) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SR_IS_MUSIC_SCANNED", scanned).commit();
    }

    /**
     * The one-element array lets the lambda hand back the intent it polled. getNextStartedActivity
     * removes the intent it returns, so the first non-null answer has to be kept rather than asked
     * for again.
     */
    private static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunStartsTheMusicScan() {
        scanned(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This reads without waiting, because on a first run the splash starts the scan during
        // setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CyraRoMusicScanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("PARA_ENTER_FROM_SPLASH", false));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void launcherShowsTheSplashAdThenTheHomeWithTheServersData() throws Exception {
        scanned(true);
        Intent ad = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(AdvertiseActivity.class.getName(), ad.getComponent().getClassName());

        AdvertiseActivity advertise = Robolectric.buildActivity(AdvertiseActivity.class, ad).setup().get();
        // Advancing the main looper by four seconds lets the advertisement screen's delayed move
        // to home run without any tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent home = shadowOf(advertise).getNextStartedActivity();
        assertEquals(CyraRoHomeActivity.class.getName(), home.getComponent().getClassName());

        CyraRoHomeActivity activity = Robolectric.buildActivity(CyraRoHomeActivity.class, home).setup().get();
        RecyclerView concerts = (RecyclerView) activity.findViewById(R.id.home_concerts);
        // This waits until the adapter exists and holds exactly two concerts, the count the
        // assertion expects from the server's answer.
        TestServer.waitFor(() -> concerts.getAdapter() != null && concerts.getAdapter().getItemCount() == 2);

        View root = activity.getWindow().getDecorView();
        // The qualifiers on this test give the window a fixed size, 360dp at the 2x xhdpi density,
        // so 720 pixels wide, which makes the bitmap non-empty.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs creates target if it is missing. The PNG is only written out as a file from the
        // run and is never compared against anything.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void splashAdSkipGoesHomeAndTapOpensTheAdvertisedConcert() {
        scanned(true);
        Intent ad = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());

        // Two screens are built from the same intent, so the skip and the tap each act on a fresh,
        // unused screen.
        AdvertiseActivity skipped = Robolectric.buildActivity(AdvertiseActivity.class, ad).setup().get();
        skipped.findViewById(R.id.btn_skip).performClick();
        assertEquals(CyraRoHomeActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());

        AdvertiseActivity tapped = Robolectric.buildActivity(AdvertiseActivity.class, ad).setup().get();
        tapped.findViewById(R.id.img_advertise).performClick();
        Intent concert = shadowOf(tapped).getNextStartedActivity();
        assertEquals(ConcertDetailActivity.class.getName(), concert.getComponent().getClassName());
        // 302 must be the concert id carried by the advertisement in the server's splash answer;
        // -1 is returned when the extra is absent.
        assertEquals(302L, concert.getLongExtra("PARA_CONCERT_ID_KEY", -1));
    }

    /**
     * Builds the intent the splash would pass on, carrying an advertisement of the given type and
     * content. The tests below use type 2 with a keyword and type 3 with a singer id.
     */
    private static Intent splashAd(int type, String content) {
        AdvertisementEntity ad = new AdvertisementEntity();
        ad.setPicture("ad-picture");
        ad.setAd_type(type);
        ad.setAd_content(content);
        return new Intent(RuntimeEnvironment.getApplication(), AdvertiseActivity.class)
                .putExtra("PARA_ADVERTISEMENT_INFO", ad);
    }

    /** The splash closes on the tap; the search or singer it asked for opens after it. */
    @Test
    public void keywordAndSingerSplashAdsOpenTheirScreens() {
        AdvertiseActivity keyword = Robolectric.buildActivity(AdvertiseActivity.class, splashAd(2, "Shanghai")).setup().get();
        keyword.findViewById(R.id.img_advertise).performClick();
        assertTrue(keyword.isFinishing());
        Intent list = nextStarted(keyword);
        assertEquals(ConcertListSmallActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Shanghai", list.getStringExtra("PARA_TITLE_KEY"));

        AdvertiseActivity singer = Robolectric.buildActivity(AdvertiseActivity.class, splashAd(3, "201")).setup().get();
        singer.findViewById(R.id.img_advertise).performClick();
        Intent detail = nextStarted(singer);
        assertEquals(SingerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The singer ad's content string "201" ends up as the long id of the singer entity passed
        // to the detail screen.
        assertEquals(201L, ((SingerBaseEntity) detail.getParcelableExtra("PARA_SINGER_BASE_KEY")).getId());
    }

    /** A keyword ad that finds no concert goes on to the home screen: the splash has already closed. */
    @Test
    public void keywordSplashAdFindingNoConcertGoesHome() {
        AdvertiseActivity keyword = Robolectric.buildActivity(AdvertiseActivity.class, splashAd(2, "Atlantis")).setup().get();
        keyword.findViewById(R.id.img_advertise).performClick();
        // This is checked before waiting, so the screen is finishing because of the tap itself and
        // not because the search found nothing.
        assertTrue(keyword.isFinishing());
        assertEquals(CyraRoHomeActivity.class.getName(), nextStarted(keyword).getComponent().getClassName());
    }
}
