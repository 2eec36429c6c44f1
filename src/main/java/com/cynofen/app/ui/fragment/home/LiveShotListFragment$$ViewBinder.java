/*
 * Binds the fragment's list, refresh, progress and floating-action views from the inflated layout
 * into its fields, and clears them again on unbind. It builds on the base state fragment's binder:
 * bind and unbind each call the parent first, then handle this fragment's five fields.
 */
package com.cynofen.app.ui.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionButton;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionsMenu;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateFragment$$ViewBinder;

public class LiveShotListFragment$$ViewBinder<T extends LiveShotListFragment> extends CyraRoStateFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds its own views and returns the unbinder made by createUnbinder below, which
    // is why the cast to this class's InnerUnbinder holds; returning that same unbinder lets
    // unbinding reach these fields too.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each view is required: Butter Knife's findRequiredView throws if the id is absent, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.scene_list, "field 'mSceneList'");
    target.mSceneList = finder.castView(view, R.id.scene_list, "field 'mSceneList'");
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

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotListFragment> extends CyraRoStateFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Nulls the five fields after the parent clears its own, so the fragment keeps no view
     * references once unbound.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mSceneList = null;
      target.swipeRefreshLayout = null;
      target.loadMoreView = null;
      target.multipleActions = null;
      target.actionPublishPic = null;
    }
  }
}
