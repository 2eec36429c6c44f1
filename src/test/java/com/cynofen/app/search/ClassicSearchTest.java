/*
 * Covers the classic search screen: its filter groups loaded from the stub server, the keyword
 * page with its history list, searches that find or miss concerts, and the history kept in
 * FileCache under a single key. Every test seeds that history through open before the screen is
 * built, so the screen starts from the given words. After acting, it reads the cache back with
 * history() to see what the screen wrote. open also waits until the filter layout has children and
 * asserts that there are exactly four groups.
 */
package com.cynofen.app.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyraro.app.lib.cache.FileCache;
import com.cyraro.app.lib.model.search.SearchHistoryEntity;
import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.search.SearchActivity;
import com.cynofen.app.ui.fragment.search.SearchKeyWordFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The classic search (filters, keyword page, concert list) and its history in FileCache.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassicSearchTest {

    private SearchActivity activity;

    @Before
    public void setUp() {
        TestServer.start();
    }


    private void open(String... history) {
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list, and the screen
        // may add to or remove from the stored history.
        FileCache.getsInstance().put("CACHE_SEARCH_HISTORY_KEY", new SearchHistoryEntity(new ArrayList<>(Arrays.asList(history))));
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup filters = (ViewGroup) activity.findViewById(R.id.filter_list_layout);
        // The filters come from the server, so their count is read only after some child has
        // appeared.
        TestServer.waitFor(() -> filters.getChildCount() > 0);
        assertEquals(4, filters.getChildCount());
    }

    private static List<String> history() {
        // Reads back whatever the screen stored under the key; the cast fails if another type is
        // stored there.
        return ((SearchHistoryEntity) FileCache.getsInstance().get("CACHE_SEARCH_HISTORY_KEY")).getHistoryList();
    }

    @Test
    public void cityTagOpensTheConcertListAndGoesFirstInTheHistory() {
        open("Aria Vale");
        // The first filter group holds the city tags.
        FlowLayout cities = (FlowLayout) ((ViewGroup) activity.findViewById(R.id.filter_list_layout)).getChildAt(0).findViewById(R.id.tag_layout);
        View shanghai = null;
        // Scans every tag by its text; if several match, the last one is kept.
        for (int i = 0; i < cities.getChildCount(); i++) {
            if ("Shanghai".equals(((TextView) cities.getChildAt(i)).getText().toString())) {
                shanghai = cities.getChildAt(i);
            }
        }
        shanghai.performClick();

        Intent next = SearchTesting.nextStarted(activity);
        assertEquals(ConcertListSmallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Shanghai", next.getStringExtra("PARA_TITLE_KEY"));
        assertEquals("city", next.getStringExtra("PARA_SEARCH_TYPE_KEY"));
        // The clicked city goes to the front of the history, ahead of the seeded word.
        assertEquals(Arrays.asList("Shanghai", "Aria Vale"), history());
    }

    @Test
    public void keywordPageShowsMoreHistoryAndDeletesARow() {
        open("k1", "k2", "k3", "k4", "k5", "k6");
        activity.findViewById(R.id.search_edittext).requestFocus();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The keyword page is the second pager page, reached after the box takes focus.
        RecyclerView list = (RecyclerView) SearchTesting.fragment(activity, SearchKeyWordFragment.class).getView().findViewById(R.id.search_key_wrod_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Five rows for six words: the list starts with only part of the history.
        assertEquals(5, list.getAdapter().getItemCount());

        // Row 3 expands the list to 7 rows: all six words at indexes 0 to 5, then a tag row at
        // index 6.
        SearchTesting.row(list, 3).performClick();
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("k6", ((TextView) SearchTesting.row(list, 5).findViewById(R.id.history_title)).getText().toString());
        assertEquals(R.id.tag_layout, SearchTesting.row(list, 6).findViewById(R.id.tag_layout).getId());

        // The same index is deleted twice: the first click removes k2, the rows below move up, and
        // the second removes k3; the cache keeps the rest in order.
        SearchTesting.row(list, 1).findViewById(R.id.delete).performClick();
        SearchTesting.row(list, 1).findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("k1", "k4", "k5", "k6"), history());
        assertEquals("k4", ((TextView) SearchTesting.row(list, 1).findViewById(R.id.history_title)).getText().toString());
    }

    @Test
    public void keywordWithoutConcertsSaysSo() {
        open();
        ((TextView) activity.findViewById(R.id.search_edittext)).setText("Nobody plays here");
        activity.findViewById(R.id.btn_search).performClick();
        // A miss is reported only through a toast, and the keyword is still saved in the history.
        TestServer.waitFor(() -> "Nothing found".equals(SearchTesting.toastText()));
        assertEquals(Arrays.asList("Nobody plays here"), history());
    }

    @Test
    public void historyKeepsTwentyNewestWords() {
        List<String> twenty = new ArrayList<>();
        // Seeds exactly twenty words, w0 newest to w19 oldest.
        for (int i = 0; i < 20; i++) {
            twenty.add("w" + i);
        }
        open(twenty.toArray(new String[0]));
        ((TextView) activity.findViewById(R.id.search_edittext)).setText("Lanterns");
        activity.findViewById(R.id.btn_search).performClick();
        // Waits for the search to start its next screen before reading the cache.
        SearchTesting.nextStarted(activity);
        // Adding one more word keeps the size at 20: the new word goes first, the oldest (w19) is
        // dropped, and w18 moves into the last slot.
        assertEquals(20, history().size());
        assertEquals("Lanterns", history().get(0));
        assertEquals("w18", history().get(19));
    }
}
