/*
 * Sets up XG push: it starts the push service, registers the device under DeviceConfig.sDeviceID,
 * and registers a notification style. On success, the returned token is compared with the one
 * saved in the default SharedPreferences. Only a new or different token is saved and sent to
 * /notification/update_token, so an unchanged token costs no request. The style is set without
 * waiting for that callback.
 */
package com.cyraro.app.lib.util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.cyraro.app.lib.R;
import com.cyraro.app.lib.http.HMSilentRequest;
import com.cyraro.app.lib.model.account.UpdateTokenRequestEntity;
import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

public class XinGeUtils {

	/**
	 * Key under which the notification style is registered with XGPushManager.
	 */
	public static final int NITIFICATION_BUILD_ID = 101;

	public static void registXinGe(final Context activity, Context applicationContext) {
		// 可以打开或者关闭adb logcat
		XGPushConfig.enableDebug(activity, false);

		Context context = applicationContext;
		Intent service = new Intent(context, XGPushService.class);
		context.startService(service);

		// 注册接口
		XGPushManager.registerPush(context, DeviceConfig.sDeviceID, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object token, int cmd) {
				LogUtil.i("注册成功，设备token为：" + token);
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
				String originalToken = sp.getString("SR_XG_PUSH_TOKEN", null);
				// Example: with nothing stored and token "abc", the token is saved and sent. A
				// later registration that returns "abc" again skips both steps.
				if (TextUtils.isEmpty(originalToken) || !originalToken.equals(token)) {
					LogUtil.i("Update Token " + token);
					// 更新本地存储的Token
					sp.edit().putString("SR_XG_PUSH_TOKEN", token.toString()).apply();
					new HMSilentRequest.Builder(activity, "/notification/update_token")
							.setRequestInfo(new UpdateTokenRequestEntity(token.toString()))
							.execute("TAG_UPDATE_TOKEN");
				}
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				LogUtil.e("注册失败，错误码：" + errCode + ",错误信息：" + msg);
			}
		});

		XGBasicPushNotificationBuilder builder = new XGBasicPushNotificationBuilder();
		builder.setSmallIcon(R.mipmap.ic_notification)
				.setIcon(R.mipmap.ic_notification)
				.setLedARGB(context.getResources().getColor(R.color.hot_music_color))
				.setSound(RingtoneManager.getActualDefaultRingtoneUri(applicationContext, RingtoneManager.TYPE_NOTIFICATION))
				.setDefaults(Notification.DEFAULT_VIBRATE);
		XGPushManager.setPushNotificationBuilder(activity, NITIFICATION_BUILD_ID, builder);
	}

}
