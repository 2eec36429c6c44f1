/*
 * Draws a bitmap from the styled attributes at the view's centre and spins it about that centre,
 * one full turn per duration. start records a start time, and the runnable invalidates and reposts
 * itself while processing, so each onDraw converts elapsed uptime into an angle and applies only
 * the change since the previous frame to a shared Matrix. pause stops reposting; a later start
 * turns the paused interval into degrees held in mTmpDegree, which onDraw subtracts so the spin
 * resumes where it stopped. In count mode the angle is capped at the configured number of turns,
 * progress is reported as a 0 to 1 fraction, and reaching the cap pauses and calls onEnded. reset
 * clears the timing and draws the bitmap centred again.
 */
package com.cyraro.app.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.cyraro.app.lib.R;

/**
 * Circling Processing View
 * @ClassName IndeterminateProgressBar
 */
public class IndeterminateProgressBar extends View {
    
    /**
     * Callback Listener
     * @ClassName Listener
     */
    public interface Listener {
        /**
         * Progress Change Callback
         * @param processCurrent
         * 			current process 0f-1f
         */
        void onPrecess(float processCurrent);
        
        /**
         * Task finished
         */
        void onEnded();
    }
    
    /** Process mode repeat */
    public static final int PROGRESS_MODE_REPEAT = 16;
    
    /** Process mode counting a fixed number of rounds */
    public static final int PROGRESS_MODE_COUNT = 17;
    
    /** Default duration */
    public static final int PROGRESS_DEFAULT_DURATION = 3000;
    
    /** Process mode */
    private int mMode = PROGRESS_MODE_REPEAT;
    
    /** Process rounding duration */
    private long mDuration = PROGRESS_DEFAULT_DURATION;
    
    /** Icon */
    private Bitmap mProgressBitmap = null;
    
    /** Matrix Transform */
    private Matrix mRotateMatrix = null;
    
    /** Paint*/
    private Paint mRotatePaint = null;
    
    /** Callback Listener */
    private Listener mListener = null;
    
    /** Relative total rotation degrees */
    private int mGlobalDegree = 0;
    
    /** Process Starting Time */
    private long mStartTime = 0;
    
    /** Last drawed time */
    private long mPauseTime = 0;
    
    /** Pause time accumulated degree */
    private float mTmpDegree = 0;
    
    /** Last rotation degree */
    private float mLastDegree = 0;
    
    /** Current progress */
    private float mProcess;
    
    /** Is processing? */
    private boolean mIsProcessing = false;
    
    /** Processing mRunner */
    private Runnable mRunner = new Runnable() {
        
        // Each run requests one redraw; reposting through post keeps one redraw per message-loop
        // pass until pause or reset clears mIsProcessing.
        @Override
        public void run() {
            invalidate();
            if (mIsProcessing) {
                post(this);
            }
        }
    };

    /**
     * Constructor
     */
    public IndeterminateProgressBar(Context context) {
        this(context, null);
    }
    
    /**
     * Constructor
     * @param context
     * @param attrs
     */
    public IndeterminateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public IndeterminateProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndeterminateProgressBar, defStyle, 0);
        mDuration = typedArray.getInteger(R.styleable.IndeterminateProgressBar_duration, PROGRESS_DEFAULT_DURATION);
        Drawable progressDrawable = typedArray.getDrawable(R.styleable.IndeterminateProgressBar_progressDawable);
        mMode = typedArray.getInt(R.styleable.IndeterminateProgressBar_progressMode, PROGRESS_MODE_REPEAT);
        int repeatCount = typedArray.getInt(R.styleable.IndeterminateProgressBar_progressCount, 0);
        // The count-mode limit in degrees, e.g. a count of 2 gives 720.
        mGlobalDegree = repeatCount * 360;
        // Only a BitmapDrawable supplies the bitmap; any other drawable leaves mProgressBitmap
        // null.
        if (progressDrawable != null && progressDrawable instanceof BitmapDrawable) {
            mProgressBitmap = ((BitmapDrawable)progressDrawable).getBitmap();
        }
        typedArray.recycle();
        mRotateMatrix = new Matrix();
    }
    
    /**
     * Set Callback Listener
     * @param listener
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }
    
    /**
     * Start Processing
     */
    public void start() {
        if (mStartTime == 0) {
            mStartTime = SystemClock.uptimeMillis();
        }
        // mPauseTime holds the last frame's time, so this turns the gap since then into degrees;
        // e.g. a 1500 ms gap with a 3000 ms duration adds 180.
        if (mPauseTime > 0) {
            long tmpTime = SystemClock.uptimeMillis() - mPauseTime;
            mTmpDegree = mTmpDegree + tmpTime*360f/mDuration;
        }
        mIsProcessing = true;
        mRunner.run();
    }
    
    /**
     * Reset Process
     */
    public void reset() {
        removeCallbacks(mRunner);
        mStartTime = 0;
        mPauseTime = 0;
        mTmpDegree = 0;
        mLastDegree = 0;
        // A fresh matrix drops the accumulated rotation, and with mStartTime now 0 the run below
        // redraws the bitmap centred without reposting.
        mRotateMatrix = new Matrix();
        mIsProcessing = false;
        mRunner.run();
    }
    
    /**
     * Pause
     */
    public void pause() {
        mIsProcessing = false;
        removeCallbacks(mRunner);
    }
    
    /**
     * Restart Process
     */
    public void restart() {
        reset();
        start();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        boolean isEnd = false;
        long startTime = mStartTime;
        Matrix matrix = mRotateMatrix;
        // Before start, mStartTime is 0 and only the else branch runs; later rotations build on
        // the translation it set.
        if (mStartTime > 0) {
            float lastDegree = mLastDegree;
            float rotateX = (getRight() - getLeft())/2f;
            float rotateY = (getBottom() - getTop())/2f;
            long duration = mDuration;
            long lastDrawTime = SystemClock.uptimeMillis();
            long stepTime = lastDrawTime - startTime;
            // Elapsed time scaled to degrees: 1500 ms into a 3000 ms duration gives 180.
            float deg = stepTime*360f/duration;
            if (mTmpDegree > 0) {
                deg = deg - mTmpDegree;
            }
            if (mMode == PROGRESS_MODE_COUNT) {
                // E.g. with a 720-degree limit, a raw 900 degrees is clamped to 720, progress
                // becomes 1.0 and isEnd is set.
                if (deg > mGlobalDegree) {
                    deg = mGlobalDegree;
                    isEnd = true;
                }
                mProcess = deg / mGlobalDegree;
                if (mListener != null) {
                    mListener.onPrecess(mProcess);
                }
            }
            // The matrix is rotated incrementally, so only the change from the previous frame's
            // angle is applied; e.g. last 350 and now 10 rotates by 20.
            deg = deg % 360;
            float matrixRota = deg;
            if (deg >= lastDegree) {
                matrixRota = deg - lastDegree;
            } else {
                // When the angle wraps, the remaining part of the old turn is added to the new angle.
                matrixRota = 360 - lastDegree + deg;
            }
            matrix.postRotate(matrixRota, rotateX, rotateY);
            // The stored angle and time let the next frame compute its delta and let start measure
            // a pause.
            mLastDegree = deg;
            mPauseTime = lastDrawTime;
        } else {
            // Offsets so the bitmap's centre lands on the view's centre; e.g. a 100-wide view and
            // 40-wide bitmap give 30.
            float translateX = (getRight() - getLeft())/2f - mProgressBitmap.getWidth()/2f;
            float translateY = (getBottom() - getTop())/2f - mProgressBitmap.getHeight()/2f;
            matrix.setTranslate(translateX, translateY);
        }
        final Paint paint = mRotatePaint;
        canvas.drawBitmap(mProgressBitmap, matrix, paint);
        super.onDraw(canvas);
        // Pausing and notifying come after the bitmap is drawn, so the final frame at the full
        // angle is shown.
        if (isEnd) {
            pause();
            if (mListener != null) {
                mListener.onEnded();
            }
        }
    }
}
