/*
 * Runs a timed local music scan screen. Once the activity exists, it broadcasts a media rescan,
 * plays a scan animation and starts a background query of external audio that is handed a
 * SynchronousQueue. A PlayDown worker takes tracks from that queue and posts each singer name to
 * the handler, which drops the name as bouncing text in one of four columns. The singer names from
 * the query result are posted to a style-identify endpoint. Success, failure or a failed query all
 * end in resultCheck, which moves to the next screen no sooner than 5 seconds after the scan
 * began. A once-a-second countdown thread enables the skip button after nine ticks.
 */
package com.cynofen.app.ui.fragment.musicscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.app.Constants;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.local.LocalMusicEntity;
import com.cyraro.app.lib.model.local.LocalMusicRequestEntity;
import com.cyraro.app.lib.model.stylecheck.StyleCheckResponseEntity;
import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.MediaUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.FontTextView;
import com.cyraro.app.lib.views.ScanProgress;
import com.cyraro.app.lib.views.textsurface.Text;
import com.cyraro.app.lib.views.textsurface.TextBuilder;
import com.cyraro.app.lib.views.textsurface.TextSurface;
import com.cyraro.app.lib.views.textsurface.animations.Bounce;
import com.cyraro.app.lib.views.textsurface.animations.BounceOut;
import com.cyraro.app.lib.views.textsurface.animations.Parallel;
import com.cyraro.app.lib.views.textsurface.interfaces.ISurfaceAnimation;
import com.cyraro.app.lib.widget.HotMusicAsyncTask;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoScanFragment;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;

public class LocalScanFragment extends CyraRoScanFragment implements View.OnClickListener {

  public static final String UPLOAD_NETWORK_MUSIC_KEY = "UPLOAD_NETWORK_MUSIC_KEY ";

  /**
   * Handler message codes: one drops a singer name, one is a countdown tick.
   */
  public static final int START_PLAY_ANIMATION = 200001;
  public static final int COUNT_DOWN = 200002;
  public static final String BUNDLE_SINAGER_NAME = "BUNDLE_SINAGER_NAME";

  @BindView(R.id.scan_progress) ScanProgress mScanProgress;
  @BindView(R.id.style_icon) ImageView mLogoImageView;
  @BindView(R.id.scan_line) View mScanLineView;
  @BindView(R.id.text_surface) TextSurface textSurface;
  @BindView(R.id.btn_skip) FontTextView btnSkip;

  /**
   * Column width for the dropped names, a quarter of the screen; with a 1080 px screen unit is
   * 270, giving column offsets 0, 270, 540 and 810.
   */
  private int unit = ScreenUtil.sScreenWidth / 4;
  private long mSartTime = 0;
  private int mCurrent = 0;
  /**
   * Number of logo images cycled during the scan; mCurrent indexes into them.
   */
  private int mTotalCount = Constants.IMAGE_RES_ARRAY.length;
  private PlayDown playDown;
  private HotMusicAsyncTask hotMusicAsyncTask;
  private ObjectAnimator mTranslationAnimator;

  private BlockingQueue<LocalMusicEntity> entityBlockingQueue;
  private int playDownCount = 0;
  private ExecutorService executor;
  private ExecutorService countDownExecutor;
  private StyleCheckResponseEntity mResponseEntity;
  /**
   * Grows by one for each dropped name and is taken mod 4 to pick its column.
   */
  private volatile int position = 0;
  /**
   * Countdown ticks left before skip is enabled; it reaches -1 on the ninth tick.
   */
  private volatile int skip_enable_count = 8;

  /**
   * The no-argument Handler binds to the looper of the thread that constructs the fragment, so the
   * worker threads' messages run there, where views are touched.
   */
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case START_PLAY_ANIMATION:
          if (isFragmentActive()) {
            playDropDown(msg.getData().getString(BUNDLE_SINAGER_NAME));
          }
          break;
        case COUNT_DOWN:
          if (isFragmentActive()) {
            // Starting from 8, the ninth tick makes the count -1, which ends the countdown.
            skip_enable_count--;
            if (skip_enable_count < 0) {
              //stop executor
              if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
                // shutdownNow interrupts CountDownThread's sleep, and its InterruptedException
                // branch returns.
                countDownExecutor.shutdownNow();
              }
              if (null != btnSkip) {
                AnimatorUtil.fadeView(btnSkip, 0);
                // The click listener is attached only here, so taps on skip before the countdown
                // ends do nothing.
                btnSkip.setOnClickListener(LocalScanFragment.this);
              }
            }
          }
          break;
      }
    }
  };

  public LocalScanFragment() {
  }

  /**
   * Sends one COUNT_DOWN message per second until its thread is interrupted.
   */
  public class CountDownThread implements Runnable {

    @Override public void run() {
      while (true) {
        try {
          Thread.sleep(1000);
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

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_local_scan, container, false);
    ButterKnife.bind(this, view);
    // Starts full at 360, the same value the scan animation counts down from.
    mScanProgress.setProgress(360);
    return view;
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onStop() {
    super.onStop();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // shutdownNow interrupts PlayDown if it is blocked in take or sleeping, which ends its loop.
    if (executor != null) {
      executor.shutdownNow();
    }
    if (countDownExecutor != null && !countDownExecutor.isShutdown()) {
      countDownExecutor.shutdownNow();
    }

    if (hotMusicAsyncTask != null) {
      hotMusicAsyncTask.cancel(true);
    }

    if (null != textSurface) {
      textSurface.reset();
    }

    if (null != entityBlockingQueue) {
      entityBlockingQueue.clear();
      entityBlockingQueue = null;
    }
  }

  private void initData() {
    // A SynchronousQueue holds nothing: each put waits for PlayDown's take, so the producer is
    // paced by the consumer's 200 ms sleep.
    entityBlockingQueue = new SynchronousQueue<>();
    executor = Executors.newSingleThreadExecutor();
    countDownExecutor = Executors.newSingleThreadExecutor();
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Must run before the countdown and PlayDown start below, since both use these executors and
    // the queue.
    initData();

    // The scan starts 300 ms later on the view's thread; startScanAnimation reads the logo and
    // scan-line sizes at that point.
    mScanProgress.postDelayed(new Runnable() {
      @Override public void run() {
        scanAndUpLoad();
      }
    }, 300);

    countDownExecutor.execute(new CountDownThread());
    startPlayDownThread();
  }

  private void scanAndUpLoad() {
    if (null != textSurface) {
      textSurface.reset();
    }

    if (!isFragmentActive()) {
      return;
    }

    // resultCheck measures elapsed time from here to hold the screen for at least 5 seconds.
    mSartTime = SystemClock.uptimeMillis();
    startScanAnimation();
    // On KitKat and later a file-scan intent is sent for the storage root; on older releases a
    // media-mounted intent is sent instead.
    getActivity().sendBroadcast(new Intent(
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? Intent.ACTION_MEDIA_SCANNER_SCAN_FILE : Intent.ACTION_MEDIA_MOUNTED,
        Uri.parse("file://" + Environment.getExternalStorageDirectory())));

    try {
      hotMusicAsyncTask = new HotMusicAsyncTask<Void, List<LocalMusicEntity>, List<LocalMusicEntity>>() {

        @Override public List<LocalMusicEntity> doInBackground() throws Exception {
          return MediaUtil.getMusicFiles(getActivity(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, entityBlockingQueue);
        }

        @Override public void handleResult(List<LocalMusicEntity> localMusicEntities) {
          // A null result uploads an empty name array, so the flow still reaches resultCheck
          // through the request.
          int count = localMusicEntities == null ? 0 : localMusicEntities.size();
          String[] nameArray = new String[count];
          for (int i = 0; i < count; i++) {
            nameArray[i] = localMusicEntities.get(i).getSinger();
          }

          uplaodLocalMusic(nameArray);
        }

        @Override
        public void onError(String error) {
          super.onError(error);

          // When the query fails, no upload is made and the screen still advances after the
          // 5-second minimum.
          resultCheck();

        }
      };
      hotMusicAsyncTask.executeParallel();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void startScanAnimation() {
    // The progress ring drains from 360 to 0 over 5000 ms, the same span resultCheck waits for.
    ObjectAnimator animator = ObjectAnimator.ofInt(mScanProgress, "progress", 360, 0);
    animator.setDuration(5000);

    // The scan line sweeps the logo's height plus its own height; for example, a 200 px logo and a
    // 4 px line give 204 px, travelled each way in 1 s, forever.
    int distance = mLogoImageView.getBottom() - mLogoImageView.getTop() + mScanLineView.getHeight();
    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(mScanLineView, "translationY", 0, distance);
    mTranslationAnimator = translationAnimator;
    translationAnimator.setRepeatMode(ValueAnimator.REVERSE);
    translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    translationAnimator.setDuration(1000);
    // The line is made visible only once the sweep starts.
    translationAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        mScanLineView.setVisibility(View.VISIBLE);
      }
    });
    AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    translationAnimator.setInterpolator(interpolator);

    // Cycle through the logo images every 200 ms while the fragment is active
    mLogoImageView.post(new Runnable() {
      @Override public void run() {
        if (isFragmentActive()) {
          mCurrent++;
          // Wraps after the last image. With 5 images the shown indices are 1, 2, 3, 4, 0, 1, …
          if (mCurrent == mTotalCount) {
            mCurrent = 0;
          }
          PicassoUtil.load(getActivity(), Constants.IMAGE_RES_ARRAY[mCurrent]).noFade().noPlaceholder().into(mLogoImageView);
          // This runnable reschedules itself every 200 ms and stops once the fragment is no longer
          // active.
          mLogoImageView.postDelayed(this, 200);
        }
      }
    });

    animator.start();
    translationAnimator.start();
  }

  private void uplaodLocalMusic(final String[] params) {
    if (isFragmentActive()) {
      LocalMusicRequestEntity requestEntity = new LocalMusicRequestEntity(params);
      new HMWrapRequest.Builder<StyleCheckResponseEntity>(getActivity(),
          new TypeReference<ResponseEntity<StyleCheckResponseEntity>>() {
          }, "/music_style_identify")
          .setListener(new HMBaseRequest.Listener<StyleCheckResponseEntity>() {
            @Override public void onResponse(ResponseEntity<StyleCheckResponseEntity> response) {
              if (!isFragmentActive()) {
                return;
              }
              // Null response data leaves mResponseEntity unchanged, so the next screen may
              // receive null.
              if (null != response.getResponseData()) {
                mResponseEntity = response.getResponseData();
              }
              resultCheck();
            }
          })
          .setErrorListener(new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError volleyError) {
              resultCheck();
            }
          })
          .setRequestInfo(requestEntity)
          .execute(UPLOAD_NETWORK_MUSIC_KEY);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_skip:
        // The next screen is shown first, then PlayDown is told to stop.
        switchToNext(3, mResponseEntity);
        stopPlayDownThread();
        break;
      default:
    }
  }

  private void resultCheck() {
    // Elapsed scan time. For example, an answer at 1800 ms waits 3200 ms more, while one at 6000
    // ms switches at once without the active check.
    long mEndTime = SystemClock.uptimeMillis() - mSartTime;
    if (mEndTime > 5000) {
      switchToNext(3, mResponseEntity);
    } else {
      if (!isFragmentActive()) {
        return;
      }
      mScanProgress.postDelayed(new Runnable() {
        @Override public void run() {
          if (isFragmentActive()) {
            switchToNext(3, mResponseEntity);
          }
        }
      }, 5000 - mEndTime);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The sweep repeats forever, so it is cancelled here along with the view.
    if (mTranslationAnimator != null) {
      mTranslationAnimator.cancel();
    }
  }

  private void startPlayDownThread() {
    // Runs PlayDown on the single-thread executor; if that executor is already shut down, it goes
    // straight to resultCheck.
    entityBlockingQueue.clear();
    playDown = new PlayDown(entityBlockingQueue);

    if (!executor.isShutdown() && !executor.isTerminated()) {
      executor.execute(playDown);

    } else {
      resultCheck();
    }
  }

  private void stopPlayDownThread() {
    // The exit flag is checked only between items. shutdown lets the running task finish, so a
    // PlayDown blocked in take stays there until an item arrives or onDestroy interrupts it.
    if (null != playDown && !playDown.exit) {
      entityBlockingQueue.clear();
      playDown.exit = true;
      executor.shutdown();
    }
  }

  private class PlayDown implements Runnable {

    private final BlockingQueue<LocalMusicEntity> queue;
    public volatile boolean exit = false;

    public PlayDown(BlockingQueue<LocalMusicEntity> queue) {
      this.queue = queue;
    }

    @Override public void run() {
      try {
        while (!exit) {
          // Blocks until the scan hands over the next track.
          LocalMusicEntity item = queue.take();
          sendPlayMessage(item.getSinger());
          // This 200 ms pause spaces the drops and, through the SynchronousQueue, holds back the
          // producer too.
          Thread.sleep(200);
        }
      } catch (InterruptedException e) {
        // Reached when shutdownNow in onDestroy interrupts take or sleep, which ends the worker.
        e.printStackTrace();
      }
    }
  }

  private void sendPlayMessage(String singerName) {
    // Skips null singers and the "<unknown>" placeholder that MediaStore uses for missing artists.
    if (singerName != null && !"<unknown>".equals(singerName)) {
      Message messtage = new Message();
      Bundle params = new Bundle();
      params.putString(BUNDLE_SINAGER_NAME, singerName);
      messtage.what = START_PLAY_ANIMATION;
      messtage.setData(params);
      handler.sendMessage(messtage);
    }
  }

  /**
   * Runs on the handler's thread; the counter only feeds the log line.
   */
  private synchronized void playDropDown(String singerName) {
    LogUtil.e("LocalScanFragment", "Play donwn count: " + (++playDownCount));
    if (null != singerName && isFragmentActive()) {
      Paint p = new Paint();
      p.setTextSize(getResources().getDimension(R.dimen.text_l));
      p.setAntiAlias(true);
      LinkedList<ISurfaceAnimation> animationList = new LinkedList<>();
      Text text = TextBuilder.create(singerName).setPaint(p).setAlpha(255).setColor(Color.WHITE)
          .setPadding(0, getResources().getDimension(R.dimen.padding_m), 0, 0)
          .setScale(1f, 32)
          .setPosition(-(ScreenUtil.sScreenWidth / 2) + unit * (position++ % 4) + getResources().getDimension(R.dimen.padding_m),
              -(ScreenUtil.sScreenHeight / 2))
          .build();

      // Each name gets one 3000 ms bounce ending in BounceOut, played as a one-item Parallel.
      Bounce bounce = Bounce.create(text, 3000, new BounceOut(textSurface, text), true);
      animationList.add(bounce);
      textSurface.play(new Parallel(animationList));
    }
  }
}
