/*
 * Text view that counts up or down to a number by animating an integer. The constructors load an
 * asset font and build one reusable ValueAnimator whose updates render each intermediate integer,
 * passed through the optional format string. setIncreasingText sets the animator's range and a
 * duration proportional to the distance, records the target as the current count, and starts the
 * animation after a short delay; a later call cancels any animation still running.
 */
package com.cyraro.app.lib.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

/**
 * The TextView contains a increasing counter
 * @ClassName IncreaseCounterTextView
 */
public class IncreaseCounterTextView extends TextView {
    
    private static final int POST_DELAY = 100;
    
    private static final int DEFAULT_CELL_DURATION = 100;
    
    private static final int MAX_DURATION = 1500;
    
    private int mCount = 0;
    
    private ValueAnimator mValueAnimator;
    
    private String mFormatString;
    
    
    public IncreaseCounterTextView(Context context) {
        super(context);
        init();
    }
    
    public IncreaseCounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public IncreaseCounterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public int getCount() {
        return mCount;
    }
    
    public void setCount(int count) {
        mCount = count;
    }
    
    public void setFormatString(String formatString) {
        this.mFormatString = formatString;
    }
    
    public String getFormatString() {
        return mFormatString;
    }
    
    private void init() {
        setAssertFont("fonts/DIN-Regular.otf");
        // The range is replaced by setIntValues before each start; the accelerate interpolator
        // makes the count speed up toward its target.
        mValueAnimator = ValueAnimator.ofInt(0);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setIncreasingText(animation.getAnimatedValue());
            }
        });
        mValueAnimator.setInterpolator(new AccelerateInterpolator());
    }
    
    private void setAssertFont(String familyName) {
        if (!TextUtils.isEmpty(familyName)) {
            AssetManager assetManager = getContext().getAssets();
            Typeface typeface = Typeface.createFromAsset(assetManager, familyName);
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
    
    private void setIncreasingText(Object value) {
        if (!TextUtils.isEmpty(mFormatString)) {
            // The value is passed as a String, so the format needs a %s-style placeholder; e.g.
            // "%s pts" with 12 shows "12 pts".
            setText(String.format(mFormatString, String.valueOf(value)));
        } else {
            setText(String.valueOf(value));
        }
    }
    
    public void setIncreasingText(int target) {
        // Starts from the last recorded count, which is already the previous target even if that
        // animation has not finished.
        setIncreasingText(mCount, target);
    }
    
    public void setIncreasingText(int start, int target) {
        // An equal start and target changes neither the text nor mCount.
        if (start == target) {
            return;
        }
        // The (Object) cast below selects the private display overload rather than the public int
        // one, which would start another animation.
        if (mValueAnimator.isRunning() || mValueAnimator.isStarted()) {
            mValueAnimator.cancel();
        }
        // show the start value until the animation begins
        setIncreasingText((Object) start);
        mValueAnimator.setIntValues(start, target);
        // 100 ms per step, capped at 1500 ms: 0 to 5 runs 500 ms, while 0 to 40 would be 4000 ms
        // and is cut to 1500 ms.
        int duration = Math.abs(target - start) * DEFAULT_CELL_DURATION;
        mValueAnimator.setDuration(duration > MAX_DURATION ?
                MAX_DURATION : duration);
        mCount = target;
        postDelayed(new Runnable() {
            
            @Override
            public void run() {
                mValueAnimator.start();
            }
        }, POST_DELAY);
    }
}
