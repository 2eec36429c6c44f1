/*
 * Binds the six view fields of LiveShotGuruActivity from the inflated layout and clears them again
 * on unbind, building on the parent binder. bind first lets the superclass bind its own fields,
 * then looks up each view by id and casts it to the field's type. createUnbinder supplies the
 * InnerUnbinder subclass, so unbinding clears the parent's fields first and then nulls these six.
 */
package com.cynofen.app.ui.activity.liveshot;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynofen.app.R;
import com.cynofen.app.base.CyraRoStateActivity$$ViewBinder;

public class LiveShotGuruActivity$$ViewBinder<T extends LiveShotGuruActivity> extends CyraRoStateActivity$$ViewBinder<T> {


    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The parent's fields are bound first; the returned unbinder is cast to InnerUnbinder,
        // which is the type createUnbinder below returns.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);


        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted string
        // names the field in that failure message; castView likewise reports a view of the wrong
        // type.
        view = finder.findRequiredView(source, R.id.live_shot_like, "field 'liveShotLike'");
        target.liveShotLike = (CheckedTextView) finder.castView(view, R.id.live_shot_like, "field 'liveShotLike'");
        view = finder.findRequiredView(source, R.id.live_shot_comment, "field 'liveShotComment'");
        target.liveShotComment = (CheckedTextView) finder.castView(view, R.id.live_shot_comment, "field 'liveShotComment'");
        view = finder.findRequiredView(source, R.id.live_shot_collect, "field 'liveShotCollect'");
        target.liveShotCollect = (CheckedTextView) finder.castView(view, R.id.live_shot_collect, "field 'liveShotCollect'");
        view = finder.findRequiredView(source, R.id.bottom_banner, "field 'bottomBanner'");
        target.bottomBanner = (LinearLayout) finder.castView(view, R.id.bottom_banner, "field 'bottomBanner'");
        view = finder.findRequiredView(source, R.id.content_list, "field 'contentList'");
        target.contentList = (RecyclerView) finder.castView(view, R.id.content_list, "field 'contentList'");
        view = finder.findRequiredView(source, R.id.loading_web_view, "field 'loadingWebView'");
        target.loadingWebView = (ProgressBar) finder.castView(view, R.id.loading_web_view, "field 'loadingWebView'");

        return unbinder;
    }


    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }


    protected static class InnerUnbinder<T extends LiveShotGuruActivity> extends CyraRoStateActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }


        @Override
        protected void unbind(T target) {
            // Parent fields are cleared before these, so the activity keeps no references to its
            // views once unbound.
            super.unbind(target);
            target.liveShotLike = null;
            target.liveShotComment = null;
            target.liveShotCollect = null;
            target.bottomBanner = null;
            target.contentList = null;
            target.loadingWebView = null;
        }
    }
}
