/*
 * Covers the own-profile screen: the counts it shows against the server's tables, the redirect to
 * the login when no one is signed in, the avatar upload from a picked image and closing on
 * log-out. It also covers the badge wall pager and the footprint screen opened from the profile.
 * Tests seed or delete server rows first, sign in, build the profile and poll until the user's
 * name appears, which marks the profile data as loaded. Expected counts are read back from the
 * same database, so they follow the seeded data rather than fixed numbers.
 */
package com.cynofen.app.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoAweSomeAccountActivity;
import com.cynofen.app.ui.activity.account.CyraRoAwesomeMusicStepActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.account.FansFollowingActivity;
import com.cynofen.app.ui.activity.more.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.cynofen.app.account.AccountTestSupport.click;
import static com.cynofen.app.account.AccountTestSupport.nextStarted;
import static com.cynofen.app.account.AccountTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own profile and its badge wall, log out, the concert footprint. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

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

    /** Ivy's rows of a table. */
    private static int rows(String table, String key) {
        // Counts rows whose given column equals "u401"; for example, rows("follows",
        // "followee_id") counts Ivy's fans.
        return TestServer.start().db().where(table, r -> "u401".equals(r.getString(key))).size();
    }

    private static CyraRoAweSomeAccountActivity ownProfile() {
        CyraRoAweSomeAccountActivity activity = Robolectric.buildActivity(CyraRoAweSomeAccountActivity.class).setup().get();
        // Ivy must be signed in first; the poll ends once the name from the server is shown.
        TestServer.waitFor(() -> "Ivy Chorus".contentEquals(((TextView) activity.findViewById(R.id.user_name)).getText()));
        return activity;
    }

    @Test
    public void ownProfileShowsTheUsersSections() {
        signIn("ivy@example.com");
        CyraRoAweSomeAccountActivity activity = ownProfile();
        // The fans title formats the number of follows rows pointing at u401 with
        // account_fans_format.
        assertEquals(activity.getString(R.string.account_fans_format, rows("follows", "followee_id")),
                ((TextView) activity.findViewById(R.id.followers_title)).getText().toString());
        // the concerts been to plus the "add" cell
        assertEquals(rows("traveled", "user_id") + 1, ((RecyclerView) activity.findViewById(R.id.been_list)).getAdapter().getItemCount());

        click(activity.findViewById(R.id.followers_title));
        Intent fans = nextStarted(activity);
        assertEquals(FansFollowingActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("u401", fans.getStringExtra("PARA_USER_ID_KEY"));
        // The default of -1 makes a missing currentPage extra fail the check.
        assertEquals(1, fans.getIntExtra("currentPage", -1));
    }

    @Test
    public void ownProfileLoggedOutAsksForTheLogin() {
        // There is no signIn here, so the screen has no session.
        CyraRoAweSomeAccountActivity activity = Robolectric.buildActivity(CyraRoAweSomeAccountActivity.class).setup().get();
        Intent next = nextStarted(activity);
        assertEquals(CyraRoLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("PARA_SHOW_ACCOUNT_AFTER_LOGIN", false));
        // The screen starts the login with the flag to come back to the profile, and finishes
        // itself.
        assertTrue(activity.isFinishing());
    }

    /** Change avatar: the header opens the image menu; the picked gallery image is uploaded as the logo. */
    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        signIn("ivy@example.com");
        CyraRoAweSomeAccountActivity activity = ownProfile();
        View pager = activity.findViewById(R.id.skill_wall_pager);
        // The badge pager is given a fixed size of 1080 by 600 pixels and laid out before the
        // header tap.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        click(activity.findViewById(R.id.style_header));
        // The gallery entry is chosen by calling onContextItemSelected directly with a
        // RoboMenuItem carrying R.id.gallery.
        activity.onContextItemSelected(new RoboMenuItem(R.id.gallery));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The pick is started for a result with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A four-byte temporary .png file is written, and its file Uri is returned as the pick's
        // data with RESULT_OK.
        File picture = File.createTempFile("picked", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload counts as done once Ivy's logo on the server differs from "avatar-ivy".
        TestServer.waitFor(() -> !"avatar-ivy".equals(AccountTestSupport.user("ivy@example.com").getString("logo")));
    }

    /** Signing out in the settings closes the open profile (the CYRARO_ACTION_LOG_OUT broadcast). */
    @Test
    public void logOutClosesTheProfile() {
        signIn("ivy@example.com");
        CyraRoAweSomeAccountActivity profile = ownProfile();
        // Both screens are live at once, so the settings quit reaches the profile that is already
        // open.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_quit));
        // The profile finishing shows that it received the log-out.
        TestServer.waitFor(profile::isFinishing);
        assertFalse(AppUtil.isLogin());
    }

    /** A guru's badge wall shows four badges a page; its right arrow turns to the next four. */
    @Test
    public void badgeWallArrowTurnsThePage() {
        // Two active badges are added for u403 before Zoe signs in, so that the profile loads
        // them.
        for (String name : new String[]{"Encore", "Stage diver"}) {
            JSONObject badge = new JSONObject();
            badge.put("user_id", "u403");
            badge.put("name", name);
            badge.put("active", true);
            TestServer.start().db().insert("badges", badge);
        }
        signIn("zoe@example.com");
        CyraRoAweSomeAccountActivity activity = Robolectric.buildActivity(CyraRoAweSomeAccountActivity.class).setup().get();
        TestServer.waitFor(() -> "Zoe Setlist".contentEquals(((TextView) activity.findViewById(R.id.user_name)).getText()));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.skill_wall_pager);
        // Page 1 of the pager is the badge wall; the page changes without animation, and idling
        // the main looper then lets the page views be built.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // On the first badge page the left arrow is hidden.
        assertEquals(View.GONE, pager.findViewById(R.id.iv_arrow_left).getVisibility());

        click(pager.findViewById(R.id.iv_arrow_right));
        // Stage diver, inserted last, is expected as the first badge on the next page, with only
        // the left arrow still showing.
        assertEquals("Stage diver", ((TextView) pager.findViewById(R.id.no1_title)).getText().toString());
        assertEquals(View.VISIBLE, pager.findViewById(R.id.iv_arrow_left).getVisibility());
        assertEquals(View.GONE, pager.findViewById(R.id.iv_arrow_right).getVisibility());
    }

    /** A guru with no badges yet: the own profile opens, with the badge page empty. */
    @Test
    public void guruWithoutBadgesOpensTheProfile() {
        // Removes every badge row of u403 before signing in.
        TestServer.start().db().delete("badges", b -> "u403".equals(b.getString("user_id")));
        signIn("zoe@example.com");
        CyraRoAweSomeAccountActivity activity = Robolectric.buildActivity(CyraRoAweSomeAccountActivity.class).setup().get();
        TestServer.waitFor(() -> "Zoe Setlist".contentEquals(((TextView) activity.findViewById(R.id.user_name)).getText()));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.skill_wall_pager);
        // The pager still has two pages when there are no badges.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // The badge page holds no no1_title view, so no badge slot was drawn.
        assertNull(pager.findViewById(R.id.no1_title));
    }

    /** The footprint screen opens from the profile with its data and lists the months, also when its map loads first. */
    @Test
    public void footprintListsTheConcertMonths() {
        signIn("ivy@example.com");
        CyraRoAweSomeAccountActivity profile = ownProfile();
        // The profile's footprint button starts the footprint screen, and its intent is built into
        // a real activity below.
        click(profile.findViewById(R.id.music_step_btn));
        Intent next = nextStarted(profile);
        CyraRoAwesomeMusicStepActivity step;
        // The server holds its answers until the map has loaded and asked for its points.
        synchronized (TestServer.start().db()) {
            // The activity is set up while the monitor is held, so its requests all start before
            // any answer comes back.
            step = Robolectric.buildActivity(CyraRoAwesomeMusicStepActivity.class, next).setup().get();
        }
        RecyclerView months = (RecyclerView) step.findViewById(R.id.concert_recycler_view);
        // header + two months (been in 2030-01, want to in 2030-02) + ...
        TestServer.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() >= 3);
    }
}
