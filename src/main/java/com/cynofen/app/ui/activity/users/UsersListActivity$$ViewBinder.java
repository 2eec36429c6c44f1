/*
 * Binds the user list screen's RecyclerView: bind finds the required view by id, casts it and
 * stores it in the activity's mRecyclerView, and the returned unbinder clears that field on
 * unbind. Calling unbind twice throws, because the stored target is nulled after the first call.
 */
package com.cynofen.app.ui.activity.users;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class UsersListActivity$$ViewBinder<T extends UsersListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tracking_user_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.tracking_user_list, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UsersListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the cleared-state flag; it is nulled only after unbind(target) has
      // used it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
