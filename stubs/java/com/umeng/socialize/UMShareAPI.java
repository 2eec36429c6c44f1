// Stand-in for the Umeng social SDK sign-in entry (com.umeng.socialize.UMShareAPI). Sign-in is not
// rebuilt: every platform answers, on the main thread, as a user who signed in, with ids derived
// from the platform name (e.g. QQ: openid "qq-uid-1", screen_name "QQ User") that the app then
// sends to its server.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The answers are posted directly, so no result is awaited here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // It answers at once with made-up tokens, while the SDK opens the platform's app or web
        // sign-in and waits for the user.
        answer(platform, ACTION_AUTHORIZE, listener, platform == null ? null : authData(platform));
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener, platform == null ? null : profileData(platform));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // It always completes, even for a null platform, because the map is never null; the SDK
        // removes the stored platform authorization, which this stub never keeps.
        answer(platform, ACTION_DELETE, listener, new HashMap<String, String>());
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener,
                        final Map<String, String> data) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    listener.onError(platform, action, new IllegalArgumentException("no platform"));
                } else {
                    listener.onComplete(platform, action, data);
                }
            }
        });
    }

    private static String key(SHARE_MEDIA platform) {
        return platform.name().toLowerCase();
    }

    private static Map<String, String> authData(SHARE_MEDIA platform) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", key(platform) + "-uid-1");
        data.put("access_token", key(platform) + "-token-1");
        return data;
    }

    /** The profile under the keys each platform uses. */
    private static Map<String, String> profileData(SHARE_MEDIA platform) {
        String uid = key(platform) + "-uid-1";
        String name = platform.name() + " User";
        String avatar = System.getProperty("cyraro.host", "") + "/img/" + key(platform) + "-user.png";
        Map<String, String> data = new HashMap<>();
        if (platform == SHARE_MEDIA.SINA) {
            try {
                data.put("result", new JSONObject().put("id", uid).put("screen_name", name)
                        .put("profile_image_url", avatar).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            data.put("openid", uid);
            data.put("unionid", key(platform) + "-union-1");
            data.put("nickname", name);
            data.put("headimgurl", avatar);
        } else {
            data.put("openid", uid);
            data.put("screen_name", name);
            data.put("profile_image_url", avatar);
        }
        return data;
    }
}
