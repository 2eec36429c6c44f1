/*
 * Robolectric tests for the photo editor with u2 signed in. setUp writes a 32 by 32 JPEG to the
 * app's cache directory and opens the editor on it. The tests build the related-concert and
 * mention-friend screens from the intents the editor starts and hand their result intents back
 * with receiveResult. They then publish and read the posted liveshots row. The last test empties
 * the concerts table, calls the relate screen's refresh listener and checks that the adapter
 * reports a full data change.
 */
package com.cynofen.app.liveshot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.liveshot.LiveShotAtFriendActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotEditActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotRelateConcertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor relates the photo to a concert and mentions friends; without a concert
 * nothing is uploaded or posted.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShotEditorTest {

    private LiveShotEditActivity editor;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn("u2");
        // A real image file is written because the editor is given a file path, not a bitmap.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // The bitmap is blank; it only needs to become a decodable JPEG, compressed at quality 90.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Passes the photo's path as a String extra beside the int extra.
        Intent intent = new Intent().putExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", 1).putExtra("PARA_SCENE_PHOTO_URI_KEY", photo.getPath());
        editor = Robolectric.buildActivity(LiveShotEditActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        AppUtil.logOut();
    }

    /**
     * Idles a second so posted work runs, then returns the editor's next started intent.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return LiveShotTesting.nextStarted(editor);
    }

    @Test
    public void withoutAConcertNothingIsPosted() {
        ((EditText) editor.findViewById(R.id.edit_input)).setText("Which concert was this");
        editor.findViewById(R.id.publish_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No screen is started and no liveshots row holds the caption.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(TestServer.start().db().first("liveshots", l -> "Which concert was this".equals(l.getString("content"))));
    }

    @Test
    public void relatedConcertAndMentionedFriendGoIntoThePost() {
        final TextView title = (TextView) editor.findViewById(R.id.relate_concert_title);
        title.performClick();
        Intent relateIntent = next();
        assertEquals(LiveShotRelateConcertActivity.class.getName(), relateIntent.getComponent().getClassName());
        LiveShotRelateConcertActivity relate = Robolectric.buildActivity(LiveShotRelateConcertActivity.class, relateIntent).setup().get();
        final RecyclerView concerts = (RecyclerView) relate.findViewById(R.id.concert_choose_recycle_view);
        TestServer.waitFor(() -> LiveShotTesting.count(concerts) > 0);
        int row = -1;
        // Stops at the first row titled Deep Current; row stays -1 if none matches.
        for (int i = 0; i < concerts.getAdapter().getItemCount() && row < 0; i++) {
            if ("Deep Current".equals(((TextView) LiveShotTesting.row(concerts, i).findViewById(R.id.concert_title)).getText().toString())) {
                row = i;
            }
        }
        LiveShotTesting.row(concerts, row).performClick();
        assertTrue(relate.isFinishing());
        // Hands the relate screen's result back to the editor with the request intent the editor
        // started, as a real return would.
        shadowOf(editor).receiveResult(relateIntent, Activity.RESULT_OK, shadowOf(relate).getResultIntent());
        // The editor shows the concert's full name, Deep Current Night, while the chosen row's
        // text read Deep Current.
        TestServer.waitFor(() -> title.getText().toString().equals("Deep Current Night"));

        editor.findViewById(R.id.relate_at_friend).performClick();
        Intent atIntent = next();
        assertEquals(LiveShotAtFriendActivity.class.getName(), atIntent.getComponent().getClassName());
        LiveShotAtFriendActivity friends = Robolectric.buildActivity(LiveShotAtFriendActivity.class, atIntent).setup().get();
        final RecyclerView[] list = new RecyclerView[1];
        // The array lets the lambda keep the follower list, looked up again on each poll until it
        // exists and has rows.
        TestServer.waitFor(() -> (list[0] = (RecyclerView) friends.findViewById(R.id.follower_list)) != null && LiveShotTesting.count(list[0]) > 0);
        ((CheckBox) LiveShotTesting.row(list[0], 0).findViewById(R.id.chk_attention)).performClick();
        // The done menu item ends the screen with the checked friends as its result.
        shadowOf(friends).clickMenuItem(R.id.action_done);
        shadowOf(editor).receiveResult(atIntent, Activity.RESULT_OK, shadowOf(friends).getResultIntent());
        EditText caption = (EditText) editor.findViewById(R.id.edit_input);
        // A mention is written into the caption as @ followed by the friend's name.
        assertTrue(caption.getText().toString().contains("@Zoe Setlist"));

        editor.findViewById(R.id.publish_btn).performClick();
        // Waits for the editor's next screen through nextStarted before the posted row is read.
        LiveShotTesting.nextStarted(editor);
        List<JSONObject> posted = TestServer.start().db().where("liveshots", l -> l.getString("content") != null && l.getString("content").contains("@Zoe Setlist"));
        assertEquals(1, posted.size());
        // The post carries Deep Current's concert id 303, and the mentioned friend's id 403 comes
        // first in at_user_list.
        assertEquals(303, posted.get(0).getIntValue("concert_id"));
        assertEquals(403L, posted.get(0).getJSONArray("at_user_list").getLongValue(0));
    }

    @Test
    public void refreshWithoutConcertsClearsTheShownRows() throws Exception {
        LiveShotRelateConcertActivity relate = Robolectric.buildActivity(LiveShotRelateConcertActivity.class).setup().get();
        final RecyclerView concerts = (RecyclerView) relate.findViewById(R.id.concert_choose_recycle_view);
        TestServer.waitFor(() -> LiveShotTesting.count(concerts) > 0);
        final boolean[] told = new boolean[1];
        // onChanged fires only for a whole-data change such as notifyDataSetChanged, so item-range
        // notifications leave told false.
        concerts.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // Empties the concerts table, so the refresh receives no rows.
        TestServer.start().db().delete("concerts", c -> true);
        // The pull to refresh hands over to the listener the screen set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(relate.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // Waits until the bound list shows no rows.
        TestServer.waitFor(() -> LiveShotTesting.count(concerts) == 0);
        // Untold, the list keeps showing the old rows, and a tap on one reads past the emptied list.
        assertTrue(told[0]);
    }
}
