/*
 * Keeps one shared stack of activities that callers register with addActivity and drop with
 * removeActivity. close finishes every registered activity from the oldest to the newest, logs the
 * message of any exception, and then empties the stack.
 */
package com.cynofen.app.util;

import android.app.Activity;

import com.cyraro.app.lib.util.LogUtil;

import java.util.Stack;

public class MusicScanManager {
    private static MusicScanManager ourInstance = new MusicScanManager();

    public static MusicScanManager getInstance() {
        return ourInstance;
    }

    private MusicScanManager() {
    }

    private Stack<Activity> activities = new Stack<Activity>();

    public void close() {
        // An exception from one activity is caught inside the loop, so the remaining activities
        // are still finished before the clear.
        for (Activity act : activities) {
            try {
                act.finish();
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
        activities.clear();
    }

    public void addActivity(Activity act) {
        activities.add(act);
    }

    public void removeActivity(Activity act) {
        activities.remove(act);
    }
}
