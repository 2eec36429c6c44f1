/*
 * Binds the fans-list RecyclerView into a FansListFragment after the parent binder has bound its
 * own views, and clears that field again on unbind.
 */
package com.cynofen.app.ui.fragment.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class FansListFragment$$ViewBinder<T extends FansListFragment> extends CyraRoStateFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.fans_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fans_list, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Supplies this subclass's InnerUnbinder, so the unbinder returned by bind also nulls
   * mRecyclerView after the parent's fields are cleared.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FansListFragment>
      extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, then this class's one view field.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mRecyclerView = null;
    }
  }
}
