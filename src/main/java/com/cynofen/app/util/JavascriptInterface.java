package com.cynofen.app.util;

import android.content.Context;
import android.content.Intent;

import com.cynofen.app.ui.activity.web.CyraRoSingleWebViewActivity;

/**
 * Exposed to the guru live-shot page as "imagelistner": a tap on a picture of the page shows that
 * picture alone in the app's web screen.
 */
public class JavascriptInterface {
    private final Context context;

    public JavascriptInterface(Context context) {
        this.context = context;
    }

    @android.webkit.JavascriptInterface
    public void openImage(String url) {
        Intent intent = new Intent(context, CyraRoSingleWebViewActivity.class);
        intent.putExtra("PARA_CYRARO_SINGLE_WEB_URL", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
