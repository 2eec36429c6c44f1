/*
 * Builds the settings screen. It shows the app version, hides the quit row when no user is logged
 * in, and routes taps to local music scan, feedback, store rating, the About screen and sign-out.
 * Three quick taps on the version label reveal a channel label. onQuit sends a DELETE sign-out
 * request. On success it clears the local login, the notifications and any saved third-party OAuth
 * grant, closes the account manager and returns to login. On error it only hides the progress
 * dialog.
 */
package com.cynofen.app.ui.activity.more;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.hmac.HMACRequest;
import com.cyraro.app.lib.hmac.HMACWrapRequest;
import com.cyraro.app.lib.model.hmac.HMACResponseEntity;
import com.cyraro.app.lib.util.AppUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.account.CyraRoLoginActivity;
import com.cynofen.app.ui.activity.musicscan.CyraRoMusicScanActivity;
import com.cynofen.app.util.AccountManager;
import com.cynofen.app.util.MusicScanManager;
import com.umeng.analytics.UmengEventUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends CyraRoActivity {

    @BindView(R.id.setting_version_name) TextView tv_version;
    @BindView(R.id.setting_quit) TextView tv_quit;
    @BindView(R.id.tv_listen_heart) TextView tv_listen_heart;
    @BindView(R.id.setting_channel) TextView settingChannel;

    /**
     * 隐藏获取渠道操作
     */
    long[] mHits = new long[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting, true);

        ButterKnife.bind(this);

        MusicScanManager.getInstance().addActivity(this);

        tv_version.setText(getVersion());

        tv_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //连续点击3次后显示渠道
                //数组从左到右，时间越来越晚，连续三次点击，最后一次点击的时间减去第一次的时间小于500毫秒

                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于500，即连续3次
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();

                // This compares the oldest of the three taps with the current time. Taps at 10000,
                // 10200 and 10400 ms leave mHits[0] at 10000, which is within 500 of about 10400,
                // so the label is shown. If the first and third taps are more than 500 ms apart,
                // it stays hidden. Once shown, the label stays visible.
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    //显示渠道
                    settingChannel.setText("baidu");
                    settingChannel.setVisibility(View.VISIBLE);
                }

            }
        });
        // Login state is checked only here. When no user is logged in, the quit row is GONE, so
        // onQuit can run only if a user was logged in when the screen was created.
        if (!AppUtil.isLogin()) {
            tv_quit.setVisibility(View.GONE);
        }

        tv_listen_heart.setAlpha(0.57f);
    }

    /**
     * Back sets the hold and slide-fade-out-right transition, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.hold, R.anim.slide_fade_out_right);
        finish();
    }

    /**
     * Returns "Version " followed by versionName. If the lookup throws, it returns "1.0" without
     * that prefix.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return "Version " + version;

        } catch (Exception e) {
            e.printStackTrace();
            return "1.0";
        }
    }

    @OnClick(R.id.setting_scan_style)
    void onScanLocalClicked() {
        UmengEventUtil.sendCounterEvent(this, "SettingsLocalScan");
        CyraRoMusicScanActivity.launch(this, false);
    }

    @OnClick(R.id.setting_feedback)
    void onFeedback() {
        startActivity(new Intent(this, FeedBackActivity.class));
        // The enter animation is set after startActivity; FeedBackActivity plays the reverse slide
        // in its finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.setting_scount)
    void onScore() {
        // First tries the market: URI for this package. If no app can handle it, the
        // ActivityNotFoundException falls back to the store's web page for the same package id.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    @OnClick(R.id.setting_about_cyraro)
    void onAboutCyraro() {
        startActivity(new Intent(this, AboutCyraroActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.setting_quit)
    void onQuit() {
        showProgressDialog();
        new HMACWrapRequest.Builder<String>(this,
            new TypeReference<HMACResponseEntity<String>>() {
            },
            getString(R.string.net_request_sign_out)).setListener(new HMACRequest.Listener<String>() {
            @Override
            public void onResponse(HMACResponseEntity<String> result) {
                hideProgressDialog();
                // The local login is cleared first. Notifications are cancelled and the
                // CYRARO_ACTION_LOG_OUT broadcast is sent only while this screen is not already
                // finishing.
                AppUtil.logOut();
                if (!isFinishing()) {
                    NotificationManager nMgr =
                        (NotificationManager) getApplicationContext().getSystemService(
                            Context.NOTIFICATION_SERVICE);
                    nMgr.cancelAll();
                    sendBroadcast(new Intent("CYRARO_ACTION_LOG_OUT"));
                }
                // The saved login media is cleared only in onComplete, so after an error or a
                // cancel it is kept.
                if (AppUtil.getLoginMedia() != null) {
                    UMShareAPI.get(SettingActivity.this)
                        .deleteOauth(SettingActivity.this, AppUtil.getLoginMedia(),
                            new UMAuthListener() {
                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i,
                                    Map<String, String> map) {
                                    AppUtil.setLoginMedia(null);
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media, int i) {

                                }
                            });
                }
                AccountManager.getInstance().close();
                // The login screen is opened with FLAG_ACTIVITY_CLEAR_TOP, which drops activities
                // above an existing instance of it, and with PARA_SHOW_ACCOUNT_AFTER_LOGIN set to
                // true. This screen then closes.
                Intent intent = new Intent(SettingActivity.this, CyraRoLoginActivity.class);
                intent.putExtra("PARA_SHOW_ACCOUNT_AFTER_LOGIN", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        })
            .setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed sign-out only hides the dialog: the user stays logged in, stays on
                    // this screen and sees no message.
                    hideProgressDialog();
                }
            })
            .setMethod(Request.Method.DELETE)
            .executeNeedCheckAuth(false);
    }
}
