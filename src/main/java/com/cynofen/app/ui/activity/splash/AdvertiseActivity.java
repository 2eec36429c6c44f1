/*
 * Shows a splash advertisement and leaves it for the home screen after three seconds or on skip,
 * or for a target picked by the ad when it is tapped. onCreate reads the ad from the intent, loads
 * its picture, posts the delayed timeout and sets the image click handler; with no ad it goes
 * straight home. Skip, timeout and tap share the cancelToNext flag: skip and a tap on an ad with
 * content set it, and the timeout navigates only while it is still false. A tap dispatches on the
 * ad type to a web page, a search result list, a singer page, a concert page or, failing those,
 * the home screen.
 */
package com.cynofen.app.ui.activity.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.image.PicassoUtil;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cyraro.app.lib.model.singer.SingerEntity;
import com.cyraro.app.lib.model.splash.AdvertisementEntity;
import com.cyraro.app.lib.model.splash.AdvertisementTypeEnum;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoActivity;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.activity.web.WebViewActivity;
import com.umeng.analytics.UmengEventUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

//开屏广告
public class AdvertiseActivity extends CyraRoActivity {

    private static final String TAG = "AdvertiseActivity";

    @BindView(R.id.img_advertise)
    ImageView imgAdvertise;

    /**
     * Set only when the intent carries a non-null ad extra; the image click listener reads it from
     * here.
     */
    private AdvertisementEntity advertisementEntity;

    private SharedPreferences sharedPreferences;

    /**
     * Becomes true once the screen has begun navigating away by skip or tap, and the delayed
     * timeout checks it so the home screen is not opened a second time. It is read and written
     * only through the synchronized accessors.
     */
    private boolean cancelToNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
        ButterKnife.bind(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this
                .getApplication());
        // A missing extra and a null ad both skip the advertisement entirely and go to the home
        // screen at once.
        if (!getIntent().hasExtra("PARA_ADVERTISEMENT_INFO")) {
            intentToNextActivity();
        } else {
            advertisementEntity = getIntent().getParcelableExtra(
                    "PARA_ADVERTISEMENT_INFO");
            if (advertisementEntity != null) {
                PicassoUtil.load(this, advertisementEntity.getPicture())
                        .into(imgAdvertise);

                // The timeout is posted on the image view, so it runs on the main thread 3000 ms
                // later. After a skip or a tap, cancelToNext is true and it does nothing, so only
                // one navigation happens.
                imgAdvertise.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isCancelToNext()){
                            intentToNextActivity();
                        }
                    }
                }, 3000);

                // Taps go through onAdvertisementClick, which ignores ads with empty content and
                // leaves the timeout in force.
                imgAdvertise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdvertisementClick(advertisementEntity);
                    }
                });
            } else {
                intentToNextActivity();
            }
        }
    }

    /**
     * @Description:点击跳过或者显示广告超时，直接去主界面
     * @return:void
     */
    @OnClick(R.id.btn_skip)
    void intentToNextActivity() {
        // Called by the skip button, by the timeout and directly from onCreate. Setting the flag
        // first stops a pending timeout from repeating this. The analytics event is sent as skip
        // whichever caller it was. finish drops the splash after the home screen is started with
        // the fade-out transition.
        setCancelToNext(true);
        UmengEventUtil.sendAdvertisementAction(this, "skip");
        startActivity(new Intent(this, CyraRoHomeActivity.class));
        overridePendingTransition(R.anim.hold, R.anim.fade_out_long);
        finish();
    }

    /**
     * Empty content returns without setting cancelToNext, so the timeout still goes home;
     * otherwise the flag is set before any navigation. A URL ad opens a web view at once, and a
     * concert ad parses the content as an id and opens its detail page. Keyword and singer ads
     * first send a request and open their screen from its callback. Any unknown type, parse
     * failure or failed request ends on the home screen.
     */
    private void onAdvertisementClick(final AdvertisementEntity advertisement) {
        if (advertisement == null ||StringUtil.isEmpty(advertisement.getAd_content())) {
            return;
        }
        UmengEventUtil.sendAdvertisementAction(AdvertiseActivity.this,
                "clicksplash");
        setCancelToNext(true);
        // The web view receives a ConcertAdEntity built from the ad's title, content and share
        // info, plus the flag marking the advertisement as its origin.
        if (advertisement.getAd_type() == AdvertisementTypeEnum.URL.getIndex()) {
            ConcertAdEntity concertAdEntity = new ConcertAdEntity();
            concertAdEntity.setTitle(advertisement.getTitle());
            concertAdEntity.setAd_content(advertisement.getAd_content());
            concertAdEntity.setShare_info(advertisement.getShare_info());
            Intent intent = new Intent(AdvertiseActivity.this,
                    WebViewActivity.class);
            intent.putExtra(
                    "PARA_IS_START_FROM_ADVERTISEMENT",
                    true);
            intent.putExtra("PARA_ADVERTISE_INFO",
                    concertAdEntity);
            startActivity(intent);
        } else if (advertisement.getAd_type() == AdvertisementTypeEnum.KEY_WORD
                .getIndex()) {
            try {
                // The keyword is URL-encoded, and the search asks for page 1 with an empty type;
                // content "a b" gives /concert/search?key_word=a+b&type=&page_index=1.
                String url = String.format("/concert/search?key_word=%1$s&type=%2$s&page_index=%3$s",
                        URLEncoder.encode(advertisement.getAd_content(), "UTF-8"), "", 1);
                // Sent under the application, so the finish() below does not cancel it.
                new HMWrapRequest.Builder<>(
                        getApplicationContext(),
                        new TypeReference<ResponseEntity<ConcertListResponseEntity>>() {},
                        url).setListener(
                        new HMBaseRequest.Listener<ConcertListResponseEntity>() {
                            @Override
                            public void onResponse(
                                    ResponseEntity<ConcertListResponseEntity> response) {
                                // A null result, null list or empty list shows a toast and opens
                                // the home screen instead of a list screen.
                                if (response.getResponseData() == null
                                        || response.getResponseData()
                                        .getConcertList() == null
                                        || response.getResponseData()
                                        .getConcertList().size() == 0) {
                                    ToastUtil.showError(AdvertiseActivity.this,
                                            getString(R.string.search_result_empty));
                                    enterHomeScreen();
                                } else {
                                    Intent intentContent = new Intent(
                                            AdvertiseActivity.this,
                                            ConcertListSmallActivity.class);
                                    intentContent
                                            .putExtra(
                                                    "PARA_CONCERT_LIST_ENTITY_KEY",
                                                    response.getResponseData());
                                    intentContent.putExtra(
                                            "PARA_TITLE_KEY",
                                            advertisement.getAd_content());
                                    intentContent.putExtra(
                                            "PARA_CONCERT_LIST_TYPE_KEY",
                                            1);
                                    intentContent
                                            .putExtra(
                                                    "PARA_SEARCH_TYPE_KEY",
                                                    "");
                                    intentContent
                                            .putExtra(
                                                    "PARA_IS_START_FROM_ADVERTISEMENT",
                                                    true);
                                    startActivity(intentContent);
                                }
                            }
                        }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        enterHomeScreen();
                    }
                }).execute("SEARCH_REQUEST_TAG");

            } catch (UnsupportedEncodingException e) {
                // Reached only if the runtime rejects the UTF-8 encoding name; the screen then
                // falls back to the home screen.
                enterHomeScreen();
            }

        } else if (advertisement.getAd_type() == AdvertisementTypeEnum.SINGER
                .getIndex()) {
            try {
                // The content must parse as a long; for "42" the request goes to
                // /singer/details?singer_id=42, while a non-numeric value throws
                // NumberFormatException and lands in the catch below.
                long singerId = Long.valueOf(advertisement.getAd_content());
                new HMWrapRequest.Builder<>(
                        getApplicationContext(),
                        new TypeReference<ResponseEntity<SingerEntity>>() {},
                        String.format("/singer/details?singer_id=%1$s", singerId)).setListener(
                        new HMBaseRequest.Listener<SingerEntity>() {
                            @Override
                            public void onResponse(
                                    ResponseEntity<SingerEntity> response) {
                                // If the response or its data is null, the home screen opens.
                                if (response != null
                                        && response.getResponseData() != null) {
                                    Intent intentContent = new Intent(
                                            AdvertiseActivity.this,
                                            SingerDetailActivity.class);
                                    intentContent
                                            .putExtra(
                                                    "PARA_SINGER_BASE_KEY",
                                                    response.getResponseData());
                                    intentContent
                                            .putExtra(
                                                    "PARA_IS_START_FROM_ADVERTISEMENT",
                                                    true);
                                    startActivity(intentContent);
                                } else {
                                    enterHomeScreen();
                                }
                            }
                        }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        enterHomeScreen();
                    }
                }).execute();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                enterHomeScreen();
            }
        } else if (advertisement.getAd_type() == AdvertisementTypeEnum.CONCERT
                .getIndex()) {
            try {
                // No request is sent for a concert: the parsed id goes straight to the detail
                // screen, which gets the same start-from-advertisement flag as the other targets.
                long concertId = Long.valueOf(advertisement.getAd_content());
                Intent intent = new Intent(AdvertiseActivity.this,
                        ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", concertId);
                intent.putExtra(
                        "PARA_IS_START_FROM_ADVERTISEMENT", true);
                startActivity(intent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                enterHomeScreen();
            }

        } else {
            // An ad type that matches none of the known values goes to the home screen.
            enterHomeScreen();
        }
        // Runs for every non-empty tap; a search or singer request still pending answers after it.
        finish();
    }

    /**
     * Both accessors lock on the activity, so every read and write of cancelToNext is made under
     * the same monitor.
     */
    public synchronized boolean isCancelToNext() {
        return cancelToNext;
    }

    public synchronized void setCancelToNext(boolean cancelToNext) {
        this.cancelToNext = cancelToNext;
    }

    /**
     * Starts the home screen without a transition, analytics or finish. Callers in
     * onAdvertisementClick have already set cancelToNext, and that method's final finish() closes
     * the splash.
     */
    private void enterHomeScreen(){
        Intent intentHome = new Intent(AdvertiseActivity.this, CyraRoHomeActivity.class);
        startActivity(intentHome);
    }
}
