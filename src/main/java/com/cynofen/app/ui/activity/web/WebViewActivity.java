package com.cynofen.app.ui.activity.web;

import android.content.Intent;
import android.os.Bundle;

import com.cyraro.app.lib.model.concert.ConcertAdEntity;
import com.cynofen.app.ui.activity.home.CyraRoHomeActivity;

/**
 * Web page of an ad or a concert link. Extra PARA_ADVERTISE_INFO (ConcertAdEntity): the title is
 * the screen title, ad_content the URL and share_info the share menu. With
 * PARA_IS_START_FROM_ADVERTISEMENT set, leaving the page goes to the home screen.
 */
public class WebViewActivity extends CyraRoSingleWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConcertAdEntity adEntity = getIntent().getParcelableExtra("PARA_ADVERTISE_INFO");
        if (adEntity != null) {
            getIntent().putExtra("PARA_CYRARO_SINGLE_WEB_URL", adEntity.getAd_content());
            getIntent().putExtra("PARA_CYRARO_HOT_V_SHARE", adEntity.getShare_info());
        }
        super.onCreate(savedInstanceState);
        if (adEntity != null) {
            setTitle(adEntity.getTitle());
        }
    }

    @Override
    public void finish() {
        if (getIntent().getBooleanExtra("PARA_IS_START_FROM_ADVERTISEMENT", false)) {
            startActivity(new Intent(this, CyraRoHomeActivity.class));
        }
        super.finish();
    }
}
