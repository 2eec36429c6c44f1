/*
 * Binds the view with id recommend_list into the activity's mRecyclerView after the parent binder
 * has bound its own views. The matching unbinder clears that field after the parent's unbind runs,
 * so the activity no longer holds the list.
 */
package com.cynofen.app.ui.activity.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class FindFriendActivity$$ViewBinder<T extends FindFriendActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent binds its views first and returns the unbinder; createUnbinder below makes it
    // this subclass's InnerUnbinder, which the cast expects.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // If the layout has no recommend_list view, findRequiredView fails and its error message names
    // the field 'mRecyclerView'.
    view = finder.findRequiredView(source, R.id.recommend_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recommend_list, "field 'mRecyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FindFriendActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(final T target) {
      super(target);
    }

    @Override
    protected void unbind(final T target) {
      super.unbind(target);
      // This runs after the parent's unbind, in the reverse order of binding.
      target.mRecyclerView = null;
    }
  }
}
