/*
 * Turns a tap on an advertisement banner into navigation chosen by the ad type. Null ads or ads
 * with empty content are ignored. For the rest, a banner-click event is sent and the type decides
 * the target: a URL ad opens WebViewActivity with the whole entity, and a keyword ad runs a
 * concert search and opens the result list. A singer ad loads that singer's details and opens the
 * singer screen, and a concert ad opens the concert screen by id. The two request branches
 * complete asynchronously and show an error toast when the request fails.
 */
package com.cynofen.app.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyraro.app.lib.http.HMBaseRequest;
import com.cyraro.app.lib.http.HMWrapRequest;
import com.cyraro.app.lib.model.base.ResponseEntity;
import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cyraro.app.lib.model.concert.ConcertListResponseEntity;
import com.cyraro.app.lib.model.singer.SingerEntity;
import com.cyraro.app.lib.model.splash.AdvertisementTypeEnum;
import com.cyraro.app.lib.util.StringUtil;
import com.cyraro.app.lib.util.ToastUtil;
import com.cynofen.app.R;
import com.cynofen.app.ui.activity.concert.ConcertDetailActivity;
import com.cynofen.app.ui.activity.concert.ConcertListSmallActivity;
import com.cynofen.app.ui.activity.singer.SingerDetailActivity;
import com.cynofen.app.ui.activity.web.WebViewActivity;
import com.umeng.analytics.UmengEventUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IntentUtil {


    public static void onAdvertisementClick(final Context context, final ConcertAdEntity adEntity) {
        // Empty content returns before the click event is sent, so such taps are not counted.
        if (adEntity == null || StringUtil.isEmpty(adEntity.getAd_content())) {
            return;
        }

        UmengEventUtil.sendAdvertisementAction(context, "clickbanner");

        // The ad type is compared with each enum's index in turn. A type matching none of them
        // does nothing beyond the click event.
        if (adEntity.getAd_type() == AdvertisementTypeEnum.URL.getIndex()) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("PARA_ADVERTISE_INFO", adEntity);
            context.startActivity(intent);

        } else if (adEntity.getAd_type() == AdvertisementTypeEnum.KEY_WORD.getIndex()) {
            // Keyword searches use type "city" for page 1 and hand it on for the later pages.
            String type = "city";
            try {
                // The keyword is URL-encoded as UTF-8 before formatting. For example, content "a
                // b" requests /concert/search?key_word=a+b&type=city&page_index=1.
                new HMWrapRequest.Builder<>(context, new TypeReference<ResponseEntity<ConcertListResponseEntity>>() {
                }, String.format("/concert/search?key_word=%1$s&type=%2$s&page_index=%3$s", URLEncoder.encode(adEntity.getAd_content(), "UTF-8"), type, 1))
                        .setListener(new HMBaseRequest.Listener<ConcertListResponseEntity>() {
                            @Override
                            public void onResponse(ResponseEntity<ConcertListResponseEntity> result) {
                                // Only a non-empty concert list opens the list screen. Null data,
                                // a null list or zero items show the empty-result toast instead.
                                if (result.getResponseData() != null && result.getResponseData().getConcertList() != null && result.getResponseData().getConcertList().size() != 0) {
                                    Intent intent = new Intent(context, ConcertListSmallActivity.class);
                                    intent.putExtra("PARA_CONCERT_LIST_ENTITY_KEY", result.getResponseData());
                                    intent.putExtra("PARA_TITLE_KEY", adEntity.getAd_content());
                                    intent.putExtra("PARA_CONCERT_LIST_TYPE_KEY", 1);
                                    intent.putExtra("PARA_SEARCH_TYPE_KEY", type);
                                    context.startActivity(intent);
                                } else {
                                    ToastUtil.showError(context, context.getString(R.string.search_result_empty));
                                }
                            }
                        }).setErrorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Falls back to toString when the error has no message, so the
                                // toast still has text.
                                ToastUtil.showError(context, volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
                            }
                        }).execute("SEARCH_REQUEST_TAG");
            } catch (UnsupportedEncodingException e) {
            }
        } else if (adEntity.getAd_type() == AdvertisementTypeEnum.SINGER.getIndex()) {
            try {
                // The content must parse as a long, for example "42" gives 42. Otherwise
                // NumberFormatException skips the request and only the stack trace is printed.
                long singerId = Long.valueOf(adEntity.getAd_content());

                // The parsed id goes into the path, for example /singer/details?singer_id=42.
                // Unlike the search, this request runs without a tag.
                new HMWrapRequest.Builder<>
                        (context, new TypeReference<ResponseEntity<SingerEntity>>() {
                        }, String.format("/singer/details?singer_id=%1$s", singerId))
                        .setListener(new HMBaseRequest.Listener<SingerEntity>() {
                            @Override
                            public void onResponse(ResponseEntity<SingerEntity> result) {
                                // A null result or null data keeps the user on the current screen
                                // with no message.
                                if (result != null && result.getResponseData() != null) {
                                    Intent intent = new Intent(context, SingerDetailActivity.class);
                                    intent.putExtra("PARA_SINGER_BASE_KEY", result.getResponseData());
                                    context.startActivity(intent);
                                }
                            }

                        }).setErrorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ToastUtil.showError(context, volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
                            }
                        }).execute();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (adEntity.getAd_type() == AdvertisementTypeEnum.CONCERT.getIndex()) {
            try {
                // No request is made here: the parsed id is passed straight to
                // ConcertDetailActivity, and a parse failure skips the navigation.
                long concertId = Long.valueOf(adEntity.getAd_content());
                Intent intent = new Intent(context, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", concertId);
                context.startActivity(intent);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

}
