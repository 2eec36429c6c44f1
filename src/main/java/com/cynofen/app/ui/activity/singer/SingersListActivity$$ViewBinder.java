/*
 * Binds the singer list RecyclerView of SingersListActivity by id and returns an unbinder that
 * nulls it. With no parent binder, bind creates the unbinder itself through createUnbinder, which
 * a subclass binder can override to add its own fields.
 */
package com.cynofen.app.ui.activity.singer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class SingersListActivity$$ViewBinder<T extends SingersListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = (View) finder.findRequiredView(source, R.id.singer_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.singer_list, "field 'mRecyclerView'");
    return unbinder;
  }

  protected SingersListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SingersListActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SingersListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders override this and call super to clear their own fields too.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
