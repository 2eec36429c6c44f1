/*
 * Binds the hot live-shot fragment's list, bottom spinner, loading view, empty container and
 * refresh layout from its layout into the fragment's fields, and clears them again on unbind. bind
 * lets the base binder fill the fields it owns first. It then looks up each of five ids and casts
 * the found view to the field's type. The nested unbinder clears the base fields first, then these
 * five.
 */
package com.cynofen.app.ui.fragment.liveshot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class AweSomeLiveShotHotFragment$$ViewBinder<T extends AweSomeLiveShotHotFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only when super.bind returns the object built by createUnbinder, which is why
    // that factory is overridden below to build this file's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AweSomeLiveShotHotFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base fields are cleared before the ones bound here, so the fragment keeps no references to
      // views of a layout it no longer shows.
      super.unbind(target);
      target.mRecycleView = null;
      target.loadMoreView = null;
      target.loadingView = null;
      target.emptyLayout = null;
      target.mSwipeRefreshLayout = null;
    }
  }
}
