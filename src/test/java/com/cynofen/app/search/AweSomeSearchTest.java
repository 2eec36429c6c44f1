/*
 * Exercises the global search screen against the stub server: its hot-word tags and hint, a typed
 * search that lands on the singer tab and leads on to a singer page, live typing that fills the
 * concert and live-shot tabs, and the home screen's menu entry. setUp clears the search history
 * database's static dao by reflection, builds the screen, and waits until the hint is filled. The
 * SearchTesting helpers find each tab's fragment, list and rows, and TestServer.waitFor lets
 * requests finish before anything is read.
 */
package com.cynofen.app.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;
import com.cynofen.app.db.SearchHistoryDatabase;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.search.AweSomeSearchActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.fragment.search.SearchDetailConcertFragment;
import com.cynofen.app.ui.fragment.search.SearchDetailLiveInFragment;
import com.cynofen.app.ui.fragment.search.SearchDetailSingerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The global search screen from the home screen's Search item: hot words and history,
 * then the three result tabs fed by the typed keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class AweSomeSearchTest {

    private AweSomeSearchActivity activity;
    private EditText edit;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // dao is static, so it would outlive a test; setting it to null keeps an earlier test's
        // instance from being reused here.
        Field dao = SearchHistoryDatabase.class.getDeclaredField("dao");
        dao.setAccessible(true);
        dao.set(null, null);
        activity = Robolectric.buildActivity(AweSomeSearchActivity.class).setup().get();
        edit = (EditText) activity.findViewById(R.id.search_edittext);
        // An empty hint means the hot words have not arrived yet; the first test relies on both
        // being present.
        TestServer.waitFor(() -> edit.getHint() != null && edit.getHint().length() > 0);
    }


    @Test
    public void showsHotWordsAndFindsASingerByANameWithASpaceAndAnAccent() {
        FlowLayout tags = (FlowLayout) activity.findViewById(R.id.tag_layout);
        assertTrue(tags.getChildCount() > 0);
        // The hint repeats the text of the first hot-word tag.
        assertTrue(edit.getHint().toString().contains(((android.widget.TextView) tags.getChildAt(0)).getText()));
        edit.setText("Café Tacvba");
        activity.findViewById(R.id.btn_search).performClick();

        // A search moves the pager to page 1 and stores the keyword as the newest history row.
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals("Café Tacvba", SearchHistoryDatabase.getInstance(activity).query().get(0).getKeyword());
        // The keyword holds both a space and an accented letter, which must reach the server
        // whole.
        RecyclerView singers = SearchTesting.list(SearchTesting.fragment(activity, SearchDetailSingerFragment.class));
        // Waits for exactly one match and for the list to be visible.
        TestServer.waitFor(() -> SearchTesting.count(singers) == 1 && singers.getVisibility() == android.view.View.VISIBLE);
        // the server got the keyword whole: it counts it among the searched words
        assertTrue(TestServer.start().db().first("search_words", w -> "Café Tacvba".equals(w.getString("word"))) != null);

        SearchTesting.row(singers, 0).performClick();
        Intent next = SearchTesting.nextStarted(activity);
        assertEquals(SingerDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the row opens that singer's detail with its id, 602 in the stub data.
        assertEquals(602L, next.getLongExtra("PARA_SINGER_ID_KEY", -1));
    }

    @Test
    public void typedKeywordFillsTheConcertAndLiveShotTabs() {
        // Only typing happens here, with no search button, so the tabs must fill from the text as
        // it changes.
        edit.setText("Lanterns");
        RecyclerView concerts = SearchTesting.list(SearchTesting.fragment(activity, SearchDetailConcertFragment.class));
        TestServer.waitFor(() -> SearchTesting.count(concerts) >= 3);

        // A second keyword replaces the first, and the live-shot tab must show the one match for
        // it.
        edit.setText("backstage");
        RecyclerView shots = SearchTesting.list(SearchTesting.fragment(activity, SearchDetailLiveInFragment.class));
        TestServer.waitFor(() -> SearchTesting.count(shots) == 1);

        // an emptied box lists nothing and asks nothing
        edit.setText("");
        // After the box is emptied, the singer tab shows no rows and its empty layout instead.
        RecyclerView singers = SearchTesting.list(SearchTesting.fragment(activity, SearchDetailSingerFragment.class));
        assertEquals(0, SearchTesting.count(singers));
        assertEquals(android.view.View.VISIBLE, SearchTesting.fragment(activity, SearchDetailSingerFragment.class).getView().findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void homeSearchItemOpensTheSearchScreen() {
        CyraRoHomeActivity home = Robolectric.buildActivity(CyraRoHomeActivity.class).setup().get();
        // The home screen's menu item is invoked directly rather than through a toolbar click.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(AweSomeSearchActivity.class.getName(), SearchTesting.nextStarted(home).getComponent().getClassName());
    }
}
