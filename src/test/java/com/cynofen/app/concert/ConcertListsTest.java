/*
 * Tests of the concert list screens, each comparing the counts shown with the concerts, wishes and
 * traveled tables. The lists show five concerts per page. scrollToEnd gives a list a short window
 * and scrolls past its end, so the next page is fetched. The channel screen adds its list only
 * after its filter options arrive, so tests wait for the list view before reading its adapter.
 * concerts(city) counts seeded concerts, and an empty city counts all of them.
 */
package com.cynofen.app.concert;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.alibaba.fastjson.JSON;
import com.cyraro.app.lib.calendar.materialcalendarview.MaterialCalendarView;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.concert.AweSomeChannelConcertActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.concert.ConcertSecondListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Concert list of a search with its paging, the concert channel with its filters and
 * the user's want-to / been lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcertListsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        ConcertTesting.signOut();
    }

    /**
     * An empty city matches every row, so concerts("") is the size of the whole concerts table.
     */
    private static int concerts(String city) {
        return TestServer.start().db().where("concerts", c -> city.isEmpty() || city.equals(c.getString("city"))).size();
    }

    /**
     * The list needs a size before it can scroll; 100000 px is far beyond five rows, so the scroll
     * reaches the last row.
     */
    private static void scrollToEnd(RecyclerView list) {
        ConcertTesting.layout(list);
        list.scrollBy(0, 100000);
    }

    @Test
    public void searchResultListPagesThroughTheSearch() throws Exception {
        // Page 1 comes with the intent, as the search screen sends it; later pages are fetched.
        try (InputStream in = new URL(TestServer.start().base() + "/api/v1/concert/search?key_word=e&type=&page_index=1").openStream()) {
            // The \A delimiter makes next() return the whole response as one token.
            String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The list sits inside response_data, so the answer is parsed once as JSON and then
            // that field as the entity.
            ConcertListResponseEntity first = JSON.parseObject(JSON.parseObject(answer).getString("response_data"), ConcertListResponseEntity.class);
            Intent intent = new Intent().putExtra("PARA_CONCERT_LIST_TYPE_KEY", 1).putExtra("PARA_TITLE_KEY", "e")
                    .putExtra("PARA_SEARCH_TYPE_KEY", "").putExtra("PARA_CONCERT_LIST_ENTITY_KEY", first);
            ConcertListSmallActivity activity = Robolectric.buildActivity(ConcertListSmallActivity.class, intent).setup().get();
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.concert_list);
            // The first page holds five concerts; more appear only after scrolling.
            assertEquals(5, list.getAdapter().getItemCount());
            assertEquals("e", activity.getTitle().toString());
            scrollToEnd(list);
            TestServer.waitFor(() -> list.getAdapter().getItemCount() > 5);
        }
    }

    @Test
    public void channelListsPagesAndFiltersByCity() {
        final AweSomeChannelConcertActivity activity = Robolectric.buildActivity(AweSomeChannelConcertActivity.class).setup().get();
        // The list joins the screen with the filter bar, once the filter options have come.
        TestServer.waitFor(() -> activity.findViewById(R.id.concert_list) != null);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.concert_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5);
        scrollToEnd(list);
        // After scrolling, the second page raises the count to 10, or to the whole table if it
        // holds fewer: 8 concerts give 8.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == Math.min(10, concerts("")));

        // The first recommended city (after "all") filters the list to that city's concerts.
        RecyclerView cities = (RecyclerView) activity.findViewById(R.id.top_city_filter_recycler_view);
        // The city filter adapter is used directly: a holder for position 1 (position 0 is "all")
        // is created and bound by hand, so no layout of the filter bar is needed.
        RecyclerView.ViewHolder shanghai = cities.getAdapter().createViewHolder(cities, cities.getAdapter().getItemViewType(1));
        cities.getAdapter().bindViewHolder(shanghai, 1);
        ConcertTesting.click(shanghai.itemView.findViewById(R.id.text));
        // After the filter, the list must hold exactly the Shanghai concerts.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == concerts("Shanghai"));
    }

    @Test
    public void channelDateFilterShowsThatDaysConcertsAndAllDatesClearsIt() {
        final AweSomeChannelConcertActivity activity = Robolectric.buildActivity(AweSomeChannelConcertActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.concert_list) != null);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.concert_list);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5);

        MaterialCalendarView calendar = (MaterialCalendarView) activity.findViewById(R.id.calendar);
        // Day 15 of the shown month is selected by clicking its CheckedTextView.
        ConcertTesting.click(dayCell(calendar, "15"));
        // The selected date in seconds, the unit of concert_date_start; that day covers [day, day
        // + 86400).
        final long day = calendar.getSelectedDate().getDate().getTime() / 1000;
        final int thatDay = TestServer.start().db().where("concerts", c -> c.getLongValue("concert_date_start") >= day
                && c.getLongValue("concert_date_start") < day + 24 * 3600).size();
        // With no concerts that day the empty layout shows instead of rows; otherwise the first
        // page shows up to five, so 7 matches give 5.
        if (thatDay == 0) {
            TestServer.waitFor(() -> activity.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        } else {
            TestServer.waitFor(() -> list.getAdapter().getItemCount() == Math.min(thatDay, 5));
        }

        // btn_all clears the date filter, which brings back the first page of five and hides the
        // empty layout.
        ConcertTesting.click(activity.findViewById(R.id.btn_all));
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_layout).getVisibility());
    }

    /**
     * Depth-first search for the CheckedTextView whose text is the day; returns null if none
     * matches. A subtree that holds the match is searched twice, once to test and once to return
     * it.
     */
    private static View dayCell(ViewGroup group, String day) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CheckedTextView && day.equals(((CheckedTextView) child).getText().toString())) {
                return child;
            }
            if (child instanceof ViewGroup && dayCell((ViewGroup) child, day) != null) {
                return dayCell((ViewGroup) child, day);
            }
        }
        return null;
    }

    @Test
    public void wantToAndBeenListsShowTheUsersConcerts() {
        TestServer.signIn("u2");
        // tabPage 0 opens the screen on the want-to tab.
        Intent intent = new Intent().putExtra("tabPage", 0);
        final ConcertSecondListActivity activity = Robolectric.buildActivity(ConcertSecondListActivity.class, intent).setup().get();
        final TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        final int wishes = TestServer.start().db().where("wishes", w -> "u2".equals(w.getString("user_id"))).size();
        final int been = TestServer.start().db().where("traveled", w -> "u2".equals(w.getString("user_id"))).size();
        // Each tab label joins the title, " / 0" and the row count, so 3 wishes read as the title
        // followed by " / 03".
        TestServer.waitFor(() -> (activity.getString(R.string.want_go) + " / 0" + wishes).equals(tabs.getTabAt(0).getText().toString()));
        TestServer.waitFor(() -> (activity.getString(R.string.gone_already) + " / 0" + been).equals(tabs.getTabAt(1).getText().toString()));
        ViewGroup page = (ViewGroup) ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(0);
        // The first page's list must hold more items than u2 has wishes rows.
        assertTrue(((RecyclerView) page.findViewById(R.id.mRecycleView)).getAdapter().getItemCount() > wishes);
    }
}
