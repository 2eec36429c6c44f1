/*
 * Tests that feed ads built by ad(type, content) to IntentUtil.onAdvertisementClick on a home
 * activity and check which activity starts next. Type 1 opens WebViewActivity with the URL, type 4
 * opens ConcertDetailActivity with the content read as a concert id, and type 2 searches concerts
 * by city and opens ConcertListSmallActivity with the results. setUp clears the intents the home
 * screen starts by itself, so next() sees only the ad's. next() polls, because the keyword route
 * starts nothing until its search answer arrives.
 */
package com.cynofen.app.concert;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cynofen.app.R;
import com.cynofen.app.adapter.viewholder.HomeAdbannerViewHolder;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.web.WebViewActivity;
import com.cynofen.app.util.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tapped ad opens what its type names (URL page, keyword search, singer, concert); an ad
 * without content opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRoutingTest {

    /**
     * Context for every ad click; its shadow records the intents those clicks start.
     */
    private CyraRoHomeActivity home;

    @Before
    public void setUp() {
        TestServer.start();
        home = Robolectric.buildActivity(CyraRoHomeActivity.class).setup().get();
        // The home screen may start activities while it is set up; clearing them keeps them from
        // being taken for an ad's target.
        shadowOf(home).clearNextStartedActivities();
    }

    /**
     * Only the type and content vary between ads; title, picture name, the two zeros and the null
     * stay fixed.
     */
    private static ConcertAdEntity ad(int type, String content) {
        return new ConcertAdEntity("Ad", "", "ad-picture", type, content, 0, 0, null);
    }

    /**
     * The one-element array lets the lambda keep the intent it found, since a lambda cannot assign
     * a local variable; waitFor retries until some intent has been started.
     */
    private Intent next() {
        final Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void eachAdTypeOpensItsScreen() {
        // The URL ad is passed on whole as the PARA_ADVERTISE_INFO extra, and the web page reads
        // its content from there.
        IntentUtil.onAdvertisementClick(home, ad(1, TestServer.start().base() + "/page/buy/301"));
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.start().base() + "/page/buy/301",
                ((ConcertAdEntity) web.getParcelableExtra("PARA_ADVERTISE_INFO")).getAd_content());

        IntentUtil.onAdvertisementClick(home, ad(4, "302"));
        Intent concert = next();
        assertEquals(ConcertDetailActivity.class.getName(), concert.getComponent().getClassName());
        // The content "302" must arrive as the long 302; the default of -1 makes a missing extra
        // fail the check.
        assertEquals(302L, concert.getLongExtra("PARA_CONCERT_ID_KEY", -1));

        // A keyword ad searches the city and hands the results and the search type on.
        IntentUtil.onAdvertisementClick(home, ad(2, "Shanghai"));
        Intent list = next();
        assertEquals(ConcertListSmallActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Shanghai", list.getStringExtra("PARA_TITLE_KEY"));
        assertEquals("city", list.getStringExtra("PARA_SEARCH_TYPE_KEY"));
        ConcertListResponseEntity found = list.getParcelableExtra("PARA_CONCERT_LIST_ENTITY_KEY");
        // The result count must equal the number of concerts rows with city Shanghai, so the
        // screen gets every match the server has.
        assertEquals(TestServer.start().db().where("concerts", c -> "Shanghai".equals(c.getString("city"))).size(),
                found.getConcertList().size());
    }

    @Test
    public void emptyContentBadIdsAndUnknownKeywordsOpenNothing() {
        // None of these three ads may start an activity: an empty id and a non-numeric id for a
        // concert ad, and a city that has no concerts.
        IntentUtil.onAdvertisementClick(home, ad(4, ""));
        IntentUtil.onAdvertisementClick(home, ad(4, "not-a-number"));
        IntentUtil.onAdvertisementClick(home, ad(2, "Atlantis"));
        // The empty-search toast comes after the search answer, so it is awaited before the
        // started-activity check.
        TestServer.waitFor(() -> ConcertTesting.toastText() != null);
        assertEquals(home.getString(R.string.search_result_empty), ConcertTesting.toastText());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeBannerCellRoutesItsAd() {
        FrameLayout parent = new FrameLayout(home);
        View cell = LayoutInflater.from(home).inflate(R.layout.pager_cell_home_ad_banner, parent, false);
        // Binding the ad wires the banner picture's click to the same routing as a direct call.
        new HomeAdbannerViewHolder(home, cell).bindData(ad(4, "301"));
        ConcertTesting.click(cell.findViewById(R.id.banner_imag));
        // A concert ad starts its activity straight from the click, so nothing is awaited here.
        Intent concert = shadowOf(home).getNextStartedActivity();
        assertEquals(ConcertDetailActivity.class.getName(), concert.getComponent().getClassName());
        assertEquals(301L, concert.getLongExtra("PARA_CONCERT_ID_KEY", -1));
        // After binding, the cell's layout params must carry a positive height.
        assertTrue(cell.getLayoutParams().height > 0);
    }
}
