/*
 * Fills the activity's view fields from views found by id, on top of the fields the parent binder
 * fills, and clears them again through a matching unbinder. bind first calls super.bind so the
 * inherited fields are set, then looks up each view this class adds and casts it to its field's
 * type. The unbinder's unbind runs the parent's clearing before nulling the seven fields declared
 * here, so fields are released in the reverse order to binding.
 */
package com.cynofen.app.ui.activity.singer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class SingerFocusActivity$$ViewBinder<T extends SingerFocusActivity> extends CyraRoStateActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the parent's bind returns the object built by the createUnbinder
    // override below; any other Unbinder type would throw ClassCastException here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout without this id fails binding at once; the quoted field
    // name only labels the error message.
    view = (View) finder.findRequiredView(source, R.id.singer_focus_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.singer_focus_recycle, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.singer_focus_swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.singer_focus_swipe, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
    target.loadMoreView = (ProgressBar) finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
    view = (View) finder.findRequiredView(source, R.id.btn_retry, "field 'btnRetry'");
    target.btnRetry = (Button) finder.castView(view, R.id.btn_retry, "field 'btnRetry'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    // toolbarShadow is declared as a plain View, so no castView check is needed.
    target.toolbarShadow = view;
    view = (View) finder.findRequiredView(source, R.id.singer_focus_iv, "field 'buttom_iv'");
    target.buttom_iv = (ImageView) finder.castView(view, R.id.singer_focus_iv, "field 'buttom_iv'");
    return unbinder;
  }

  @Override 
  protected SingerFocusActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    // Overriding the factory lets the parent's bind create this subclass's unbinder, so one unbind
    // call clears both levels of fields.
    return new SingerFocusActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SingerFocusActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent fields are cleared first, then the fields this binder set.
      super.unbind(target);

      target.mRecyclerView = null;
      target.swipeRefreshLayout = null;
      target.loadMoreView = null;
      target.btnRetry = null;
      target.toolbar = null;
      target.toolbarShadow = null;
      target.buttom_iv = null;
    }
  }
}
