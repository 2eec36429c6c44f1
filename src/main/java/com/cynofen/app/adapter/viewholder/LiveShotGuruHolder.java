/*
 * Holds a full-screen WebView row that shows a page from a LiveShotGuruResponseEntity. bindData
 * configures the view and loads the page only when the URL differs from the one loaded last. The
 * page is loaded with network images held back until it finishes. Links are intercepted rather
 * than followed, and a link fragment of the form view_user_info.<id> is passed to
 * AccountUtil.checkLogin with that user id. The page-finished event is forwarded to the
 * WebViewLoadCallback.
 */
package com.cynofen.app.adapter.viewholder;

import android.content.Context;
import android.net.http.SslError;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyraro.app.lib.model.liveshot.LiveShotGuruResponseEntity;
import com.cyraro.app.lib.util.LogUtil;
import com.cyraro.app.lib.util.ScreenUtil;
import com.cyraro.app.lib.views.MaterialDialog;
import com.cynofen.app.R;
import com.cynofen.app.callback.WebViewLoadCallback;
import com.cynofen.app.util.AccountUtil;
import com.cynofen.app.util.JavascriptInterface;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LiveShotGuruHolder extends RecyclerView.ViewHolder {
    WebView webView;
    private WeakReference<Context> contextRef;
    private WebViewLoadCallback loadCallback;
    /**
     * Last URL loaded; starting from an empty string makes the first bind with a non-empty URL
     * load the page.
     */
    private String preUrl = "";

    public LiveShotGuruHolder(WebView itemView, WeakReference<Context> contextRef, WebViewLoadCallback loadCallback) {
        super(itemView);
        this.webView = itemView;
        // Focus is requested once at construction, while bindData later makes the view
        // non-focusable at each new load.
        webView.requestFocus();
        this.contextRef = contextRef;
        this.loadCallback = loadCallback;
    }

    public void bindData(LiveShotGuruResponseEntity entity) {
        // Rebinding with the same URL does nothing, so scrolling the row back into view does not
        // reload the page or reset its state.
        if (entity != null && !preUrl.equals(entity.getWeb_view_url())) {
            preUrl = entity.getWeb_view_url();
            webView.setMinimumHeight(ScreenUtil.sScreenHeight);
            webView.setMinimumWidth(ScreenUtil.sScreenWidth);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Network images stay blocked while the page text loads and are unblocked in
            // onPageFinished.
            webView.getSettings().setBlockNetworkImage(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setFocusable(false);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            // Cached content is used whenever present, even if stale, and the network is used only
            // for content missing from the cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // Page scripts reach a JavascriptInterface built on the current context under the name
            // imagelistner.
            webView.addJavascriptInterface(new JavascriptInterface(contextRef.get()), "imagelistner");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    webView.getSettings().setBlockNetworkImage(false);
                    loadCallback.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only the part after the last '#' counts: for ".../page#view_user_info.42" it
                    // is "view_user_info.42", which splits on '.' into the target "view_user_info"
                    // and the id 42.
                    String[] strs = url.split("#");
                    String[] strings = strs[strs.length - 1].split("\\.");
                    if (strings.length != 2) {
                        LogUtil.e("guru url param not be 2");
                    } else {
                        String target = strings[0];
                        if ("view_user_info".equals(target)) {
                            long userId = Long.valueOf(strings[1]);
                            AccountUtil.checkLogin(contextRef.get(), userId);
                        }
                    }
                    // Returning true for every URL keeps the WebView on its current page, whether
                    // or not the link was recognized.
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });
            Map<String, String> header = new HashMap<String, String>();
            // The extra request header goes only with this initial page load.
            header.put("IN-APP-WEBVIEW", "nobanner");
            webView.loadUrl(entity.getWeb_view_url(), header);
        }
    }
}
