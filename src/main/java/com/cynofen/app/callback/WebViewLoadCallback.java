package com.cynofen.app.callback;

import android.webkit.WebView;

/**
 * Description:用于监听WebView加载完成
 */

public interface WebViewLoadCallback {

    /**
     * 页面加载完成调用
     */
    void onPageFinished(WebView view ,String url);
}
