/*
 * Holds its own process-wide stack of activities, separate from AccountManager's, so this group
 * can be finished together. Callers register and unregister each activity. close finishes every
 * one still held, logging exceptions so the rest still finish, and then clears the stack.
 */
package com.cynofen.app.util;

import android.app.Activity;

import com.cyraro.app.lib.util.LogUtil;

import java.util.Stack;

public class LiveShotManager {
    private static LiveShotManager ourInstance = new LiveShotManager();
    private Stack<Activity> activities;

    private LiveShotManager() {
        activities = new Stack<>();
    }

    public static LiveShotManager getInstance() {
        return ourInstance;
    }

    public void close() {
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
