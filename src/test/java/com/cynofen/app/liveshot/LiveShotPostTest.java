/*
 * Walks the photo posting flow one screen at a time. Each step builds the next activity from the
 * Intent captured by LiveShotTesting.nextStarted, so extras such as the concert id travel as they
 * do in the app. openCamera starts from concert 302's feed, and filterAndSave completes the filter
 * screen and checks that the saved photo exists. One test follows the camera path through the
 * editor into the database and the refreshed feed; the other follows the album path through a
 * square crop. setUp signs in u3 before each test, and tearDown logs out.
 */
package com.cynofen.app.liveshot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.testing.TestServer;
import com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity;
import com.cynofen.app.ui.activity.liveshot.LiveShotEditActivity;
import com.privania.app.camera.ui.AlbumActivity;
import com.privania.app.camera.ui.CameraActivity;
import com.privania.app.camera.ui.CropPhotoActivity;
import com.privania.app.camera.ui.PhotoProcessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import it.sephiroth.android.library.widget.HListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posting a photo live shot from a concert's feed: camera or album, crop, filter, caption
 * and tags, upload, post; the new shot then leads its concert's feed.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveShotPostTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn("u3");
    }

    @After
    public void tearDown() {
        AppUtil.logOut();
    }

    /** From a concert's feed, the publish button opens the camera for that concert. */
    private Intent openCamera() {
        // Concert 302 is set once here, and later asserts check that it reaches the camera, filter
        // and editor Intents.
        Intent intent = new Intent().putExtra("PARA_CONCERT_LIVE_SHOT_INFO_KEY", 302L);
        LiveShotDetailListActivity feed = Robolectric.buildActivity(LiveShotDetailListActivity.class, intent).setup().get();
        // The feed must finish loading before its publish button is clicked; the list lookup runs
        // again on each poll.
        TestServer.waitFor(() -> LiveShotTesting.count((RecyclerView) feed.findViewById(R.id.live_shot_detail_list)) > 0);
        feed.findViewById(R.id.action_publish_pic).performClick();
        // Advances the main looper's clock by one second, so main-thread work delayed up to that
        // long runs before the started Intent is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent camera = LiveShotTesting.nextStarted(feed);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The feed passes its concert on under a different key, PARA_CONCERT_ID_KEY, which the
        // later screens keep using.
        assertEquals(302L, camera.getLongExtra("PARA_CONCERT_ID_KEY", -1));
        return camera;
    }

    /** Filter screen: picks the second filter and goes on to the editor. */
    private Intent filterAndSave(Intent process) {
        PhotoProcessActivity filter = Robolectric.buildActivity(PhotoProcessActivity.class, process).setup().get();
        final HListView strip = (HListView) filter.findViewById(R.id.list_tools);
        // More than one filter must be loaded so that child index 1, the second filter, exists
        // when it is clicked.
        TestServer.waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getCount() > 1);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
        // The right button saves the filtered photo and starts the editor, which receives the
        // saved photo's path.
        filter.findViewById(R.id.right_btn).performClick();
        Intent edit = LiveShotTesting.nextStarted(filter);
        assertEquals(LiveShotEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets a plain file path, and that file must already exist when the editor is
        // started.
        assertTrue(new File(edit.getStringExtra("PARA_SCENE_PHOTO_URI_KEY")).isFile());
        return edit;
    }

    @Test
    public void photoFromTheCameraIsFilteredCaptionedTaggedUploadedAndPosted() {
        Intent camera = openCamera();
        CameraActivity cameraScreen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // Taking a picture leads straight to the filter screen, whose Intent is handed to
        // filterAndSave.
        cameraScreen.findViewById(R.id.take_picture).performClick();
        Intent edit = filterAndSave(LiveShotTesting.nextStarted(cameraScreen));
        assertEquals(302L, edit.getLongExtra("PARA_CONCERT_ID_KEY", -1));

        LiveShotEditActivity editor = Robolectric.buildActivity(LiveShotEditActivity.class, edit).setup().get();
        final ViewGroup tags = (ViewGroup) editor.findViewById(R.id.tag_layout);
        // Tags arrive after setup, so the wait must come before child 0 is read.
        TestServer.waitFor(() -> tags.getChildCount() > 0);
        // The concert's own tag comes first.
        assertEquals("Aria", ((TextView) tags.getChildAt(0)).getText().toString());
        // Selecting the tag adds it to the post; the database check below expects it first in the
        // tags array.
        tags.getChildAt(0).performClick();
        ((EditText) editor.findViewById(R.id.edit_input)).setText("Aria sang the encore twice");
        editor.findViewById(R.id.publish_btn).performClick();
        Intent feed = LiveShotTesting.nextStarted(editor);
        assertEquals(LiveShotDetailListActivity.class.getName(), feed.getComponent().getClassName());

        // The new row is found by its caption, which only this test uses, instead of by an id the
        // test does not know.
        List<JSONObject> posted = TestServer.start().db().where("liveshots", l -> "Aria sang the encore twice".equals(l.getString("content")));
        assertEquals(1, posted.size());
        assertEquals("Aria", posted.get(0).getJSONArray("tags").getString(0));
        // The medium is a URL. Removing everything up to the last "/oss/" (the .* is greedy)
        // leaves the storage key; for example "x/oss/a/b.jpg" becomes "a/b.jpg". A file stored
        // under that key proves the upload happened.
        String key = posted.get(0).getString("medium").replaceFirst(".*/oss/", "");
        assertNotNull(TestServer.start().file(key));

        // The feed is rebuilt from the editor's Intent, so it opens the concert the post was made
        // for.
        LiveShotDetailListActivity newFeed = Robolectric.buildActivity(LiveShotDetailListActivity.class, feed).setup().get();
        final RecyclerView list = (RecyclerView) newFeed.findViewById(R.id.live_shot_detail_list);
        TestServer.waitFor(() -> LiveShotTesting.count(list) > 0);
        // The new post must lead the feed at position 0.
        assertEquals("Aria sang the encore twice",
                ((TextView) LiveShotTesting.row(list, 0).findViewById(R.id.live_shot_detail_content)).getText().toString());
    }

    @Test
    public void photoFromTheAlbumIsCroppedToASquare() throws Exception {
        // The photo goes into the public DCIM/Camera folder, and the wait below expects the album
        // to list exactly one photo.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        folder.mkdirs();
        // A 300x200 source has unequal sides, so a square result proves the crop actually cut it.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(new File(folder, "stage.jpg"));
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        Intent camera = openCamera();
        CameraActivity cameraScreen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        cameraScreen.findViewById(R.id.gallery).performClick();
        Intent albumIntent = LiveShotTesting.nextStarted(cameraScreen);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final GridView[] photos = new GridView[1];
        // findGrid is retried because the pager's page and its grid may not exist yet. A count of
        // 1 matches the single photo written above.
        TestServer.waitFor(() -> (photos[0] = findGrid((ViewGroup) album.findViewById(R.id.pager))) != null && photos[0].getCount() == 1);
        // performItemClick with a null view and id 0 fires the grid's item-click listener for
        // position 0.
        photos[0].performItemClick(null, 0, 0);
        Intent cropIntent = LiveShotTesting.nextStarted(album);
        assertEquals(CropPhotoActivity.class.getName(), cropIntent.getComponent().getClassName());

        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, cropIntent).setup().get();
        // The crop is confirmed only after the image has a drawable to crop.
        TestServer.waitFor(() -> ((android.widget.ImageView) crop.findViewById(R.id.crop_image)).getDrawable() != null);
        crop.findViewById(R.id.right_btn).performClick();
        // The crop screen hands back its result with setResult rather than starting a screen, and
        // the shadow exposes that result Intent.
        Intent cropped = shadowOf(crop).getResultIntent();
        Bitmap square = android.graphics.BitmapFactory.decodeFile(cropped.getData().getPath());
        assertEquals(square.getWidth(), square.getHeight());

        // Robolectric does not pass results between activities built separately, so the crop
        // result is given to the album by hand. receiveResult matches it to the request by the
        // crop Intent.
        shadowOf(album).receiveResult(cropIntent, android.app.Activity.RESULT_OK, cropped);
        Intent process = LiveShotTesting.nextStarted(album);
        assertEquals(PhotoProcessActivity.class.getName(), process.getComponent().getClassName());
        // The concert id must survive the detour through album and crop.
        assertEquals(302L, process.getLongExtra("PARA_CONCERT_ID_KEY", -1));
        filterAndSave(process);
    }

    /**
     * Depth-first search over descendants: each child is tested and then searched before its next
     * sibling, and null is returned when no GridView exists. The group passed in is never tested
     * itself.
     */
    private static GridView findGrid(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof GridView) {
                return (GridView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                GridView grid = findGrid((ViewGroup) group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
