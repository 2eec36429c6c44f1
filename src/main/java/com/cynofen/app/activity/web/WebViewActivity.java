/*
 * Shows a page in a WebView inside an activity. onCreate reads a title and a URL from the
 * launching intent and, only when the URL is non-empty, schedules setupWebView 500 ms later on the
 * web view. setupWebView configures the view and calls loadPage, which calls showLoading before
 * loading. When the page finishes, showWebView animates the view in and calls hideLoading.
 */
package com.cynofen.app.activity.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyraro.app.lib.util.AnimatorUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity;

public class WebViewActivity extends CyraRoStateActivity {

    /**
     * Assigned by WebViewActivity$$ViewInjector.inject and cleared by its reset; it must be
     * non-null by the time onCreate calls postDelayed on it.
     */
    WebView webView;

    private String url;

    final void setupWebView() {
        webView.setMinimumHeight(ScreenUtil.screenHeight);
        webView.setMinimumWidth(ScreenUtil.screenWidth);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showWebView();
            }
        });

        loadPage();
    }

    private void loadPage() {
        showLoading();
        webView.loadUrl(url);
    }

    @Override
    public void hideWebView() {
        webView.setVisibility(View.GONE);
    }

    public void showWebView() {
        AnimatorUtil.animateIn(webView, 600);
        hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        String title = getIntent().getStringExtra("PARA_TITLE_KEY");
        // A missing title extra becomes an empty title rather than null.
        setTitle(title != null ? title : "");
        url = getIntent().getStringExtra("PARA_URL_KEY");

        if (!TextUtils.isEmpty(url)) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupWebView();
                }
            }, 500);
        }
    }
}
