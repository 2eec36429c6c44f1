/*
 * Sets up process-wide services at startup: debug logging, the update-check flag, the OSS client,
 * the crash handler, a shared Picasso instance with custom caches, and the Baidu map SDK. It also
 * exposes itself through a static getter and holds a shared static location entity. MultiDex is
 * installed in attachBaseContext, which runs before onCreate.
 */
package com.cynofen.app.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.cyraro.app.lib.aliyun.OSSAndroidClient;
import com.cyraro.app.lib.app.BaseApplication;
import com.cyraro.app.lib.error.CrashHandler;
import com.cyraro.app.lib.model.account.LatLngRequestEntity;
import com.cyraro.app.lib.util.LogUtil;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

public class CyraRoApplication extends BaseApplication {
    private SharedPreferences sharedPreferences;
    private static CyraRoApplication instance;
    public static LatLngRequestEntity sLatLngEntity = new LatLngRequestEntity();

    @Override
    public void onCreate() {
        // Debug logging is switched on before super.onCreate, so any logging during base setup is
        // already enabled.
        LogUtil.setDebug(true);
        super.onCreate();
        // getInstance returns null until this assignment runs.
        instance = this;
        LogUtil.e("CyraRoApplication", "**************************CyraRo app start...****************************");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Forces the update-check flag on at every process start, overwriting any stored false
        // value.
        sharedPreferences.edit().putBoolean("SR_NEED_CHECK_UPDATE_KEY", true).apply();
        OSSAndroidClient.init(this);
        final CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        // Picasso.setSingletonInstance throws IllegalStateException if a singleton already exists.
        // That case is swallowed, so the existing instance stays in use.
        try {
            final Picasso.Builder builder = new Picasso.Builder(this);
            // The disk cache is 1024*1024*125 = 131,072,000 bytes (125 MB) in the app cache
            // directory, and the memory LRU cache is 20 MB.
            Downloader downloader = new OkHttpDownloader(getCacheDir(), 1024 * 1024 * 125);
            Picasso picasso = builder.downloader(downloader).memoryCache(new LruCache(1024 * 1024 * 20)).build();
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException ignored) {
        }
        SDKInitializer.initialize(this);
    }

    public static CyraRoApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here lets classes in secondary dex files load before onCreate and the SDK
        // setup run.
        MultiDex.install(this);
    }
}
