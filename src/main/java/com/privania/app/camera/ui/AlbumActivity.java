/*
 * Shows the device's photo albums as swipeable tabs, one AlbumFragment page per album, and
 * forwards a picked result to PhotoProcessActivity. onCreate reads the concert id and publish type
 * from the starting intent. It then calls ImageUtils.findGalleries with the shared paths list, and
 * the albums map it returns is keyed by those paths. The adapter turns each tab position into a
 * path and then into an album, so paths and albums must stay in step. When a result comes back
 * with request code 6709 and RESULT_OK, its URI goes to the processing screen together with the
 * same concert id and publish type.
 */
package com.privania.app.camera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.common.util.FileUtils;
import com.common.util.ImageUtils;
import com.common.util.StringUtils;
import com.customview.PagerSlidingTabStrip;
import com.github.skykai.privania.R;
import com.cyraro.app.lib.util.IntentUtils;
import com.privania.app.camera.CameraBaseActivity;
import com.privania.app.camera.fragment.AlbumFragment;
import com.privania.app.model.Album;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 相册Activity
 */
public class AlbumActivity extends CameraBaseActivity {
    /**
     * Ordered keys into albums: the entry at index i is the album shown in tab i, and the list's
     * size is the page count.
     */
    private List<String> paths = new ArrayList<String>();
    /**
     * 相册集合
     */
    private Map<String, Album> albums;

    private ViewPager pager;
    private PagerSlidingTabStrip tab;
    private long concertId;
    /**
     * Defaults to 1 when the intent lacks the extra, and is passed unchanged to each fragment and
     * to PhotoProcessActivity.
     */
    private int publishType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);

        concertId = IntentUtils.getParamConcertId(this);
        publishType = getIntent().getIntExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", 1);

        tab = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        pager = (ViewPager) findViewById(R.id.pager);

        // 初始化相册数据
        albums = ImageUtils.findGalleries(this, paths);

        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager());

        // The adapter is attached before the strip is bound to the pager, so the strip can read
        // the count and titles from it.
        pager.setAdapter(adapter);

        tab.setViewPager(pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 相册的渲染adapter
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Each page gets a new fragment built from that album's photo list plus the publish
            // type.
            return AlbumFragment.newInstance(albums.get(paths.get(position)).getPhotos(), publishType);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The system photo folder (compared ignoring case) gets a fixed localized title. Other
            // titles longer than 13 characters are cut to 11 characters plus "...", so a
            // 14-character name shows as 11 characters and "...", while a 13-character name is
            // shown whole.
            Album album = albums.get(paths.get(position % paths.size()));

            return StringUtils.equalsIgnoreCase(FileUtils.getInst().getSystemPhotoPath(),
                            album.getAlbumUri()) ? getString(R.string.system_album_title)
                            : album.getTitle().length() > 13 ? album.getTitle().substring(0, 11) + "..." : album.getTitle();
        }

        @Override
        public int getCount() {
            return paths.size();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 6709 with RESULT_OK continues, and the returned data URI becomes the
        // intent data of the next screen.
        if (requestCode == 6709 && resultCode == RESULT_OK) {
            final Intent intent = new Intent(this, PhotoProcessActivity.class);
            IntentUtils.putParamConcertId(intent, concertId);
            intent.putExtra("PARA_LIVE_SHOT_EDIT_PHOTO_VIDEO_KEY", publishType);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }

}
