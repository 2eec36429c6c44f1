/*
 * Binds the activity's web view and loading progress bar on top of the views its parent binder
 * handles. bind lets the superclass bind first and create the unbinder, then looks up each view by
 * id and stores it in the target's field. unbind clears the same two fields after the superclass
 * has cleared its own.
 */
package com.cynofen.app.ui.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class CyraRoHomeHotVWebViewActivity$$ViewBinder<T extends CyraRoHomeHotVWebViewActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder below returns this class's InnerUnbinder, so the
    // parent's bind hands back that type.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field text if the layout lacks the id, so the layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loading_web_view, "field 'loadingWebView'");
    target.loadingWebView = finder.castView(view, R.id.loading_web_view, "field 'loadingWebView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CyraRoHomeHotVWebViewActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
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
