/*
 * Attaches the two views ConcertListSmallActivity needs, the concert list and the load-more
 * progress bar, to its fields by resource id, and returns an unbinder that later clears them. bind
 * looks up each id in the given source and casts the view to the field's type. The returned
 * InnerUnbinder holds the target until unbind is called once.
 */
package com.cynofen.app.ui.activity.concert;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class ConcertListSmallActivity$$ViewBinder<T extends ConcertListSmallActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name goes into that
    // failure's message.
    view = finder.findRequiredView(source, R.id.concert_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.concert_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'mLoadMoreProgress'");
    target.mLoadMoreProgress = finder.castView(view, R.id.load_more_view, "field 'mLoadMoreProgress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ConcertListSmallActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears the fields
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mLoadMoreProgress = null;
    }
  }
}
