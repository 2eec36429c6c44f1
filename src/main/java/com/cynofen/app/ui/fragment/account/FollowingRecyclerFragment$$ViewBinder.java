/*
 * Binds the fragment's layout views into its fields after the parent binder has bound its own, and
 * clears them again on unbind. bind looks up each required view by id, casting where the field has
 * a concrete widget type; createUnbinder supplies the nested unbinder that bind returns, and that
 * unbinder's unbind clears the parent's fields before nulling the seven fields set here.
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

public class FollowingRecyclerFragment$$ViewBinder<T extends FollowingRecyclerFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Cast to this class's InnerUnbinder, the type that createUnbinder below returns.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views stops binding here; mFooterView and lineBelowTab take the plain View
    // without castView.
    view = finder.findRequiredView(source, R.id.vp_fans_footer, "field 'mFooterView'");
    target.mFooterView = view;
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.error_textview, "field 'errorTextview'");
    target.errorTextview = finder.castView(view, R.id.error_textview, "field 'errorTextview'");
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.line_below_tab, "field 'lineBelowTab'");
    target.lineBelowTab = view;

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FollowingRecyclerFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Nulling these after the parent unbind drops the fragment's references to the old view
      // tree, so the fields must not be used until the next bind.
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
