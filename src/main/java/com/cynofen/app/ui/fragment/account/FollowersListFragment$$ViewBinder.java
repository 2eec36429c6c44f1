/*
 * Binds the follower_list RecyclerView into the fragment's mRecyclerView on top of the parent
 * binder's views. It clears that field again when the returned unbinder runs.
 */
package com.cynofen.app.ui.fragment.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

/**
 * Adds the follower_list binding on top of the views bound for CyraRoStateFragment.
 */
public class FollowersListFragment$$ViewBinder<T extends FollowersListFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent binds first. The cast relies on its result being the unbinder made by
    // createUnbinder, which here returns this InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.follower_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.follower_list, "field 'mRecyclerView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FollowersListFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Cleared after the parent's unbind, so the fragment keeps no reference to the list view
      // once unbound.
      target.mRecyclerView = null;
    }
  }
}
