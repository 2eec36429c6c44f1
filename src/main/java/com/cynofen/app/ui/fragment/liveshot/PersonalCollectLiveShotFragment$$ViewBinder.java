/*
 * Binds the collected-live-shot fragment's single RecyclerView field, and clears it on unbind, on
 * top of the state fragment's binder. bind lets the superclass bind its views and return the
 * unbinder, then finds the required list view by id and casts it. unbind runs the superclass
 * unbind first, then nulls the list field.
 */
package com.cynofen.app.ui.fragment.liveshot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class PersonalCollectLiveShotFragment$$ViewBinder<T extends PersonalCollectLiveShotFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PersonalCollectLiveShotFragment$$ViewBinder.InnerUnbinder unbinder = (PersonalCollectLiveShotFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.collect_live_shot_list, "field 'collectLiveShotList'");
    // The required lookup fails with the quoted field name if the layout lacks this id.
    target.collectLiveShotList = finder.<RecyclerView>castView(view, R.id.collect_live_shot_list, "field 'collectLiveShotList'");
    return unbinder;
  }

  @Override protected PersonalCollectLiveShotFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PersonalCollectLiveShotFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalCollectLiveShotFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.collectLiveShotList = null;
    }
  }
}
