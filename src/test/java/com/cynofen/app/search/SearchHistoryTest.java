/*
 * Checks the SQLite search history in two ways: directly through SearchHistoryDatabase, and
 * through page zero of the main search screen. On that page, tapped hot words are recorded, and
 * the list's delete icons and clear button edit the same store. Keywords are read back through
 * words, so each assertion sees the order that query returns.
 */
package com.cynofen.app.search;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyraro.app.lib.model.base.SearchHistoryInfo;
import com.cyraro.app.lib.views.FlowLayout;
import com.cynofen.app.R;
import com.cynofen.app.db.SearchHistoryDatabase;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.search.AweSomeSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The search history in SQLite, as the search screens' page 0 shows and edits it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    /**
     * History store for this test's application, fetched after the static dao field is cleared.
     */
    private SearchHistoryDatabase db;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Field dao = SearchHistoryDatabase.class.getDeclaredField("dao");
        dao.setAccessible(true);
        dao.set(null, null);
        db = SearchHistoryDatabase.getInstance(RuntimeEnvironment.getApplication());
    }


    /**
     * Keywords in query order, newest first, so the result compares directly against an expected
     * list.
     */
    private List<String> words() {
        List<String> words = new ArrayList<>();
        for (SearchHistoryInfo info : db.query()) {
            words.add(info.getKeyword());
        }
        return words;
    }

    @Test
    public void keepsTenNewestFirstMovesARepeatAndDeletes() {
        // Eleven adds against a cap of ten drop w1, and the empty keyword is not stored, leaving
        // w11 down to w2. Re-adding w5 moves it to the front instead of duplicating it, and
        // deleting w9 then leaves nine entries.
        for (int i = 1; i <= 11; i++) {
            db.add("w" + i);
        }
        db.add("");
        assertEquals(Arrays.asList("w11", "w10", "w9", "w8", "w7", "w6", "w5", "w4", "w3", "w2"), words());
        db.add("w5");
        db.delete("w9");
        assertEquals(Arrays.asList("w5", "w11", "w10", "w8", "w7", "w6", "w4", "w3", "w2"), words());
        db.deleteAll();
        assertEquals(0, words().size());
    }

    @Test
    public void pageZeroListsTappedWordsDeletesOneAndClears() {
        // Added before the activity is built, so page zero shows it as the one history row.
        db.add("Aria Vale");
        AweSomeSearchActivity activity = Robolectric.buildActivity(AweSomeSearchActivity.class).setup().get();
        FlowLayout tags = (FlowLayout) activity.findViewById(R.id.tag_layout);
        TestServer.waitFor(() -> tags.getChildCount() > 0);
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.recycleView);
        assertEquals(1, history.getAdapter().getItemCount());

        TextView hot = (TextView) tags.getChildAt(0);
        hot.performClick();
        assertEquals(hot.getText().toString(), ((EditText) activity.findViewById(R.id.search_edittext)).getText().toString());
        // Tapping a hot word copies it into the search box and records it. The list grows to two,
        // with the tapped word on top and the seeded word at row 1, whose delete icon is clicked
        // next.
        TestServer.waitFor(() -> history.getAdapter().getItemCount() == 2);
        assertEquals(hot.getText().toString(), ((TextView) SearchTesting.row(history, 0).findViewById(R.id.title)).getText().toString());

        SearchTesting.row(history, 1).findViewById(R.id.imageview).performClick();
        assertEquals(Arrays.asList(hot.getText().toString()), words());
        assertEquals(1, history.getAdapter().getItemCount());

        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, words().size());
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
