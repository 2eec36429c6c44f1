/*
 * Binds the four layout views of PersonalLiveShotActivity onto its fields after the base activity
 * binder has bound its own, and clears them again on unbind. bind takes the unbinder the base
 * class returns, finds each view by id and casts it into the matching field. With no click
 * handlers, the InnerUnbinder keeps no views and only nulls the fields.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class PersonalLiveShotActivity$$ViewBinder<T extends PersonalLiveShotActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast needs the base bind to return the object made by the createUnbinder override below.
    PersonalLiveShotActivity$$ViewBinder.InnerUnbinder unbinder = (PersonalLiveShotActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'coordinatorLayout'");
    return unbinder;
  }

  @Override protected PersonalLiveShotActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PersonalLiveShotActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * No listeners are bound here, so this unbinder only nulls fields and stores no views.
   */
  protected static class InnerUnbinder<T extends PersonalLiveShotActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The base class unbinds first, then the fields set in bind are cleared.
      super.unbind(target);

      target.tabs = null;
      target.appbarLayout = null;
      target.viewPager = null;
      target.coordinatorLayout = null;
    }
  }
}
