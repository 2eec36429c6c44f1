/*
 * Attaches the recommendation list view of RecommendConcertActivity to its field by resource id
 * and returns an unbinder that clears it. The InnerUnbinder holds the activity until its single
 * allowed unbind call.
 */
package com.cynofen.app.ui.activity.concert;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class RecommendConcertActivity$$ViewBinder<T extends RecommendConcertActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup fails if the layout lacks this id, and the field name goes into the failure
    // message.
    view = finder.findRequiredView(source, R.id.recommend_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recommend_list, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecommendConcertActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
