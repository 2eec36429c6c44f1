/*
 * Extends the CyraRoStateActivity binder so PullToRefreshActivity gets its parent's bindings plus
 * its list, swipe-refresh layout, load-more spinner and loading panel. bind calls super first and
 * reuses the unbinder the parent built through the overridden createUnbinder. That unbinder's
 * unbind clears the parent's fields before these four.
 */
package com.cynofen.app.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;

public class PullToRefreshActivity$$ViewBinder<T extends PullToRefreshActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast relies on super.bind building its unbinder through createUnbinder, which is
    // overridden below to return this class's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Returning this subclass makes the parent's bind hand back an unbinder that also clears this
    // class's fields.
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PullToRefreshActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's fields are cleared first, then this class's four views.
      super.unbind(target);
      target.mRecycleView = null;
      target.mSwipeRefreshLayout = null;
      target.loadMoreView = null;
      target.loadingView = null;
    }
  }
}
