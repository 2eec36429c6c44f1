/*
 * Settings screen whose click handlers are wired by the generated view binder. The two scan
 * buttons open MusicScanActivity with a scan type in an intent extra. Feedback and about open
 * their own activities. Rate opens the store app and falls back to the store web page. The version
 * check runs only on Wi-Fi: it requests /app_update, compares the server version code with the
 * installed one, chooses a download URL that prefers the "qq" channel, and offers a dialog that
 * downloads and installs the update.
 */
package com.cynofen.app.ui.activity.more;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.update.ChannelInfo;
import com.cyraro.app.lib.model.update.UpdateResponseEntity;
import com.cyraro.app.lib.util.DownLoadUtil;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.NetWorkUtils;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.musicscan.MusicScanActivity;
import com.umeng.analytics.UmengEventUtil;

import java.util.ArrayList;

/**
 * 设置
 */
public class MoreActivity extends CyraRoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so it applies to the transition away from
        // this screen.
        overridePendingTransition(R.anim.hold, R.anim.slide_fade_out_right);
    }

    @OnClick(R.id.btn_scan_local)
    void onScanLocalClicked() {
        UmengEventUtil.sendCounterEvent(this, "SettingsLocalScan");
        // Passing SCAN_TYPE_ACCOUNT makes MusicScanActivity start at its local scan step. When the
        // scan finishes, it then routes to the account or login screen rather than home.
        intentToScanMusic(MusicScanActivity.SCAN_TYPE_ACCOUNT);
    }

    @OnClick(R.id.btn_scan_network)
    void onScanNetWorkClicked() {
        UmengEventUtil.sendCounterEvent(this, "SettingsNetScan");
        // SCAN_TYPE_NETWORK is the only type that makes MusicScanActivity start at its network
        // login step.
        intentToScanMusic(MusicScanActivity.SCAN_TYPE_NETWORK);
    }

    @OnClick(R.id.version_check)
    void onVersionCheckClicked() {
        try{
            // A NumberFormatException that escapes checkUpdate is logged instead of crashing the
            // click handler.
            checkUpdate();
        }catch (NumberFormatException e){
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }
    }

    private void intentToScanMusic(int scanType) {
        Intent scanMusicIntent = new Intent(this, MusicScanActivity.class);
        // The key must match the one MusicScanActivity reads. That activity falls back to
        // SCAN_TYPE_LOCAL when the extra is absent.
        scanMusicIntent.putExtra("PARA_SCAN_TYPE_KEY",
                scanType);
        startActivity(scanMusicIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.btn_feedback)
    void onFeadBackClicked() {
        Intent feedBackIntent = new Intent(this, FeedBackActivity.class);
        startActivity(feedBackIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.btn_rate)
    void onRateClicked() {
        // The market scheme is handled by a store app. If no app handles it, startActivity throws
        // ActivityNotFoundException and the catch opens the web store page instead.
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    @OnClick(R.id.btn_about)
    void onAboutClicked() {
        Intent aboutIntent = new Intent(this, AboutCyraroActivity.class);
        startActivity(aboutIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }



    private void checkUpdate() throws NumberFormatException{
        try {
            // Without Wi-Fi the user gets only a hint toast, and no request is sent.
            if (!NetWorkUtils.isWifiConnected(this)){
              ToastUtil.showError(this,getString(R.string.new_version_update_no_wifi_hint));
            }else {
                PackageInfo pInfo = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                final int versionCode = pInfo.versionCode;
                // The TypeReference tells the request how to parse the JSON reply into
                // ResponseEntity<UpdateResponseEntity>. The request is sent as a GET.
                new HMWrapRequest.Builder<>(this.getApplicationContext(), new TypeReference<ResponseEntity<UpdateResponseEntity>>() {
                }, String.format("/app_update"))
                        .setListener(new HMBaseRequest.Listener<UpdateResponseEntity>() {
                            @Override
                            public void onResponse(final ResponseEntity<UpdateResponseEntity> result) {
                                String url = null;
                                // If the reply has no android section or no version code, the
                                // response is ignored and nothing is shown.
                                if (result.getResponseData().getAndroid() != null && result.getResponseData().getAndroid().getVerisoncode() != null){
                                    final String versionName = result.getResponseData().getAndroid().getLastversion();
                                    final int serviceVersionCode;
                                    try {
                                        // The server sends the version code as a string. A
                                        // non-numeric value is logged and the response is dropped
                                        // without any toast.
                                        serviceVersionCode = Integer.valueOf(result.getResponseData().getAndroid().getVerisoncode());
                                    } catch (NumberFormatException e) {
                                        LogUtil.e(e.getMessage());
                                        return;
                                    }

                                    ArrayList<ChannelInfo> channelInfos = result.getResponseData().getAndroid().getDownloadurl();
                                    // For example, installed 12 and server 13 with at least one
                                    // channel shows the update dialog. Installed 13 and server 13
                                    // shows the version_newest toast. Server 13 with an empty or
                                    // null channel list shows nothing.
                                    if (versionCode < serviceVersionCode && channelInfos != null && channelInfos.size() > 0){
                                        for (ChannelInfo channelInfo : channelInfos){
                                            // The channel named "qq" is preferred. Otherwise the
                                            // first listed channel's URL is used.
                                            if (channelInfo.getChannelname().equals("qq")){
                                                url = channelInfo.getUrl();
                                                break;
                                            }
                                        }
                                        if (url == null){
                                            url = channelInfos.get(0).getUrl();
                                        }
                                        final String downLoadUrl = url;
                                        alert(getString(R.string.update_alert_title), getString(R.string.new_version_update_hint), getString(R.string.confirm),

                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The dialog title is update_title formatted with
                                                        // the server's version name, and the server's
                                                        // version code string is passed through to the
                                                        // download.
                                                        DownLoadUtil.downloadAndInstall(MoreActivity.this, downLoadUrl, String.format(getString(R.string.update_title), versionName), result.getResponseData().getAndroid().getVerisoncode());

                                                    }
                                                }, getString(R.string.cancel), null);
                                    }else {
                                        if (versionCode >= serviceVersionCode) {
                                            ToastUtil.show(MoreActivity.this,getString(R.string.version_newest));
                                        }
                                    }
                                }

                            }
                        }).setErrorListener(new Response.ErrorListener() {
                    // Request failures have no handler here, so the user sees nothing when the
                    // check fails.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }).setMethod(Request.Method.GET).execute();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up this app's own package info is expected to succeed, so this exception is
            // only printed.
            e.printStackTrace();
        }
    }

}
