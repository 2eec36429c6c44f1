/*
 * Binds the liked live-shot fragment's views into its fields and clears them on unbind: footer,
 * list, circular progress, error text, retry button, bottom spinner, empty text, empty container
 * and tab divider. bind lets the base binder run first, then looks up each of nine ids. Plain View
 * fields take the found view directly, and typed fields go through castView. The nested unbinder
 * clears the base fields first, then these nine.
 */
package com.cynofen.app.ui.fragment.liveshot;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyraro.app.lib.views.CircleProgressView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class LiveShotSecondLikeFragment$$ViewBinder<T extends LiveShotSecondLikeFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder made by the overridden createUnbinder,
    // which builds this file's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.vp_fans_footer, "field 'mFooterView'");
    // The field is declared as a plain View, so no cast is needed; the same holds for
    // lineBelowTab.
    target.mFooterView = view;
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    // castView fails, with the quoted field text in its message, if the found view is not the
    // field's declared type, here CircleProgressView.
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.error_textview, "field 'errorTextview'");
    target.errorTextview = finder.castView(view, R.id.error_textview, "field 'errorTextview'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.empty_textview, "field 'emptyTextview'");
    target.emptyTextview = finder.castView(view, R.id.empty_textview, "field 'emptyTextview'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.line_below_tab, "field 'lineBelowTab'");
    target.lineBelowTab = view;
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotSecondLikeFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base-class fields are released first, then every view bound above, so nothing here points
      // into a discarded layout.
      super.unbind(target);
      target.mFooterView = null;
      target.mRecycleView = null;
      target.progressbar = null;
      target.errorTextview = null;
      target.btnRetry = null;
      target.loadMoreView = null;
      target.emptyTextview = null;
      target.emptyLayout = null;
      target.lineBelowTab = null;
    }
  }
}
