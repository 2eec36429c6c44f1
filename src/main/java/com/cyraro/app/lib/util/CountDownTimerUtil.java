/*
 * Keeps many keyed countdowns alive on one shared one-second Android CountDownTimer rather than
 * one timer each. Callers register a key with a start stamp in milliseconds and a length in
 * seconds. The seconds left are always recomputed from the wall clock through
 * DateUtil.getFinalLeftTime, so nothing is decremented per tick. Each tick walks the shared map,
 * skips disabled entries, reports the seconds left through each entry's listener, and fires the
 * finish callback and removes the entry once it reaches zero. The timer starts when the map gains
 * its first entry and is cancelled when a removal empties it.
 */
package com.cyraro.app.lib.util;

import android.os.CountDownTimer;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CountDownTimerUtil {

    /**
     * Marker meaning "report every tick" in onTickInterval; any interval of 1 or less passed to
     * addCountDownTimer becomes this value.
     */
    public static final int INTERVAL_TIME_DEFAULT = -1;

    private static CountDownTimerUtil mInstance;
    /**
     * Keyed by timeKey. A ConcurrentHashMap lets onTick remove entries while it iterates the entry
     * set without a ConcurrentModificationException.
     */
    private ConcurrentHashMap<String, CountDownInfo> mCountDownHasMap = new ConcurrentHashMap<>();
    /**
     * Integer.MAX_VALUE ms is about 24.8 days, so in practice this fires onTick every second until
     * it is cancelled; its onFinish does nothing.
     */
    private BaseCountDownTimer mBaseCountDownTimer = new BaseCountDownTimer(Integer.MAX_VALUE, 1000);

    private static final int TIME_STATE_RUNNING = 1;
    private static final int TIME_STATE_STOP = 0;

    /**
     * Records whether mBaseCountDownTimer was started, so add starts it only from the stopped
     * state and remove cancels it only while running. It begins at 0, TIME_STATE_STOP.
     */
    private int mTimerState;


    private CountDownTimerUtil() {
    }

    public static CountDownTimerUtil getInstance() {
        if (mInstance == null) mInstance = new CountDownTimerUtil();
        return mInstance;
    }

    public void addCountDownTimer(String timeKey, long timeValue, OnCountDownTimeTickListener countDownTimeTickListener) {
        addCountDownTimer(timeKey, timeValue, System.currentTimeMillis(), countDownTimeTickListener, INTERVAL_TIME_DEFAULT);
    }

    public void addCountDownTimer(String timeKey, long timeValue, OnCountDownTimeTickListener countDownTimeTickListener, int onTickInterval) {
        addCountDownTimer(timeKey, timeValue, System.currentTimeMillis(), countDownTimeTickListener, onTickInterval);
    }

    /**
     * timeStartStamp is in milliseconds and timeValue is in seconds. Re-adding an existing key
     * updates that same CountDownInfo in place, replacing its callback and re-enabling it, instead
     * of putting a new object into the map.
     */
    public void addCountDownTimer(String timeKey, long timeValue, long timeStartStamp, OnCountDownTimeTickListener countDownTimeTickListener, int onTickInterval) {
        if (TextUtils.isEmpty(timeKey)) return;

        CountDownInfo countDownTimeInfo;
        boolean canRevert = true;

        if (mCountDownHasMap.containsKey(timeKey)) {
            canRevert = false;
            countDownTimeInfo = mCountDownHasMap.get(timeKey);
        } else {
            countDownTimeInfo = new CountDownInfo();
        }
        countDownTimeInfo.setKey(timeKey);
        countDownTimeInfo.setStartTime(timeStartStamp);
        countDownTimeInfo.setLeftSecond(timeValue);
        countDownTimeInfo.setCallback(countDownTimeTickListener);
        countDownTimeInfo.setEnabled(true);

        // Intervals of 0 or 1 fall back to the default, so every tick is reported.
        if (onTickInterval > 1) {
            countDownTimeInfo.setOnTickInterval(onTickInterval);
        } else {
            countDownTimeInfo.setOnTickInterval(INTERVAL_TIME_DEFAULT);
        }

        // A start stamp 10,000 ms ago with timeValue 60 gives 60 - 10 = 50, and the listener gets
        // an immediate first tick of 50 instead of waiting a second.
        Long leftTime = DateUtil.getFinalLeftTime(countDownTimeInfo.getStartTime(), countDownTimeInfo.getLeftSecond());
        if (leftTime > 0) {
            countDownTimeInfo.onCountDownTick(leftTime);
        }

        if (canRevert) mCountDownHasMap.put(timeKey, countDownTimeInfo);

        // Only the first entry into an empty map starts the shared timer; later adds rely on it
        // already running.
        if (mCountDownHasMap.size() == 1 && mTimerState == TIME_STATE_STOP) {
            mTimerState = TIME_STATE_RUNNING;
            mBaseCountDownTimer.start();
        }
    }

    public void startCountDownTimer(String timeKey) {
        if (TextUtils.isEmpty(timeKey) || !mCountDownHasMap.containsKey(timeKey)) return;
        CountDownInfo countDownInfo = mCountDownHasMap.get(timeKey);
        // The start stamp is unchanged, so time spent stopped still counts against the countdown.
        countDownInfo.setEnabled(true);
        Long leftTime = DateUtil.getFinalLeftTime(countDownInfo.getStartTime(), countDownInfo.getLeftSecond());
        if (leftTime > 0) {
            countDownInfo.onCountDownTick(DateUtil.getFinalLeftTime(countDownInfo.getStartTime(), countDownInfo.getLeftSecond()));
        } else {
            // A countdown that ran out while stopped is finished here, because onTick skips
            // disabled entries.
            countDownInfo.mCallback.onCountDownFinish();
            removeCountDownTimer(timeKey);
        }
    }

    public void stopCountDownTimer(String timeKey) {
        if (TextUtils.isEmpty(timeKey) || !mCountDownHasMap.containsKey(timeKey)) return;
        CountDownInfo countDownInfo = mCountDownHasMap.get(timeKey);
        // This only suppresses ticks; the entry stays in the map and keeps the shared timer
        // running.
        countDownInfo.setEnabled(false);
    }

    public void removeCountDownTimer(String timeKey) {
        if (TextUtils.isEmpty(timeKey) || !mCountDownHasMap.containsKey(timeKey)) return;
        mCountDownHasMap.remove(timeKey);

        // Cancelling when the last entry leaves ends the once-a-second loop; a later add starts it
        // again.
        if (mCountDownHasMap.size() == 0 && mTimerState == TIME_STATE_RUNNING) {
            mTimerState = TIME_STATE_STOP;
            mBaseCountDownTimer.cancel();
        }
    }

    public void clearCountDownTimer() {
        mCountDownHasMap.clear();
        // Cancels and resets the state whatever it was, so the next add restarts the timer.
        mBaseCountDownTimer.cancel();
        mTimerState = TIME_STATE_STOP;
    }

    private class BaseCountDownTimer extends CountDownTimer {


        private BaseCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Only the last key found with a null callback in this pass is kept here; any others
            // are caught on later ticks.
            String destoryKey = "";
            String finishedKey = "";
            for (Map.Entry<String, CountDownInfo> entry : mCountDownHasMap.entrySet()) {
                CountDownInfo countDownTimeInfo = entry.getValue();
                // Disabled entries are neither ticked nor finished, even when their time is up.
                if (!countDownTimeInfo.isEnabled()) continue;
                Long leftTime = DateUtil.getFinalLeftTime(countDownTimeInfo.getStartTime(), countDownTimeInfo.getLeftSecond());
                if (countDownTimeInfo.getCallback() == null) {
                    destoryKey = entry.getKey();
                } else if (leftTime <= 0) {
                    finishedKey = entry.getKey();
                    countDownTimeInfo.getCallback().onCountDownFinish();
                    // ConcurrentHashMap allows removal mid-iteration; the repeat removal after the
                    // loop then finds the key gone and returns early.
                    removeCountDownTimer(finishedKey);
                } else {
                    countDownTimeInfo.onCountDownTick(leftTime);
                }
            }

            if (!TextUtils.isEmpty(destoryKey)) removeCountDownTimer(destoryKey);
            if (!TextUtils.isEmpty(finishedKey)) removeCountDownTimer(finishedKey);
        }

        @Override
        public void onFinish() {

        }
    }


    /**
     * Per-key state: start stamp in ms, length in seconds, listener, enabled flag and a counter
     * that throttles ticks when onTickInterval is set.
     */
    public class CountDownInfo {

        private String mKey;
        private Long mLeftSecond;
        private Long mStartTime;

        private int mOnTickIntervalTmpSeconds;
        private int mOnTickInterval = INTERVAL_TIME_DEFAULT;
        private OnCountDownTimeTickListener mCallback;
        private boolean mIsEnabled = true;

        public String getKey() {
            return mKey;
        }

        public void setKey(String key) {
            this.mKey = key;
        }

        public Long getLeftSecond() {
            return mLeftSecond;
        }

        public void setLeftSecond(Long leftSecond) {
            this.mLeftSecond = leftSecond;
        }

        public Long getStartTime() {
            return mStartTime;
        }

        public void setStartTime(Long starTime) {
            this.mStartTime = starTime;
        }

        public OnCountDownTimeTickListener getCallback() {
            return mCallback;
        }

        public void setCallback(OnCountDownTimeTickListener callback) {
            this.mCallback = callback;
        }

        public boolean isEnabled() {
            return mIsEnabled;
        }

        public void setEnabled(boolean enabled) {
            this.mIsEnabled = enabled;
        }

        public int getOnTickInterval() {
            return mOnTickInterval;
        }

        public void setOnTickInterval(int onTickInterval) {
            mOnTickInterval = onTickInterval;
        }

        /**
         * With interval N the counter climbs from 0 to N across calls; the call that finds it
         * equal to N reports -1 instead of the seconds left and resets it. For N = 3 the listener
         * hears -1 on every fourth call.
         */
        public void onCountDownTick(long secondsLeft) {
            if (mOnTickInterval == INTERVAL_TIME_DEFAULT) {
                mCallback.onTick(secondsLeft);
                return;
            }
            if (mOnTickIntervalTmpSeconds == mOnTickInterval) {
                if (mCallback != null) {
                    mCallback.onTick(-1);
                }
                resetInterval();
            } else {
                mOnTickIntervalTmpSeconds++;
            }
        }

        private void resetInterval() {
            mOnTickIntervalTmpSeconds = 0;
        }
    }


    /**
     * onTick receives the seconds left, or -1 from a throttled entry. onCountDownFinish runs
     * before the entry is removed.
     */
    public interface OnCountDownTimeTickListener {
        void onTick(long leftSeconds);

        void onCountDownFinish();
    }
}
