/*
 * Fills the fragment's view fields by finding each required view id in the source view and, for
 * typed fields, casting it to that field's type. The parent binder runs first so the base state
 * fragment's fields are bound before these. Unbinding mirrors this: the parent clears its fields,
 * then the seven fields here are set to null so the fragment stops holding views.
 */
package com.cynofen.app.ui.fragment.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyraro.app.lib.views.CircleProgressView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class FansRecyclerFragment$$ViewBinder<T extends FansRecyclerFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent binds its own fields first; the cast assumes the unbinder it returns is an
    // InnerUnbinder, such as the one createUnbinder builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The description string names the field so a missing view id can be reported against that
    // field.
    view = finder.findRequiredView(source, R.id.vp_fans_footer, "field 'mFooterView'");
    // mFooterView and lineBelowTab are declared as plain View, so they are assigned without
    // castView.
    target.mFooterView = view;
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = (RecyclerView) finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = (CircleProgressView) finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.error_textview, "field 'errorTextview'");
    target.errorTextview = (TextView) finder.castView(view, R.id.error_textview, "field 'errorTextview'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = (ProgressBar) finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.line_below_tab, "field 'lineBelowTab'");
    target.lineBelowTab = view;

    return unbinder;
  }

  /**
   * Supplies the unbinder subclass whose unbind also clears this fragment's fields.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FansRecyclerFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent fields are cleared first, then the fields this binder set.
      super.unbind(target);

      target.mFooterView = null;
      target.mRecycleView = null;
      target.progressbar = null;
      target.errorTextview = null;
      target.btnRetry = null;
      target.loadMoreView = null;
      target.lineBelowTab = null;
    }
  }
}
