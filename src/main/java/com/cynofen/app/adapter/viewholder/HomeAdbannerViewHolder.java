/*
 * Shows one advertisement image and turns a tap on it into navigation chosen by the ad's type. The
 * constructor binds the image view and sizes the root view, bindData loads the picture and
 * installs the click handler, and onAdvertisementClick does the dispatch. Depending on the type, a
 * tap opens a web page, runs a keyword concert search, fetches singer details, or opens a concert
 * by id. The two branches that make a network request start the next screen only from their
 * response callbacks.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.cyraro.app.lib.model.splash.AdvertisementTypeEnum;
import com.cyraro.app.lib.util.ScreenUtil;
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

/**
 * A plain holder object around an inflated view, not a RecyclerView.ViewHolder, so the caller
 * keeps the instance itself.
 */
public class HomeAdbannerViewHolder {

    @BindView(R.id.banner_imag)
    ImageView bannerImag;

    /**
     * Used for image loading, toasts, request building and starting activities, so it must be able
     * to start activities.
     */
    private Context context;

    public HomeAdbannerViewHolder(Context context, View view) {
        ButterKnife.bind(this, view);
        this.context = context;
        // The ad's height comes from the same dimension used for large concert list items, and
        // that height goes into new layout params for the root view.
        int adHeight = (int) context.getResources().getDimension(R.dimen.list_item_concert_l);
        view.setLayoutParams(ScreenUtil.getConcertCellLayoutPara(view.getLayoutParams(), adHeight));
    }

    public void bindData(final ConcertAdEntity adEntity) {
        // fit plus centerCrop fills the image view's measured size, and the placeholder shows
        // while the picture loads.
        PicassoUtil.loadPlaceholder(context,adEntity.getPicture(),R.drawable.cyraro_rectangle_holder).fit().centerCrop().into(bannerImag);
        bannerImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdvertisementClick(adEntity);
            }
        });
    }

    /**
     * Returns at once for a null entity or empty ad_content, because every branch below reads
     * ad_content as its URL context, keyword or id.
     */
    private void onAdvertisementClick(final ConcertAdEntity adEntity) {
        if (adEntity == null || StringUtil.isEmpty(adEntity.getAd_content()))
            return;
        // The analytics event is sent before the type check, so it is counted even when the type
        // matches none of the branches.
        UmengEventUtil.sendAdvertisementAction(context,"clickbanner");
        if (adEntity.getAd_type() == AdvertisementTypeEnum.URL.getIndex()) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // The whole ad entity goes to the web screen, which reads its URL from it.
            intent.putExtra("PARA_ADVERTISE_INFO", adEntity);
            context.startActivity(intent);
        } else if (adEntity.getAd_type() == AdvertisementTypeEnum.KEY_WORD.getIndex()) {
            String encodeUrl;
            try {
                // The keyword is URL-encoded before it is put into the query; for example "a b"
                // becomes "a+b", giving /concert/search?key_word=a+b&type=city&page_index=1.
                encodeUrl = URLEncoder.encode(adEntity.getAd_content(), "UTF-8");
                HMWrapRequest.Builder<ConcertListResponseEntity> builder = new HMWrapRequest.Builder<ConcertListResponseEntity>(context, new TypeReference<ResponseEntity<ConcertListResponseEntity>>() {
                }, String.format("/concert/search?key_word=%1$s&type=%2$s&page_index=%3$s",
                        encodeUrl, "city", 1));
                builder.setListener(new HMBaseRequest.Listener<ConcertListResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<ConcertListResponseEntity> result) {
                        // Opens the list screen only when at least one concert came back; a
                        // missing or empty list shows the empty-result message instead.
                        if (result.getResponseData() != null &&
                                result.getResponseData().getConcertList() != null
                                && result.getResponseData().getConcertList().size() != 0) {
                            Intent intent = new Intent(context, ConcertListSmallActivity.class);
                            intent.putExtra("PARA_CONCERT_LIST_ENTITY_KEY", result.getResponseData());
                            // The raw, unencoded keyword is used as the list screen's title.
                            intent.putExtra("PARA_TITLE_KEY", adEntity.getAd_content());
                            intent.putExtra("PARA_CONCERT_LIST_TYPE_KEY", 1);
                            intent.putExtra("PARA_SEARCH_TYPE_KEY", "city");
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showError(context, context.getString(R.string.search_result_empty));
                        }
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Falls back to the error's toString when it carries no message, so the
                        // toast is never given null text.
                        ToastUtil.showError(context, volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
                    }
                }).execute("SEARCH_REQUEST_TAG");

            } catch (UnsupportedEncodingException e) {

            }
        } else if (adEntity.getAd_type() == AdvertisementTypeEnum.SINGER.getIndex()) {
            long id;
            try {
                // ad_content must be a decimal singer id; text such as "abc" throws
                // NumberFormatException, which is caught below so that no request is sent.
                id = Long.valueOf(adEntity.getAd_content());
                HMWrapRequest.Builder<SingerEntity> builder = new HMWrapRequest.Builder<SingerEntity>(context,
                        new TypeReference<ResponseEntity<SingerEntity>>() {
                        }, String.format("/singer/details?singer_id=%1$s", id));
                builder.setListener(new HMBaseRequest.Listener<SingerEntity>() {
                    @Override
                    public void onResponse(ResponseEntity<SingerEntity> result) {
                        // A response without data is ignored silently and no screen opens.
                        if (result == null || result.getResponseData() == null)
                            return;
                        Intent intent = new Intent(context, SingerDetailActivity.class);
                        intent.putExtra("PARA_SINGER_BASE_KEY", result.getResponseData());
                        context.startActivity(intent);
                    }
                }).setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtil.showError(context, volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
                    }
                }).execute();
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        } else if (adEntity.getAd_type() == AdvertisementTypeEnum.CONCERT.getIndex()) {
            long id;
            try {
                // Unlike the singer branch, a concert ad needs no request: the parsed id goes
                // straight to the detail screen.
                id = Long.valueOf(adEntity.getAd_content());
                Intent intent = new Intent(context, ConcertDetailActivity.class);
                intent.putExtra("PARA_CONCERT_ID_KEY", id);
                context.startActivity(intent);

            } catch (NumberFormatException exception) {
                exception.printStackTrace();

            }
        }
    }

}
