package com.cyraro.app.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceConfig {

    /**
     * This device's id, the account the push service registers under; set by the application at
     * start.
     */
    public static String sDeviceID;

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
