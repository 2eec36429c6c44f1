/*
 * Binds the list screen's six views to the activity's fields after the base state-activity binder
 * has bound its own, and clears those fields again when the unbinder is released. bind walks a
 * fixed sequence of required lookups, each followed by a typed cast into the matching field.
 * createUnbinder supplies the nested InnerUnbinder, which undoes both layers.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionButton;
import com.cyraro.app.lib.views.floatingactionbutton.FloatingActionsMenu;
import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class AweSomeLiveShowListActivity$$ViewBinder<T extends AweSomeLiveShowListActivity> extends CyraRoStateActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited views are bound before this screen's own;
        // its unbinder is returned unchanged at the end.
        Unbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // Each field takes two steps: a required lookup by id, then a cast to the field's type.
        // The quoted text names the field in the failure message if the view is absent or of
        // another type.
        view = (View) finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
        target.mRecycleView = (RecyclerView) finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
        view = (View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.load_more_view, "field 'loadMoreView'");
        target.loadMoreView = (ProgressBar) finder.castView(view, R.id.load_more_view, "field 'loadMoreView'");
        view = (View) finder.findRequiredView(source, R.id.multiple_actions, "field 'multipleActions'");
        target.multipleActions = (FloatingActionsMenu) finder.castView(view, R.id.multiple_actions, "field 'multipleActions'");
        view = (View) finder.findRequiredView(source, R.id.action_publish_pic, "field 'actionPublishPic'");
        target.actionPublishPic = (FloatingActionButton) finder.castView(view, R.id.action_publish_pic, "field 'actionPublishPic'");
        view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = (LinearLayout) finder.castView(view, R.id.loading_view, "field 'loadingView'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Returns this class's InnerUnbinder so that unbinding also clears the fields assigned in
        // bind.
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AweSomeLiveShowListActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The base unbinder runs first, then the six fields set in bind are nulled so the
            // activity holds no references to its views after unbinding.
            super.unbind(target);
            target.mRecycleView = null;
            target.swipeRefreshLayout = null;
            target.loadMoreView = null;
            target.multipleActions = null;
            target.actionPublishPic = null;
            target.loadingView = null;
        }
    }
}
