/*
 * Picks the first screen after analytics and push registration. A flag in the default shared
 * preferences sends a first run to the music scan. Otherwise a request for splash ads decides
 * between the ad screen and home. Every branch, including a request error, finishes this activity,
 * so back never returns to it.
 */
package com.cynofen.app.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.http.Hosts;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.splash.AdvertisementEntity;
import com.cyraro.app.lib.model.splash.AdvertisementReponseEntity;
import com.cyraro.app.lib.util.UmengUtils;
import com.cyraro.app.lib.util.XinGeUtils;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.musicscan.CyraRoMusicScanActivity;

/**
 * The launcher: on the first run the music scan, which ends at the home screen; later the current
 * splash ad, or the home screen when there is none.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics and push registration run before the scan check, so they happen on the first
        // run as well.
        UmengUtils.umengActions(this, getApplicationContext(), "baidu");
        XinGeUtils.registXinGe(this, getApplicationContext());
        // The flag defaults to false, so a fresh install or cleared data goes to the scan, and the
        // return skips the ad request.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SR_IS_MUSIC_SCANNED", false)) {
            CyraRoMusicScanActivity.launch(this, true);
            finish();
            return;
        }
        // The anonymous TypeReference subclass keeps the full generic type, ResponseEntity of
        // AdvertisementReponseEntity, so fastjson can parse the wrapped data.
        new HMWrapRequest.Builder<AdvertisementReponseEntity>(this, new TypeReference<ResponseEntity<AdvertisementReponseEntity>>() {
        }, Hosts.SPLASH_ADVERTISEMENT).setListener(new HMBaseRequest.Listener<AdvertisementReponseEntity>() {
            @Override
            public void onResponse(ResponseEntity<AdvertisementReponseEntity> result) {
                AdvertisementEntity current = null;
                // Ad dates are compared in whole seconds, so the milliseconds are divided by 1000;
                // for example, 12345678 ms gives 12345.
                long now = System.currentTimeMillis() / 1000;
                if (result.getResponseData() != null && result.getResponseData().getAds() != null) {
                    for (AdvertisementEntity ad : result.getResponseData().getAds()) {
                        // Both bounds are inclusive, and the first ad in list order whose window
                        // holds now wins; an ad with start 100 and end 200 is shown at 100 and at
                        // 200 but not at 201.
                        if (ad.getStart_date() <= now && now <= ad.getEnd_date()) {
                            current = ad;
                            break;
                        }
                    }
                }
                // No data, a null list or no ad in its window all fall back to home, as a request
                // error does below.
                if (current == null) {
                    next(new Intent(SplashActivity.this, CyraRoHomeActivity.class));
                } else {
                    next(new Intent(SplashActivity.this, AdvertiseActivity.class).putExtra("PARA_ADVERTISEMENT_INFO", current));
                }
            }
        }).setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                next(new Intent(SplashActivity.this, CyraRoHomeActivity.class));
            }
        }).execute();
    }

    /**
     * Finishing right after starting removes the splash from the back stack.
     */
    private void next(Intent intent) {
        startActivity(intent);
        finish();
    }
}
