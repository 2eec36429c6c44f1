/*
 * Binds the concert channel screen's four views on top of the views its parent binder handles, and
 * releases them again. bind lets the parent bind first and reuses the unbinder it returns. It then
 * looks up each required view by id and assigns it to the target, casting all of them except the
 * toolbar shadow, which stays a plain View.
 */
package com.cynofen.app.ui.activity.concert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyraro.app.lib.views.DropDownMenu;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class AweSomeChannelConcertActivity$$ViewBinder<T extends com.cynofen.app.ui.activity.concert.AweSomeChannelConcertActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.cyraro_concert_filter_drop_down, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.cyraro_concert_filter_drop_down, "field 'dropDownMenu'");
    view = finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    target.toolbarShadow = view;
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.cynofen.app.ui.activity.concert.AweSomeChannelConcertActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent's unbind, then clears the same four fields so the target no longer refers to
     * these views.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      target.loadingView = null;
      target.loadMoreView = null;
      target.dropDownMenu = null;
      target.toolbarShadow = null;
    }
  }
}
