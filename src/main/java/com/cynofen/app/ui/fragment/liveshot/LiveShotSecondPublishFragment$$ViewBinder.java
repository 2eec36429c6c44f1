/*
 * Binds the live-shot publish fragment's layout views into its fields, and clears them again on
 * unbind, on top of the state fragment's binder. bind first lets the superclass bind its own views
 * and return the unbinder. It then finds each required id in source and casts the view to the
 * field's type. InnerUnbinder.unbind runs the superclass unbind first, then nulls the same nine
 * fields that bind set.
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

public class LiveShotSecondPublishFragment$$ViewBinder<T extends LiveShotSecondPublishFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects the superclass to have built the unbinder through the createUnbinder
    // override below.
    LiveShotSecondPublishFragment$$ViewBinder.InnerUnbinder unbinder = (LiveShotSecondPublishFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name appears
    // in that failure message; mFooterView and lineBelowTab are plain Views, so they need no cast.
    view = finder.findRequiredView(source, R.id.vp_fans_footer, "field 'mFooterView'");
    target.mFooterView = view;
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.<RecyclerView>castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.<CircleProgressView>castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.error_textview, "field 'errorTextview'");
    target.errorTextview = finder.<TextView>castView(view, R.id.error_textview, "field 'errorTextview'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = finder.<Button>castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.<ProgressBar>castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.line_below_tab, "field 'lineBelowTab'");
    target.lineBelowTab = view;
    view = finder.findRequiredView(source, R.id.empty_textview, "field 'emptyTextview'");
    target.emptyTextview = finder.<TextView>castView(view, R.id.empty_textview, "field 'emptyTextview'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.<FrameLayout>castView(view, R.id.empty_layout, "field 'emptyLayout'");
    return unbinder;
  }

  /**
   * Returning this class's InnerUnbinder lets unbind clear both the superclass fields and the
   * fields added here.
   */
  @Override protected LiveShotSecondPublishFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new LiveShotSecondPublishFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotSecondPublishFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The superclass fields are cleared first, then each field assigned in bind is set to null.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mFooterView = null;
      target.mRecycleView = null;
      target.progressbar = null;
      target.errorTextview = null;
      target.btnRetry = null;
      target.loadMoreView = null;
      target.lineBelowTab = null;
      target.emptyTextview = null;
      target.emptyLayout = null;
    }
  }
}
