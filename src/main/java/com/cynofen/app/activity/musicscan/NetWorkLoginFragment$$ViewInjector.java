/*
 * Binds NetWorkLoginFragment's web view, empty, error and loading layouts, and its retry button.
 * inject assigns each looked-up view to its field with a cast. reset nulls the four fields.
 */
package com.cynofen.app.activity.musicscan;

import android.view.View;

import butterknife.ButterKnife;

import com.cynofen.app.R;

public class NetWorkLoginFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.cynofen.app.activity.musicscan.NetWorkLoginFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from source, so the
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.webView = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.emptyLayout = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.errorLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.loadingView = (android.widget.LinearLayout) view;
    // The retry button gets only a click listener that calls retry. No field keeps the button, so
    // reset has nothing to clear for it.
    finder.findRequiredView(source, R.id.btn_retry, "method 'onRetryClicked'")
        .setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.retry();
            }
          });
  }

  public static void reset(com.cynofen.app.activity.musicscan.NetWorkLoginFragment target) {
    target.webView = null;
    target.emptyLayout = null;
    target.errorLayout = null;
    target.loadingView = null;
  }
}
