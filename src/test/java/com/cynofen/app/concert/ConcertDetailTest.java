/*
 * Robolectric tests of the concert detail screen and the screens it opens. open() builds
 * ConcertDetailActivity for a concert id and returns once the header title is filled and then the
 * bottom bar is shown. Tests tap btn_left or btn_right, then poll ConcertTesting.marks on the
 * wishes and traveled tables together with the button labels. tearDown signs out, so a
 * TestServer.signIn in one test does not reach the logged-out tests.
 */
package com.cynofen.app.concert;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.model.concert.ConcertBaseEntity;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.concert.RecommendConcertActivity;
import com.cynofen.app.ui.activity.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Concert detail (load, want-to / been and their undo, buy), recommended concerts and
 * the share sheet with its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcertDetailTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        // Signing out after each test keeps the logged-out tests, such as the want-to login test
        // and the buy test, independent of test order.
        ConcertTesting.signOut();
    }

    private static ConcertDetailActivity open(long concertId) {
        Intent intent = new Intent().putExtra("PARA_CONCERT_ID_KEY", concertId);
        final ConcertDetailActivity detail = Robolectric.buildActivity(ConcertDetailActivity.class, intent).setup().get();
        // The header is drawn with the answer; the rest 100 ms later.
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.title)).getText().length() > 0);
        // idleFor moves the main looper's clock past the 100 ms delay, so the rest of the page is
        // drawn before bottom_layout is awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestServer.waitFor(() -> detail.findViewById(R.id.bottom_layout).isShown());
        return detail;
    }

    /**
     * Label of the left button, which switches between want-to and has-want-to.
     */
    private static String left(ConcertDetailActivity detail) {
        return ((Button) detail.findViewById(R.id.btn_left)).getText().toString();
    }

    @Test
    public void loadsTheConcertWithSingersRecommendsUsersAndComments() {
        ConcertDetailActivity detail = open(301);
        assertEquals("Lanterns Shanghai", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // Concert 301 is seeded with one singer and three recommended concerts.
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.singers_list_layout)).getChildCount());
        assertEquals(3, ((android.view.ViewGroup) detail.findViewById(R.id.recommends_list_layout)).getChildCount());
        int comments = TestServer.start().db().where("comments", c -> "301".equals(String.valueOf(c.get("concert_id")))).size();
        // The comments section has at most three comment views plus one more child: 5 comments
        // give 4 children, 2 comments give 3.
        TestServer.waitFor(() -> ((android.view.ViewGroup) detail.findViewById(R.id.comments_list_layout)).getChildCount() == Math.min(comments, 3) + 1);
        int wishers = TestServer.start().db().where("wishes", w -> "301".equals(String.valueOf(w.get("concert_id")))).size();
        // The want-to users list has one item per wishes row of the concert.
        assertEquals(wishers, ((RecyclerView) detail.findViewById(R.id.want_to_users_list_layout)).getAdapter().getItemCount());
    }

    /** Back from the background (stop, then start again), the header pictures slide on by themselves again. */
    @Test
    public void headerSlidesAgainAfterComingBackFromTheBackground() {
        Intent intent = new Intent().putExtra("PARA_CONCERT_ID_KEY", 301L);
        ActivityController<ConcertDetailActivity> controller = Robolectric.buildActivity(ConcertDetailActivity.class, intent).setup();
        ViewPager header = (ViewPager) controller.get().findViewById(R.id.title_image_viewpager);
        // Once the answer arrives the header holds two pictures, so there is a next picture to
        // slide to.
        TestServer.waitFor(() -> header.getAdapter() != null && header.getAdapter().getCount() == 2);
        // Pause, stop, restart and resume is the way back from the background that this test
        // covers.
        controller.pause().stop().restart().resume();
        int shown = header.getCurrentItem();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of looper time after resuming must move the pager off the picture it
        // showed.
        assertNotEquals(shown, header.getCurrentItem());
    }

    @Test
    public void showsTheVenueAndOpensThePartnerLink() {
        ConcertDetailActivity detail = open(311);
        assertEquals("Hangzhou Olympic Center", ((TextView) detail.findViewById(R.id.venue_name)).getText().toString());
        // The address line shows the street address (the model drops its spaces).
        assertEquals("1OlympicRoad,Hangzhou", ((TextView) detail.findViewById(R.id.venue_address)).getText().toString());
        // action_image opens the partner's buy page for concert 311 in WebViewActivity.
        ConcertTesting.click(detail.findViewById(R.id.action_image));
        Intent partner = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), partner.getComponent().getClassName());
        assertEquals(TestServer.start().base() + "/page/buy/311",
                ((ConcertAdEntity) partner.getParcelableExtra("PARA_ADVERTISE_INFO")).getAd_content());
    }

    @Test
    public void wantToAndItsUndoChangeTheServersMarks() {
        // u1 is signed in before the page opens, so the left button shows want-to instead of
        // opening the login.
        TestServer.signIn("u1");
        final ConcertDetailActivity detail = open(302);
        assertEquals(detail.getString(R.string.concert_want_to), left(detail));
        ConcertTesting.click(detail.findViewById(R.id.btn_left));
        // Both must hold: one wishes row for u1 and concert 302, and the has-want-to label.
        TestServer.waitFor(() -> ConcertTesting.marks("wishes", "u1", 302).size() == 1
                && detail.getString(R.string.concert_has_want_to).equals(left(detail)));
        // A second tap on the same button is the undo; it removes the row and brings back the
        // want-to label.
        ConcertTesting.click(detail.findViewById(R.id.btn_left));
        TestServer.waitFor(() -> ConcertTesting.marks("wishes", "u1", 302).isEmpty()
                && detail.getString(R.string.concert_want_to).equals(left(detail)));
    }

    @Test
    public void beenOnAnEndedConcertReplacesWantToAndCanBeUndone() {
        TestServer.signIn("u1");
        final ConcertDetailActivity detail = open(303);
        // Concert 303 has ended; want-to is marked first, so that been can be seen to replace it.
        ConcertTesting.click(detail.findViewById(R.id.btn_left));
        TestServer.waitFor(() -> ConcertTesting.marks("wishes", "u1", 303).size() == 1
                && detail.getString(R.string.concert_has_want_to).equals(left(detail)));
        ConcertTesting.click(detail.findViewById(R.id.btn_right));
        // Been adds a traveled row and removes the wishes row, and the right button then reads
        // has-been.
        TestServer.waitFor(() -> ConcertTesting.marks("traveled", "u1", 303).size() == 1
                && ConcertTesting.marks("wishes", "u1", 303).isEmpty()
                && detail.getString(R.string.concert_has_been).equals(((Button) detail.findViewById(R.id.btn_right)).getText().toString()));
        // Tapping been again removes its traveled row.
        ConcertTesting.click(detail.findViewById(R.id.btn_right));
        TestServer.waitFor(() -> ConcertTesting.marks("traveled", "u1", 303).isEmpty());
    }

    @Test
    public void wantToWhenLoggedOutOpensTheLogin() {
        ConcertDetailActivity detail = open(302);
        // Without a signIn, the tap starts the login screen right away, so the next started
        // activity is read without waiting.
        ConcertTesting.click(detail.findViewById(R.id.btn_left));
        assertEquals(CyraRoLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyOpensTheTicketPage() {
        ConcertDetailActivity detail = open(302);
        // The right button starts the ticket page for concert 302 at once; nothing is awaited
        // before reading the intent.
        ConcertTesting.click(detail.findViewById(R.id.btn_right));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), buy.getComponent().getClassName());
        String url = TestServer.start().base() + "/page/buy/302";
        assertEquals(url, ((ConcertAdEntity) buy.getParcelableExtra("PARA_ADVERTISE_INFO")).getAd_content());

        // The same intent is given to WebViewActivity, so the test can check the URL its web view
        // loads.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, buy).setup().get();
        // One second of looper time lets the page issue the load that getLastLoadedUrl reports.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void recommendsOpenTheirListAndACellOpensItsConcert() {
        ConcertDetailActivity detail = open(301);
        ConcertTesting.click(detail.findViewById(R.id.recommends_title));
        Intent recommends = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecommendConcertActivity.class.getName(), recommends.getComponent().getClassName());
        // These are the concerts the detail page hands to the list; the adapter and the first cell
        // are checked against them.
        ArrayList<ConcertBaseEntity> concerts = recommends.getParcelableArrayListExtra("PARA_CONCERT_LIST_KEY");

        RecommendConcertActivity list = Robolectric.buildActivity(RecommendConcertActivity.class, recommends).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recommend_list);
        assertEquals(concerts.size(), recycler.getAdapter().getItemCount());
        // Without a layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        ConcertTesting.layout(recycler);
        ConcertTesting.click(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ConcertDetailActivity.class.getName(), next.getComponent().getClassName());
        // The cell passes its concert as PARA_CONCERT_BASE_KEY, so its id must equal the first
        // concert handed to the list.
        assertEquals(concerts.get(0).getId(), ((ConcertBaseEntity) next.getParcelableExtra("PARA_CONCERT_BASE_KEY")).getId());
    }

    @Test
    public void shareSheetSharesAndReportsTheResult() {
        ConcertDetailActivity detail = open(301);
        // The share item opens a dialog whose grid holds the share targets as MenuItems.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        AbsListView grid = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ListAdapter items = grid.getAdapter();
        // The wechat target is found by its id, so the test does not depend on where the grid
        // places it.
        for (int i = 0; i < items.getCount(); i++) {
            if (((android.view.MenuItem) items.getItem(i)).getItemId() == R.id.wechat) {
                grid.performItemClick(null, i, items.getItemId(i));
            }
        }
        // The share-success toast is how the share callback reports its result.
        TestServer.waitFor(() -> detail.getString(R.string.yizhibo_share_success).equals(ConcertTesting.toastText()));
    }

    /**
     * Depth-first search of the view tree for the first AbsListView; returns null if there is
     * none.
     */
    private static AbsListView findList(android.view.View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                AbsListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
