/*
 * Runs the local music scan screen: it scans device audio, drops singer names across the screen
 * while scanning, then turns the collected singer names into a list of music styles and opens the
 * style choice screen. onCreate binds views, creates the queue and executors in initData and posts
 * scanAndUpLoad after 300 ms. It also starts two background runnables: CountDownThread posts
 * COUNT_DOWN every 500 ms, and PlayDown takes entities from the queue handed to the scan call.
 * Both feed the main-thread handler, which animates names on the TextSurface and shows the skip
 * menu once the countdown passes zero. The finished scan and the skip action both reach
 * resultCheck, either through the server request or through the bundled music_styles.json
 * fallback.
 */
package com.cynofen.app.ui.activity.musicscan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.app.Constants;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.model.local.LocalMusicEntity;
import com.cyraro.app.lib.model.musicstyle.MusicStyleItem;
import com.cyraro.app.lib.model.stylecheck.StyleCheckResponseEntity;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.MediaUtil;
import com.cyraro.app.lib.util.NetWorkUtils;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.SquareFrameLayout;
import com.cyraro.app.lib.views.avloading.AVLoadingIndicatorView;
import com.cyraro.app.lib.views.avloading.AVLoadingMusicScanCenterIndicatorView;
import com.cyraro.app.lib.views.textsurface.NoCompareText;
import com.cyraro.app.lib.views.textsurface.Text;
import com.cyraro.app.lib.views.textsurface.TextBuilder;
import com.cyraro.app.lib.views.textsurface.TextSurface;
import com.cyraro.app.lib.views.textsurface.animations.Bounce;
import com.cyraro.app.lib.views.textsurface.animations.BounceOut;
import com.cyraro.app.lib.views.textsurface.animations.Parallel;
import com.cyraro.app.lib.views.textsurface.interfaces.IEndListener;
import com.cyraro.app.lib.views.textsurface.interfaces.ISurfaceAnimation;
import com.cyraro.app.lib.widget.HotMusicAsyncTask;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.util.MusicScanManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;

public class CyraRoMusicScanActivity extends CyraRoActivity {

    public static final String BUNDLE_SINAGER_NAME = "BUNDLE_SINAGER_NAME";
    public static final String UPLOAD_NETWORK_MUSIC_KEY = "UPLOAD_NETWORK_MUSIC_KEY ";
    /**
     * Handler message codes: START_PLAY_ANIMATION carries a singer name under BUNDLE_SINAGER_NAME,
     * and COUNT_DOWN is one countdown tick.
     */
    public static final int START_PLAY_ANIMATION = 200001;
    public static final int COUNT_DOWN = 200002;
    @BindView(R.id.music_scan_title)
    FontTextView musicScanTitle;
    @BindView(R.id.music_scan_center)
    AVLoadingMusicScanCenterIndicatorView musicScanCenter;
    @BindView(R.id.music_scan_first_circle)
    AVLoadingIndicatorView musicScanFirstCircle;
    @BindView(R.id.music_scan_second_circle)
    AVLoadingIndicatorView musicScanSecondCircle;
    @BindView(R.id.music_scan_layout)
    SquareFrameLayout musicScanLayout;
    @BindView(R.id.music_scan_style_icon)
    ImageView musicScanStyleIcon;
    private long mSartTime = 0;
    private int mCurrent = 0;
    /**
     * Number of icon frames that startScanAnimation cycles through; mCurrent indexes
     * IMAGE_RES_ARRAY and wraps at this count.
     */
    private int mTotalCount = Constants.IMAGE_RES_ARRAY.length;
    private int playDownCount = 0;
    @BindView(R.id.music_scan_text_surface)
    TextSurface musicScanTextSurface;
    /**
     * Width of one of four drop-down columns across the screen.
     */
    private int unit = ScreenUtil.sScreenWidth / 4;
    /**
     * Count of names dropped so far; playDropDown advances it once per name to pick the next
     * column.
     */
    private volatile int position = 0;
    /**
     * Ticks left before skip is offered. Starting at 10 with one tick every 500 ms, it reaches 7
     * after 1.5 s, 4 after 3 s, and goes below 0 after the eleventh tick, at about 5.5 s.
     */
    private volatile int skip_enable_count = 10;
    /**
     * Handed to the scan call, then sent as the scan_singers list in the style request.
     */
    private volatile ArrayList<String> singers = new ArrayList<>();
    /**
     * initData creates this as a SynchronousQueue, which stores nothing, so every hand-off meets a
     * take by PlayDown directly.
     */
    private BlockingQueue<LocalMusicEntity> entityBlockingQueue;
    private PlayDown playDown;
    private ExecutorService executor;
    private ExecutorService countDownExecutor;
    private SharedPreferences sharedPreferences;
    private StyleCheckResponseEntity mResponseEntity;
    private ArrayList<MusicStyleItem> musicStyleItems = new ArrayList<>();
    private boolean isFromSplash = false;
    private Menu mMenu;
    /**
     * The handler is created on the main thread, so view updates for both message types happen
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_PLAY_ANIMATION:
                    playDropDown(msg.getData().getString(BUNDLE_SINAGER_NAME));
                    break;
                case COUNT_DOWN:
                    skip_enable_count--;
                    if (skip_enable_count < 0) {
                        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
                            // shutdownNow interrupts the CountDownThread sleep, which makes that
                            // thread return and stop posting ticks.
                            countDownExecutor.shutdownNow();
                        }
                        showSkipMenu();
                    } else {
                        // Checked from the low end first: counts 4 to 0 show the commend text, 7
                        // to 5 the identify text, and 9 and 8 leave the title unchanged.
                        if (skip_enable_count <= 4) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
                            musicScanTitle.setAnimation(alphaAnimation);
                            musicScanTitle.setText(R.string.music_scan_commend);
                        } else if (skip_enable_count <= 7) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
                            musicScanTitle.setAnimation(alphaAnimation);
                            musicScanTitle.setText(R.string.music_scan_identify);
                        }
                    }
                    break;
            }
        }
    };
    private HotMusicAsyncTask hotMusicAsyncTask;

    /**
     * The flag is read back in initData; when it is true, back is ignored and the flag is passed
     * on to the style choice screen.
     */
    public static void launch(Context context, boolean isFromSplash) {
        Intent intent = new Intent(context, CyraRoMusicScanActivity.class);
        intent.putExtra("PARA_ENTER_FROM_SPLASH", isFromSplash);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before setContentView because isFromSplash picks the second argument.
        initData();
        if (isFromSplash) {
            setContentView(R.layout.activity_re_yin_music_scan,false);
        } else {
            setContentView(R.layout.activity_re_yin_music_scan,true);
        }
        // bind view
        ButterKnife.bind(this);
        MusicScanManager.getInstance().addActivity(this);
        initData();
        // Posting on a view runs scanAndUpLoad on the main thread 300 ms later, after the layout
        // is attached.
        musicScanCenter.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanAndUpLoad();
            }
        }, 300);
        countDownExecutor.execute(new CountDownThread());
        startPlayDownThread();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_cyraro_music_scan, menu);
        // The skip item starts hidden; showSkipMenu reveals it when the countdown ends.
        hideSkipMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        switch (id) {
            case R.id.action_skip:
                // skip
                stopPlayDownThread();
                // Skipping stops PlayDown, then looks up styles with whatever singers have been
                // collected so far.
                uplaodLocalMusic();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Acts on every item in the inflated menu, and does nothing before onCreateOptionsMenu has
     * stored mMenu.
     */
    private void hideSkipMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                mMenu.getItem(i).setVisible(false);
            }
        }
    }

    private void showSkipMenu() {
        if (mMenu != null) {
            for (int i = 0; i < mMenu.size(); i++) {
                mMenu.getItem(i).setVisible(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts PlayDown's take and CountDownThread's sleep, so both threads end.
        if (executor != null) {
            executor.shutdownNow();
        }
        if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
            countDownExecutor.shutdownNow();
        }
        if (hotMusicAsyncTask != null) {
            hotMusicAsyncTask.cancel(true);
        }
        if (musicScanTextSurface != null) {
            musicScanTextSurface.reset();
        }
        if (entityBlockingQueue != null) {
            entityBlockingQueue.clear();
            entityBlockingQueue = null;
        }
    }

    private void startPlayDownThread() {
        entityBlockingQueue.clear();
        // Each call builds a fresh PlayDown on the emptied queue, so the exit flag starts false.
        playDown = new PlayDown(entityBlockingQueue);
        // The executor is shut down only by stopPlayDownThread and onDestroy; then the results
        // screen opens directly.
        if (executor.isShutdown() || executor.isTerminated()) {
            resultCheck();
        } else {
            executor.execute(playDown);
        }
    }

    private void stopPlayDownThread() {
        // The exit check stops a second call from shutting down again. shutdown does not
        // interrupt, so a PlayDown blocked in take stays there until another entity arrives or
        // onDestroy calls shutdownNow.
        if (playDown != null && !playDown.exit) {
            entityBlockingQueue.clear();
            playDown.exit = true;
            executor.shutdown();
        }
    }

    private void resultCheck() {
        // Passes on the current musicStyleItems and the splash flag, then finishes; the threads
        // are stopped in onDestroy.
        MusicStyleChooseActivity.launch(this, musicStyleItems,isFromSplash);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored when the screen was opened from the splash screen.
        if(!isFromSplash) {
            super.onBackPressed();
        }
    }

    private void initData() {
        // Also stores SR_IS_MUSIC_SCANNED as true as soon as the screen opens, before any scan
        // result exists.
        isFromSplash = getIntent().getBooleanExtra("PARA_ENTER_FROM_SPLASH", false);
        entityBlockingQueue = new SynchronousQueue<>();
        executor = Executors.newSingleThreadExecutor();
        countDownExecutor = Executors.newSingleThreadExecutor();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        sharedPreferences.edit().putBoolean("SR_IS_MUSIC_SCANNED", true).apply();
    }


    private void scanAndUpLoad() {
        if (musicScanTextSurface != null) {
            musicScanTextSurface.reset();
        }
        mSartTime = SystemClock.uptimeMillis();
        startScanAnimation();
        //重新扫描新的本地音乐
        sendBroadcast(new Intent(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? Intent.ACTION_MEDIA_SCANNER_SCAN_FILE :
                        Intent.ACTION_MEDIA_MOUNTED,
                Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        try {
            // The scan runs in doInBackground with the queue and singers list. A finished scan
            // goes on to the style lookup. A failed scan opens the choice screen with
            // musicStyleItems, which is still the empty initial list unless something set it
            // earlier.
            hotMusicAsyncTask = new HotMusicAsyncTask<Void, List<LocalMusicEntity>, List<LocalMusicEntity>>() {
                @Override
                public List<LocalMusicEntity> doInBackground() throws Exception {
                    return MediaUtil.getMusicFiles(CyraRoMusicScanActivity.this
                            , MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, entityBlockingQueue, singers);
                }

                @Override
                public void handleResult(List<LocalMusicEntity> localMusicEntities) {
                    musicScanTitle.setText(R.string.music_scan_finish);
                    uplaodLocalMusic();
                }

                @Override
                public void onError(String errorMessage) {
                    super.onError(errorMessage);
                    resultCheck();
                }
            };
            hotMusicAsyncTask.executeParallel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startScanAnimation() {
        // The runnable reposts itself every 200 ms, and nothing in this class removes it.
        musicScanStyleIcon.post(new Runnable() {
            @Override
            public void run() {
                // Advances the icon index before each frame. For example, with 5 images the order
                // is 1, 2, 3, 4, 0, 1, …; the reset happens when mCurrent reaches the count.
                mCurrent++;
                if (mCurrent == mTotalCount) {
                    mCurrent = 0;
                }

                PicassoUtil.load(CyraRoMusicScanActivity.this, Constants.IMAGE_RES_ARRAY[mCurrent]).noFade()
                        .noPlaceholder().
                        into(musicScanStyleIcon);
                musicScanStyleIcon.postDelayed(this, 200);
            }
        });
    }

    private void uplaodLocalMusic() {
        //网络顺畅去服务器请求相应类型的列表
        if (NetWorkUtils.isNetworkConnected(CyraRoMusicScanActivity.this)) {
            requestMyMusicStyles();
        } else {
            getStylesEnties(this);
        }
    }

    /**
     * Consumer side of the scan queue: it posts each taken entity's singer to the handler, and the
     * 200 ms sleep spaces out the drop-down animations.
     */
    private class PlayDown implements Runnable {
        public volatile boolean exit = false;
        private final BlockingQueue<LocalMusicEntity> queue;

        public PlayDown(BlockingQueue<LocalMusicEntity> queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            try {
                // exit is volatile so a stop from the main thread is seen here, but it is only
                // checked between takes.
                while (!exit) {
                    // take blocks until the scan hands over an entity; an interrupt from
                    // shutdownNow, during take or sleep, ends the loop through the catch.
                    sendPlayMessage(queue.take().getSinger());
                    Thread.sleep(200);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loops until interrupted, posting one COUNT_DOWN message every 500 ms; any other exception is
     * ignored and the loop continues.
     */
    public class CountDownThread implements Runnable {

        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(500);
                    Message message = new Message();
                    message.what = COUNT_DOWN;
                    handler.sendMessage(message);
                } catch (InterruptedException e) {
                    // the executor was shut down, stop counting
                    return;
                } catch (Exception e) {

                }
            }
        }
    }


    private void sendPlayMessage(String name) {
        // Null names and the literal <unknown> are dropped and never animate.
        if (!(name == null || "<unknown>".equals(name))) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_SINAGER_NAME, name);
            msg.what = START_PLAY_ANIMATION;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * Builds the singer's name and a '|' bar at the top of the screen in a column chosen from
     * position, then plays both bounce animations in parallel.
     */
    private synchronized void playDropDown(String value) {
        String title = value;
        LogUtil.e("LocalScanFragment", "Play donwn count: " + (++playDownCount));
        if (title != null) {
            Paint paint = new Paint();
            paint.setTextSize(getResources().getDimension(R.dimen.text_l));
            paint.setAntiAlias(true);
            final LinkedList<ISurfaceAnimation> animations = new LinkedList<>();
            // The name takes column position % 4 and then advances position, so the bar uses the
            // next column. With a width of 1080 (unit 270) and position 3, the name sits at x =
            // -540 + 810 + padding and the bar at -540 + 0 + padding; y is -height/2 for both.
            Text text = TextBuilder
                    .create(title)
                    .setPaint(paint).setAlpha(255)
                    .setColor(getResources().getColor(R.color.hot_music_color))
                    .setPadding(0, getResources().getDimension(R.dimen.padding_m), 0, 0)
                    .setScale(1, 1, 32)
                    .setPosition(-(ScreenUtil.sScreenWidth / 2) + unit * (position++ % 4) + getResources().getDimension(R.dimen.padding_m)
                            , -(ScreenUtil.sScreenHeight / 2))
                    .build();

            NoCompareText line = TextBuilder
                    .create("|")
                    .setPaint(paint).setAlpha(255)
                    .setColor(getResources().getColor(R.color.hot_music_color))
                    .setPadding(0, getResources().getDimension(R.dimen.padding_m), 0, 0)
                    .setScale(0.6f, 4, 32)
                    .setPosition(-(ScreenUtil.sScreenWidth / 2) + unit * (position % 4) + getResources().getDimension(R.dimen.padding_m)
                            , -(ScreenUtil.sScreenHeight / 2))
                    .buidNoCompare();

            // The name bounces for 3000 ms and the bar for 2000 ms. Each end listener detaches its
            // finished animation from the surface and drops it from the list.
            animations.add(Bounce.create(text, 3000, new BounceOut(musicScanTextSurface, text), true));
            animations.add(Bounce.create(line, 2000, new BounceOut(musicScanTextSurface, line), true));
            musicScanTextSurface.play(new Parallel(animations), new IEndListener() {
                @Override
                public void onAnimationEnd(ISurfaceAnimation animation) {
                    animation.setTextSurface(null);
                    animations.remove(animation);
                }
            });
        }
    }


    private void requestMyMusicStyles() {
        showProgressDialog();
        // The server receives the singers as a map with one key, scan_singers, sent by POST.
        HashMap<String, List<String>> singerList = new HashMap<>();
        singerList.put("scan_singers", singers);
        new HMACWrapRequest.Builder<ArrayList<MusicStyleItem>>(this,
                new TypeReference<HMACResponseEntity<ArrayList<MusicStyleItem>>>() {
                },
                getResources().getString(R.string.net_request_my_music_style))
                .setListener(new HMACRequest.Listener<ArrayList<MusicStyleItem>>() {
                    @Override
                    public void onResponse(HMACResponseEntity<ArrayList<MusicStyleItem>> response) {
                        hideProgressDialog();
                        // This replaces the list reference rather than copying into it, so the
                        // response's list object is what reaches the choice screen.
                        musicStyleItems = response.getResponseData();
                        resultCheck();
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        hideProgressDialog();
                        if (volleyError != null && volleyError.getMessage() != null) {
                            LogUtil.e(volleyError.getMessage());
                        }
                        // On any request error the bundled style list is used, so the screen still
                        // moves on.
                        getStylesEnties(CyraRoMusicScanActivity.this);
                    }
                })
                .setRequestInfo(singerList)
                .setMethod(Request.Method.POST)
                .execute();
    }

    private void getStylesEnties(Context context) {
        InputStreamReader inputReader = null;
        try {
            // Reads assets/music_styles.json line by line into one string; the dropped line breaks
            // do not matter to the JSON parser.
            inputReader = new InputStreamReader(context.getAssets().open("music_styles.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufReader.readLine()) != null)
                builder.append(line);
            inputReader.close();
            bufReader.close();
            // On an IO error the exception is only printed and resultCheck is not reached, so the
            // screen stays open.
            List<MusicStyleItem> styleItems = JSON.parseArray(builder.toString(), MusicStyleItem.class);
            // Any earlier items are discarded before the asset items are added.
            musicStyleItems.clear();
            musicStyleItems.addAll(styleItems);
            resultCheck();
            LogUtil.i("TAG",
                    builder.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
