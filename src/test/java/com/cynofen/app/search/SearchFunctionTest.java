/*
 * Drives the concert, live-in and singer search screens under Robolectric against the local test
 * server. Each test types a keyword and presses search through the search helper, then runs the
 * main looper until the result list fills. It then checks what the screen does with a hit: the
 * result it returns or the activity it starts, how results page, and which keyword is left in the
 * search history.
 */
package com.cynofen.app.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cynofen.app.R;
import com.cynofen.app.db.SearchHistoryDatabase;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.search.SearchConcertActivity;
import com.cynofen.app.ui.activity.search.SearchLiveInActivity;
import com.cynofen.app.ui.activity.search.SearchSingerActivity;
import com.cynofen.app.ui.fragment.search.SearchDetailConcertFragment;
import com.cynofen.app.ui.fragment.search.SearchDetailLiveInFragment;
import com.cynofen.app.ui.fragment.search.SearchDetailSingerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Concert-only search (also the relate-a-concert picker), live-in search, singer search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFunctionTest {

    /**
     * Runs before every test. TestServer.start resets the server's seeded data the first time it
     * sees this test's application. The reflective write sets SearchHistoryDatabase's private
     * static dao field to null, so every test starts with that field in the same state before a
     * screen reaches the history.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Field dao = SearchHistoryDatabase.class.getDeclaredField("dao");
        dao.setAccessible(true);
        dao.set(null, null);
    }


    /**
     * Fills the search box and clicks the search button, the path a user takes. The live-in test
     * avoids it for its first keyword because each edit there already starts a search.
     */
    private static void search(Activity activity, String keyword) {
        EditText edit = (EditText) activity.findViewById(R.id.search_edittext);
        edit.setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void relatePickerReturnsTheChosenConcert() {
        // The relate extra puts concert search in picker mode. Choosing a row must finish the
        // activity with RESULT_OK and the chosen concert id rather than open a detail, and the
        // keyword must still land first in the history.
        Intent intent = new Intent().putExtra("relate", true);
        SearchConcertActivity activity = Robolectric.buildActivity(SearchConcertActivity.class, intent).setup().get();
        search(activity, "Lanterns Shanghai");
        RecyclerView concerts = SearchTesting.list(SearchTesting.fragment(activity, SearchDetailConcertFragment.class));
        // Waits until the single hit for this keyword is in the adapter; clicking before that
        // would find no row.
        TestServer.waitFor(() -> SearchTesting.count(concerts) == 1);

        SearchTesting.row(concerts, 0).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(301L, shadowOf(activity).getResultIntent().getLongExtra("PARA_RELATE_CONCERT_ID_KDY", -1));
        assertEquals("Lanterns Shanghai", SearchHistoryDatabase.getInstance(activity).query().get(0).getKeyword());
    }

    @Test
    public void concertResultsPageOnScrollAndKeepThePagesAfterADetailVisit() throws Exception {
        ActivityController<SearchConcertActivity> controller = Robolectric.buildActivity(SearchConcertActivity.class).setup();
        search(controller.get(), "n");
        SearchDetailConcertFragment fragment = SearchTesting.fragment(controller.get(), SearchDetailConcertFragment.class);
        RecyclerView concerts = SearchTesting.list(fragment);
        TestServer.waitFor(() -> SearchTesting.count(concerts) == 5);
        Field field = SearchDetailConcertFragment.class.getDeclaredField("mLoadMoreListener");
        field.setAccessible(true);
        RecyclerView.OnScrollListener loadMore = (RecyclerView.OnScrollListener) field.get(fragment);

        // The first page holds five concerts. row(concerts, 4) is called only to measure and lay
        // out the list so its last row is bound. A 10 pixel downward scroll then makes the
        // load-more listener, read by reflection because the field is private, fetch the second
        // page: 5 + 5 = 10.
        SearchTesting.row(concerts, 4);
        loadMore.onScrolled(concerts, 0, 10);
        TestServer.waitFor(() -> SearchTesting.count(concerts) == 10);

        // back from a concert detail, then scrolling on at the end of the list
        controller.pause().resume();
        SearchTesting.row(concerts, 9);
        loadMore.onScrolled(concerts, 0, 10);
        // The sleep lets any request this scroll started get under way, since the loading view may
        // not show yet when waitFor first checks it. After the pause and resume, the count has to
        // stay at 10.
        Thread.sleep(500);
        TestServer.waitFor(() -> fragment.getView().findViewById(R.id.loading_view).getVisibility() != android.view.View.VISIBLE);
        assertEquals(10, SearchTesting.count(concerts));
    }

    @Test
    public void liveInSearchKeepsOnlyGuruPosts() {
        SearchLiveInActivity activity = Robolectric.buildActivity(SearchLiveInActivity.class).setup().get();
        // Typed only: each edit searches too, and a second request for this keyword could answer
        // after the next search's and clear its list.
        ((EditText) activity.findViewById(R.id.search_edittext)).setText("Lanterns Shanghai");
        RecyclerView shots = SearchTesting.list(SearchTesting.fragment(activity, SearchDetailLiveInFragment.class));
        TestServer.waitFor(() -> activity.findViewById(R.id.empty_layout) != null
                && SearchTesting.fragment(activity, SearchDetailLiveInFragment.class).getView().findViewById(R.id.empty_layout).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, SearchTesting.count(shots));

        search(activity, "Northern Lights backstage");
        TestServer.waitFor(() -> SearchTesting.count(shots) == 1);
    }

    @Test
    public void singerSearchShowsOnlyTheSingleHit() {
        SearchSingerActivity activity = Robolectric.buildActivity(SearchSingerActivity.class).setup().get();
        // The keyword ends with a space, yet the assertions below require exactly one history
        // entry, stored without it.
        search(activity, "Deep Current ");
        RecyclerView singers = SearchTesting.list(SearchTesting.fragment(activity, SearchDetailSingerFragment.class));
        TestServer.waitFor(() -> SearchTesting.count(singers) == 1 && singers.getVisibility() == android.view.View.VISIBLE);

        SearchTesting.row(singers, 0).performClick();
        assertEquals(203L, SearchTesting.nextStarted(activity).getLongExtra("PARA_SINGER_ID_KEY", -1));
        assertEquals(1, SearchHistoryDatabase.getInstance(activity).query().size());
        assertEquals("Deep Current", SearchHistoryDatabase.getInstance(activity).query().get(0).getKeyword());
    }
}
