package com.cyraro.app.lib.app;

import android.app.Application;
import android.provider.Settings;

import com.cyraro.app.lib.cache.FileCache;
import com.cyraro.app.lib.util.DeviceConfig;
import com.cyraro.app.lib.util.ScreenUtil;

/**
 * Sets up what the library reads without an init call of its own: the file cache, the screen
 * metrics and the device id.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FileCache.init(this);
        ScreenUtil.init(this);
        DeviceConfig.sDeviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
