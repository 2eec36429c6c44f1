/*
 * Finds the tab strip, pager and divider of the fans/following screen and assigns them to the
 * activity's fields; findRequiredView fails if any of them is missing from the layout. The
 * returned unbinder nulls those three fields on its first unbind call and throws on any later
 * call.
 */
package com.cynofen.app.ui.activity.account;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class FansFollowingActivity$$ViewBinder<T extends FansFollowingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ac_fansfocus_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.ac_fansfocus_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.ac_fans_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.ac_fans_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.line_below_tab, "field 'lineBelowTab'");
    // The divider is stored as a plain View, so it needs no cast.
    target.lineBelowTab = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FansFollowingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the used flag: it is nulled after clearing, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTabLayout = null;
      target.mViewPager = null;
      target.lineBelowTab = null;
    }
  }
}
