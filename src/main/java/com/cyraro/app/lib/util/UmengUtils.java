/*
 * Starts Umeng analytics with the given channel from the activity context, turns on its debug
 * mode, and starts a silent update check limited to Wi-Fi using the application context.
 */
package com.cyraro.app.lib.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class UmengUtils {
	public static void umengActions(Context activity, Context applicationContext, String channel) {
		MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(activity,
				"YOUR_UMENG_APP_KEY", channel);
		MobclickAgent.startWithConfigure(config);
		MobclickAgent.setDebugMode(true);
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.setUpdateUIStyle(1);
		UmengUpdateAgent.silentUpdate(applicationContext);
	}
}
