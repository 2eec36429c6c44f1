/*
 * Binds the views and the one click handler of PersonalConcertPostLiveShotActivity onto its
 * fields, on top of whatever the base activity binder binds. bind lets the base class bind first
 * and hands back its unbinder. It then finds four views by id, casts them into the activity's
 * fields and wires the floating button's click to onMoreButtonClick. The InnerUnbinder keeps the
 * button view so that unbind can detach that listener and null the same four fields after the base
 * class has cleaned up its own.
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

public class PersonalConcertPostLiveShotActivity$$ViewBinder<T extends PersonalConcertPostLiveShotActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The base bind's result is cast to this class's InnerUnbinder, so it must be the object made
    // by the createUnbinder override below.
    PersonalConcertPostLiveShotActivity$$ViewBinder.InnerUnbinder unbinder = (PersonalConcertPostLiveShotActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each quoted description names the binding in the error raised when the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.personal_concert_live_shot_list, "field 'personalConcertLiveShotList'");
    target.personalConcertLiveShotList = finder.castView(view, R.id.personal_concert_live_shot_list, "field 'personalConcertLiveShotList'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = finder.findRequiredView(source, R.id.fab_more, "field 'fabMore' and method 'onMoreButtonClick'");
    target.fabMore = finder.castView(view, R.id.fab_more, "field 'fabMore'");
    // The raw view is kept on the unbinder so its click listener can still be removed after
    // target.fabMore has been set to null.
    unbinder.fabMoreView = view;
    // Butter Knife's debouncing listener drops a click that comes right after one it has already
    // handled, so rapid taps open the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreButtonClick();
      }
    });
    return unbinder;
  }

  @Override protected PersonalConcertPostLiveShotActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PersonalConcertPostLiveShotActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonalConcertPostLiveShotActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * This is the button view captured during bind, and unbind uses it to clear the click
     * listener.
     */
    View fabMoreView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The base class clears its own bindings first, then this class nulls the fields it set in
      // bind.
      super.unbind(target);

      target.personalConcertLiveShotList = null;
      target.swipeRefreshLayout = null;
      target.loadMoreView = null;
      // The listener is detached from the saved view rather than through target.fabMore, which is
      // cleared on the next line.
      fabMoreView.setOnClickListener(null);
      target.fabMore = null;
    }
  }
}
