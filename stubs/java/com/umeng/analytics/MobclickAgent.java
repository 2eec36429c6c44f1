// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the calls the app makes,
// recording nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Every body is empty, so unlike Umeng's SDK nothing is counted or uploaded.
 */
public class MobclickAgent {

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channel) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
