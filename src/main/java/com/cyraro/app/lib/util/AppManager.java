package com.cyraro.app.lib.util;

import android.content.Context;

/**
 * Holds the application context, for work that must not keep an activity alive.
 */
public class AppManager {

    private static AppManager sInstance;
    private final Context mContext;

    private AppManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppManager(context);
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
