/*
 * Binds the toolbar, the concert list and the pull-to-refresh layout of the concert chooser screen
 * onto fields of the target activity, and clears them again on unbind. The parent binder runs
 * first in both directions, so its views are bound before these three and released before them.
 * Each view is looked up by id in the source, checked against its field type, then assigned.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class LiveShotRelateConcertActivity$$ViewBinder<T extends LiveShotRelateConcertActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent binds its own views first; the cast expects its bind to hand back an
    // InnerUnbinder so this method can return the same object.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The string names the field in the error raised when the id is not found, or when the view
    // has the wrong type in castView.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.concert_choose_recycle_view, "field 'concertChooseRecycleView'");
    target.concertChooseRecycleView = (RecyclerView) finder.castView(view, R.id.concert_choose_recycle_view, "field 'concertChooseRecycleView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");

    return unbinder;
  }

  /**
   * Supplies the unbinder subclass that also clears this class's three fields.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotRelateConcertActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are released first, then these three, so no view reference stays on the
     * activity after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.toolbar = null;
      target.concertChooseRecycleView = null;
      target.swipeRefreshLayout = null;
    }
  }
}
