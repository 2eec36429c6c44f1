/*
 * Binds the activity's list, pull-to-refresh layout, load-more spinner, floating action menu and
 * its picture button to the target's fields, on top of whatever the parent binder binds. bind runs
 * the parent first and then looks up and casts each view by id. The InnerUnbinder it returns
 * clears the same five fields after the parent's unbind has run.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionButton;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionsMenu;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class LiveShotDetailListActivity$$ViewBinder<T extends com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast expects the parent's bind to return an InnerUnbinder; createUnbinder is overridden
    // below to build this subclass, so the five added fields are cleared on unbind as well.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.live_shot_detail_list, "field 'liveShotDetailList'");
    target.liveShotDetailList = finder.castView(view, R.id.live_shot_detail_list, "field 'liveShotDetailList'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.multiple_actions, "field 'multipleActions'");
    target.multipleActions = finder.castView(view, R.id.multiple_actions, "field 'multipleActions'");
    view = finder.findRequiredView(source, R.id.action_publish_pic, "field 'actionPublishPic'");
    target.actionPublishPic = finder.castView(view, R.id.action_publish_pic, "field 'actionPublishPic'");

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.cynofen.app.ui.activity.liveshot.LiveShotDetailListActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's fields are released first and then these five views, so the activity keeps no
      // view references after unbinding.
      super.unbind(target);

      target.liveShotDetailList = null;
      target.swipeRefreshLayout = null;
      target.loadMoreView = null;
      target.multipleActions = null;
      target.actionPublishPic = null;
    }
  }
}
