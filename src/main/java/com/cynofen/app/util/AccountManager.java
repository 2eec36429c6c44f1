/*
 * Keeps one process-wide stack of activities so that a whole flow can be finished at once.
 * Activities add and remove themselves. close finishes each one still held, logging any exception
 * so the rest still finish, and then empties the stack.
 */
package com.cynofen.app.util;

import android.app.Activity;

import com.cyraro.app.lib.util.LogUtil;

import java.util.Stack;

public class AccountManager {
    private static AccountManager ourInstance = new AccountManager();
    private Stack<Activity> activities;

    private AccountManager() {
        activities = new Stack<>();
    }

    public static AccountManager getInstance() {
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
