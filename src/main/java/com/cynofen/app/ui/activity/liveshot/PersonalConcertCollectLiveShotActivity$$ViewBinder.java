/*
 * Binds this activity's list, refresh layout, load-more spinner and floating button to its fields,
 * on top of what the base state-activity binder binds, and routes the button's click to
 * onMoreButtonClick. bind looks up each required view, casts it into the target field and returns
 * an unbinder. unbind runs the base cleanup first, then clears these fields and detaches the click
 * listener.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnykov.fab.FloatingActionButton;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class PersonalConcertCollectLiveShotActivity$$ViewBinder<T extends PersonalConcertCollectLiveShotActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast needs super.bind to return this class's InnerUnbinder, which createUnbinder below
    // builds for the target.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.personal_concert_live_shot_list, "field 'personalConcertLiveShotList'");
    target.personalConcertLiveShotList = finder.castView(view, R.id.personal_concert_live_shot_list, "field 'personalConcertLiveShotList'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.fab_more, "field 'fabMore' and method 'onMoreButtonClick'");
    target.fabMore = finder.castView(view, R.id.fab_more, "field 'fabMore'");
    // The view is kept on the unbinder rather than read back from the target, so unbind can detach
    // the listener from this exact view.
    unbinder.fabMoreView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreButtonClick();
      }
    });

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Subclasses the base unbinder so super.unbind releases the base fields before this class clears
   * its own.
   */
  protected static class InnerUnbinder<T extends PersonalConcertCollectLiveShotActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    View fabMoreView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.personalConcertLiveShotList = null;
      target.swipeRefreshLayout = null;
      target.loadMoreView = null;

      fabMoreView.setOnClickListener(null);

      target.fabMore = null;
    }
  }
}
