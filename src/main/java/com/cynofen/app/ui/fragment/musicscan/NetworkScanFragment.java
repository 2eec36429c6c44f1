/*
 * Plays an animated scan while a request sends the user id to /ttpod_identify, then moves to step
 * 3 with the StyleCheckResponseEntity it got. Three hundred milliseconds after the activity is
 * created, requestService records a start time. It then starts a 5-second ring countdown, a scan
 * line bouncing over the logo and a logo slideshow that changes every 200 ms, and sends the
 * request. Success and failure both go through resultCheck, which waits until at least 5000 ms
 * have passed since the start before calling switchToNext.
 */
package com.cynofen.app.ui.fragment.musicscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.cyraro.app.lib.model.stylecheck.StyleCheckResponseEntity;
import com.cyraro.app.lib.model.ttdt.TTDTUserEntity;
import com.cyraro.app.lib.model.ttdt.TTpodLoginRequestEntity;
import com.cyraro.app.lib.views.ScanProgress;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoScanFragment;

public class NetworkScanFragment extends CyraRoScanFragment {
    /**
     * Key passed to execute when the identify request is sent.
     */
    private static final String UPLAOD_LOCAL_MUSIC_KEY = "UPLAOD_LOCAL_MUSIC_KEY ";
    @BindView(R.id.scan_progress)
    ScanProgress mScanProgress;
    @BindView(R.id.style_icon)
    ImageView mLogoImageView;
    @BindView(R.id.scan_line)
    View mScanLineView;
    private TTDTUserEntity mTTDTUserEntity;
    /**
     * uptimeMillis when the scan started; resultCheck measures elapsed time from it.
     */
    private long mSartTime = 0;
    /**
     * Index into Constants.IMAGE_RES_ARRAY of the logo now shown; it wraps back to 0 when it
     * reaches mTotalCount.
     */
    private int mCurrent = 0;
    private int mTotalCount = Constants.IMAGE_RES_ARRAY.length;
    /**
     * Stays null unless a response arrives with data, and is passed to switchToNext as it is.
     */
    private StyleCheckResponseEntity mResponseEntity;
    /**
     * Kept so that onDestroyView can stop the endlessly repeating scan line.
     */
    private ObjectAnimator mTranslationYAnim;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_scan, container, false);
        ButterKnife.bind(this, view);
        // Shows the ring full at 360 until the countdown animates it down to 0.
        mScanProgress.setProgress(360);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must hold a TTDTUserEntity under this key, because requestService sends its
        // id.
        mTTDTUserEntity = (TTDTUserEntity) getArguments().getSerializable("PARA_FRAG_ARGUMENTS_KEY");
        // Starts the scan on the main thread 300 ms later; startScanAnimation reads view sizes at
        // that point.
        mScanProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestService();
            }
        }, 300);

    }

    private void requestService() {
        // The delayed callback may run after the fragment has left, and in that case nothing
        // starts.
        if (isFragmentActive()) {
            mSartTime = SystemClock.uptimeMillis();
            startScanAnimation();
            new HMWrapRequest.Builder<>(getActivity(),
                    new TypeReference<ResponseEntity<StyleCheckResponseEntity>>() {
                    },
                    "/ttpod_identify").setListener(new HMBaseRequest
                    .Listener<StyleCheckResponseEntity>() {
                @Override
                public void onResponse(ResponseEntity<StyleCheckResponseEntity> result) {
                    if (isFragmentActive()) {
                        // A response with no data leaves mResponseEntity as it was, so step 3
                        // receives null.
                        if (result.getResponseData() != null) {
                            mResponseEntity = result.getResponseData();
                        }
                        resultCheck();
                    }
                }
            }).setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (isFragmentActive()) {
                        // An error also goes on to step 3, with mResponseEntity still null.
                        resultCheck();
                    }
                }
            }).setRequestInfo(new TTpodLoginRequestEntity(mTTDTUserEntity.getId())).execute(UPLAOD_LOCAL_MUSIC_KEY);
        }

    }

    private void startScanAnimation() {
        // The ring counts down from 360 to 0 over 5000 ms, the same as the minimum wait in
        // resultCheck.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mScanProgress, "progress", 360, 0);
        objectAnimator.setDuration(5000);
        // The line travels the logo's height plus its own height. For example, a 200 px logo and a
        // 4 px line give 204.
        int translationY = mLogoImageView.getBottom() - mLogoImageView.getTop() + mScanLineView.getHeight();
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mScanLineView, "translationY", 0f, translationY);
        mTranslationYAnim = translationYAnim;
        // REVERSE with INFINITE makes the line sweep down and back up each second until it is
        // cancelled.
        translationYAnim.setRepeatMode(ValueAnimator.REVERSE);
        translationYAnim.setRepeatCount(ValueAnimator.INFINITE);
        translationYAnim.setDuration(1000);
        translationYAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mScanLineView.setVisibility(View.VISIBLE);
            }
        });
        translationYAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mLogoImageView.post(new Runnable() {
            @Override
            public void run() {
                if (isFragmentActive()) {
                    // The index advances before the first image is shown. With 10 images, index 9
                    // becomes 10, which equals mTotalCount and resets to 0.
                    mCurrent = mCurrent + 1;
                    if (mCurrent == mTotalCount) {
                        mCurrent = 0;
                    }
                    PicassoUtil.load(getActivity(), Constants.IMAGE_RES_ARRAY[mCurrent]).noFade().noPlaceholder().into(mLogoImageView);
                    // Posts itself again every 200 ms; the loop stops only when isFragmentActive
                    // returns false.
                    mLogoImageView.postDelayed(this, 200);
                }
            }
        });
        objectAnimator.start();
        translationYAnim.start();
    }

    @Override
    public void onDestroyView() {
        if (mTranslationYAnim != null) {
            // Cancelling stops the infinite repeat, which would otherwise keep moving the line
            // after the view is destroyed.
            mTranslationYAnim.cancel();
            mTranslationYAnim = null;
        }
        super.onDestroyView();
    }

    private void resultCheck() {
        long duration = SystemClock.uptimeMillis() - mSartTime;
        // For example, a reply after 1200 ms waits 3800 ms more, while a reply after 6000 ms
        // switches at once.
        if (duration > 5000) {
            switchToNext(3, mResponseEntity);
        } else {
            mScanProgress.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the fragment may leave during the wait.
                    if (isFragmentActive()) {
                        switchToNext(3, mResponseEntity);
                    }
                }
            }, 5000 - duration);
        }

    }


}
