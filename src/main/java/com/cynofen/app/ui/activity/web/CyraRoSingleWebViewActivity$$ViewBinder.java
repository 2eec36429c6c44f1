/*
 * Looks up the web view and its progress bar in the source and assigns them to the activity's
 * fields, after the parent binder has bound its own fields. The matching unbinder clears both
 * fields once the parent's unbind has run.
 */
package com.cynofen.app.ui.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;

public class CyraRoSingleWebViewActivity$$ViewBinder<T extends com.cynofen.app.ui.activity.web.CyraRoSingleWebViewActivity> extends com.cynofen.app.base.CyraRoStateActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because the parent's bind gets its unbinder through createUnbinder, which
    // this class overrides.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loading_web_view, "field 'loadingWebView'");
    target.loadingWebView = finder.castView(view, R.id.loading_web_view, "field 'loadingWebView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cynofen.app.ui.activity.web.CyraRoSingleWebViewActivity> extends com.cynofen.app.base.CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.webView = null;
      target.loadingWebView = null;
    }
  }
}
