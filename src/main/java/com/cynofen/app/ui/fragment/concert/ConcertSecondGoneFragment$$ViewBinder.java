/*
 * Binds the concert fragment's ten layout views to its fields and clears them again on unbind,
 * layered on the base state-fragment binder. bind lets the superclass bind its own views first,
 * then looks up each id in the source and assigns it to the target. The matching InnerUnbinder
 * runs the base unbind before nulling these fields, so binding and unbinding keep the same
 * parent-then-child order.
 */
package com.cynofen.app.ui.fragment.concert;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyraro.app.lib.views.CircleProgressView;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class ConcertSecondGoneFragment$$ViewBinder<T extends ConcertSecondGoneFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The superclass binds its own fields and returns the unbinder; the cast relies on that object
    // being this class's InnerUnbinder, which createUnbinder below supplies.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Butter Knife's findRequiredView throws when the id is absent from the layout, quoting the
    // field name in the message. These first two fields are declared as plain View, so no cast
    // step is needed.
    view = finder.findRequiredView(source, R.id.line_below_tab, "field 'lineBelowTab'");
    target.lineBelowTab = view;
    view = finder.findRequiredView(source, R.id.vp_fans_footer, "field 'mFooter'");
    target.mFooter = view;
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    // castView turns the found View into the field's declared type, naming the same field if the
    // view is of the wrong class.
    target.mRecycleView = finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.error_textview, "field 'errorTextview'");
    target.errorTextview = finder.castView(view, R.id.error_textview, "field 'errorTextview'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    return unbinder;
  }

  /**
   * Overriding this makes the returned unbinder also clear this subclass's fields, not only the
   * base ones.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ConcertSecondGoneFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base fields are cleared first, mirroring bind, then each of the ten views set in bind is
      // dropped so the fragment holds no view references after unbind.
      super.unbind(target);

      target.lineBelowTab = null;
      target.mFooter = null;
      target.mRecycleView = null;
      target.progressbar = null;
      target.loadingView = null;
      target.errorTextview = null;
      target.btnRetry = null;
      target.errorLayout = null;
      target.loadMoreView = null;
      target.emptyLayout = null;
    }
  }
}
