// Stand-in for the Tencent XG push SDK entry (com.tencent.android.tpush.XGPushManager). Push is not
// rebuilt: registration answers on the main thread with a token derived from the account, and a
// push click is an activity intent carrying the push's custom content (JSON) under
// EXTRA_CUSTOM_CONTENT.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public class XGPushManager {

    /** Intent extra with the custom content (a JSON string) of the push the user tapped. */
    public static final String EXTRA_CUSTOM_CONTENT = "com.tencent.android.tpush.CUSTOM_CONTENT";

    private static final SparseArray<XGBasicPushNotificationBuilder> builders = new SparseArray<>();

    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        final String token = "xg-token-" + (account == null ? "anonymous" : account);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
    }

    public static void setPushNotificationBuilder(Context context, int id, XGBasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        String custom = activity.getIntent() == null ? null
                : activity.getIntent().getStringExtra(EXTRA_CUSTOM_CONTENT);
        return new XGPushClickedResult(custom);
    }
}
