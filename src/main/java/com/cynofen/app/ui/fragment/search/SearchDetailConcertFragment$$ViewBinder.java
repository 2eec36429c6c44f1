/*
 * Binds the concert search fragment's recycler view, empty layout, load-more progress bar and
 * loading layout to its fields by view id. It returns an unbinder that nulls those four fields.
 */
package com.cynofen.app.ui.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class SearchDetailConcertFragment$$ViewBinder<T extends SearchDetailConcertFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Each lookup fails with the quoted field description when the id is missing, and castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchDetailConcertFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so that a subclass unbinder can override it and clear its own fields as well.
     */
    protected void unbind(T target) {
      target.mRecycleView = null;
      target.emptyLayout = null;
      target.loadMoreView = null;
      target.loadingView = null;
    }
  }
}
