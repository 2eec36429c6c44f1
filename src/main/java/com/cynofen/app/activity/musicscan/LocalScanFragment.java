/*
 * Runs the local music scan screen. It animates a progress ring, a sweeping line and a cycling
 * style icon, asks the media scanner to rescan external storage, reads a music list on a
 * background task and uploads the singer names for style identification. Control goes from d to
 * startScan, then to collectSingers and uploadSingers. Both request outcomes end in
 * checkMinimumDelay, which uses lastScanTime to hold the screen for five seconds before handing
 * styleCheckResult to switchFragmentWithData.
 */
package com.cynofen.app.activity.musicscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HotMusicRequest;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.local.LocalMusicEntity;
import com.cyraro.app.lib.model.local.LocalMusicRequestEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckResponseEntity;
import com.cyraro.app.lib.util.MediaUtil;
import com.cyraro.app.lib.views.ScanProgress;
import com.cyraro.app.lib.widget.HotMusicAsyncTask;
import com.cynofen.app.R;
import com.cynofen.app.base.BaseScanFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LocalScanFragment extends BaseScanFragment {

    ScanProgress scanProgress;

    ImageView logoImageView;

    View scanLineView;

    /**
     * Holds null until a response carries data. checkMinimumDelay passes on whatever it holds, so
     * an error or an empty response moves on with null or an earlier result.
     */
    StyleCheckResponseEntity styleCheckResult;

    /**
     * Uptime in milliseconds when the current scan began; it is 0 until startScan runs.
     */
    private long lastScanTime = 0;

    private void startAnimations() {
        // Counts the ring down from 360 to 0 over the same five seconds that checkMinimumDelay
        // enforces. The start value matches the 360 set in onCreateView.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(scanProgress, "progress", 360, 0);
        progressAnimator.setDuration(5000);

        // The sweep distance is the logo's height plus the line's own height; for example, a 240
        // px logo and a 6 px line give 246 px.
        int translationY = logoImageView.getBottom() - logoImageView.getTop() + scanLineView.getHeight();

        ObjectAnimator scanLineAnimator = ObjectAnimator.ofFloat(scanLineView, "translationY", 0, translationY);
        // Each one-second pass reverses, so the line moves down and back up with no end until the
        // repeat listener cancels it.
        scanLineAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        scanLineAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scanLineAnimator.setDuration(1000);

        scanLineAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                scanLineView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Checked at every repeat, so the endless sweep stops within one pass after P()
                // turns false.
                if (!P()) {
                    animation.cancel();
                }
            }
        });

        scanLineAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Cycles through the style icons every 200 ms while the fragment is attached.
        logoImageView.post(new Runnable() {
            // index is advanced before each load, so the first icon shown is at position 1. With 5
            // icons the order is 1, 2, 3, 4, 0, 1.
            int index = 0;
            int count = MusicScanActivity.STYLE_ICONS.length;

            @Override
            public void run() {
                if (P()) {
                    index++;
                    if (index == count) {
                        index = 0;
                    }
                    Picasso.with(getActivity()).load(MusicScanActivity.STYLE_ICONS[index]).c().a().into(logoImageView);
                    // The runnable reposts itself only while P() holds, so the cycle ends on the
                    // first run after P() turns false.
                    logoImageView.postDelayed(this, 200);
                }
            }
        });

        progressAnimator.start();
        scanLineAnimator.start();
    }

    final void checkMinimumDelay() {
        // The scan screen stays visible for at least five seconds.
        long now = SystemClock.uptimeMillis();
        // Example: a response 2000 ms after the scan began gives a delay of 2000, so the switch is
        // posted 3000 ms later. At exactly 5000 the else branch runs with zero delay.
        long delay = now - lastScanTime;
        if (delay > 5000) {
            switchFragmentWithData(3, styleCheckResult);
        } else {
            scanProgress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again after the wait, because P() may have turned false in the
                    // meantime.
                    if (P()) {
                        switchFragmentWithData(3, styleCheckResult);
                    }
                }
            }, 5000 - delay);
        }
    }

    final void startScan() {
        if (P()) {
            // Recorded before any other work, so the five-second minimum counts from the start of
            // the animations.
            lastScanTime = SystemClock.uptimeMillis();
            startAnimations();

            // From API 19 on, apps may no longer send ACTION_MEDIA_MOUNTED, so newer systems get a
            // scan-file request for the storage root instead.
            if (Build.VERSION.SDK_INT >= 19) {
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } else {
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }

            new HotMusicAsyncTask() {

                @Override
                public Object runInBackground() {
                    return queryLocalMusic();
                }

                @Override
                public void onResult(Object param) {
                    // The unchecked cast relies on runInBackground returning the list from
                    // queryLocalMusic.
                    collectSingers((List<LocalMusicEntity>) param);
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                }

                public void collectSingers(List<LocalMusicEntity> result) {
                    // A null list counts as empty, and the resulting empty array is still
                    // uploaded.
                    int valueSize = result == null ? 0 : result.size();
                    String[] batchRequestParams = new String[valueSize];
                    for (int i = 0; i < valueSize; i++) {
                        LocalMusicEntity entity = result.get(i);
                        String singer = entity.getSinger();

                        // One entry per song, in list order. Repeated or null singers are kept as
                        // they are.
                        batchRequestParams[i] = singer;
                    }
                    uploadSingers(batchRequestParams);
                }

                public List<LocalMusicEntity> queryLocalMusic() {
                    return MediaUtil.getMusicList(getActivity(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                }
            }.start(new Void[0]);
        }
    }

    private void uploadSingers(String[] params) {
        if (P()) {
            LocalMusicRequestEntity entity = new LocalMusicRequestEntity(params);

            new HotMusicRequest.Builder<>(
                    getActivity(),
                    new TypeReference<ResponseEntity<StyleCheckResponseEntity>>() {
                    },
                    "http://mobile.musicapp.example/api/v1/music_style_identify")
                    .setListener(new HotMusicRequest.Listener<StyleCheckResponseEntity>() {
                        @Override
                        public void onResponse(ResponseEntity<StyleCheckResponseEntity> stringResponseEntity) {
                            if (P()) {
                                // A response without data leaves the earlier result in place but
                                // still moves on.
                                if (stringResponseEntity.getResponseData() != null) {
                                    styleCheckResult = stringResponseEntity.getResponseData();
                                }
                                checkMinimumDelay();
                            }
                        }
                    })
                    .setErrorListener(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Failures also go through checkMinimumDelay, so the screen moves on
                            // even when identification fails.
                            checkMinimumDelay();
                        }
                    })
                    .setExtra(entity)
                    .sendWithTag("UPLOAD_NETWORK_MUSIC_KEY ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_local_scan, container, false);
        ButterKnife.inject(this, rootView);

        // Starts the ring full so that it matches the animator's first value.
        scanProgress.setProgress(360);

        return rootView;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        // startScan runs 300 ms later through scanProgress's message queue, after super.d has
        // returned.
        scanProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        }, 300);
    }
}
