/*
 * Connects six clickable views of MoreActivity to its handler methods. bind looks up each required
 * view by id, stores it in an InnerUnbinder, and sets a debouncing listener that calls the
 * matching activity method. The returned unbinder keeps those views so their listeners can be
 * cleared later. unbind may run only once: it nulls the target, and a second call throws.
 * createUnbinder is protected so a subclass can supply its own unbinder.
 */
package com.cynofen.app.ui.activity.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class MoreActivity$$ViewBinder<T extends com.cynofen.app.ui.activity.more.MoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> itemViewBinder = createUnbinder(target);
    View view;
    // The third argument names the binding in the error raised when the layout lacks this view, so
    // a missing id fails here rather than later.
    view = finder.findRequiredView(source, R.id.btn_scan_local, "method 'onScanLocalClicked'");
    itemViewBinder.scanLocalView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another, so
    // a double tap does not start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScanLocalClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scan_network, "method 'onScanNetWorkClicked'");
    itemViewBinder.scanNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScanNetWorkClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.version_check, "method 'onVersionCheckClicked'");
    itemViewBinder.versionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onVersionCheckClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feedback, "method 'onFeadBackClicked'");
    itemViewBinder.feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFeadBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_rate, "method 'onRateClicked'");
    itemViewBinder.rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_about, "method 'onAboutClicked'");
    itemViewBinder.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAboutClicked();
      }
    });
    return itemViewBinder;
  }

  /**
   * Creating the unbinder before any lookup lets each view be stored on it as soon as it is found.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.cynofen.app.ui.activity.more.MoreActivity> implements Unbinder {
    private T target;

    View scanLocalView;

    View scanNetworkView;

    View versionCheckView;

    View feedbackView;

    View rateView;

    View aboutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as already cleared, which is why a repeated call throws
     * instead of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each anonymous listener captures the activity, so removing all six listeners stops the views
     * from holding it after unbinding.
     */
    protected void unbind(T target) {
      scanLocalView.setOnClickListener(null);
      scanNetworkView.setOnClickListener(null);
      versionCheckView.setOnClickListener(null);
      feedbackView.setOnClickListener(null);
      rateView.setOnClickListener(null);
      aboutView.setOnClickListener(null);
    }
  }
}
