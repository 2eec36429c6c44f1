/*
 * Binds and unbinds the views of WebViewActivity. The parent activity's injector runs first, then
 * the view with id web_view is looked up and cast into the webView field; reset clears things in
 * the same order.
 */
package com.cynofen.app.activity.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewInjector;

public class WebViewActivity$$ViewInjector {
  public static void inject(Finder finder, WebViewActivity target, Object source) {
    CyraRoStateActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.webView = (WebView) view;
  }

  public static void reset(WebViewActivity target) {
    CyraRoStateActivity$$ViewInjector.reset(target);
    target.webView = null;
  }
}
