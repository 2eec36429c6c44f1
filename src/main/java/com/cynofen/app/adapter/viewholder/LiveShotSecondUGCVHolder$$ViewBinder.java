/*
 * Connects LiveShotSecondUGCVHolder's fields to views found by resource id, and returns an
 * unbinder that later clears them. bind looks up each of the seven views in source through the
 * Finder, casts it to the field's declared type and stores it on the target. The Finder reports a
 * missing view or a wrong type using the field description string. The InnerUnbinder keeps the
 * target until unbind runs, which nulls the same seven fields and then drops the target.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class LiveShotSecondUGCVHolder$$ViewBinder<T extends LiveShotSecondUGCVHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.live_in_ugc_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.live_in_ugc_rv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.live_in_ugc_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.live_in_ugc_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_look, "field 'tv_look'");
    target.tv_look = finder.castView(view, R.id.live_in_ugc_look, "field 'tv_look'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_like, "field 'tv_like'");
    target.tv_like = finder.castView(view, R.id.live_in_ugc_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.live_in_ugc_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.live_in_ugc_share, "field 'tv_share'");
    return inner;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder, for example one that clears
   * extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotSecondUGCVHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.tv_title = null;
      target.tv_time = null;
      target.tv_look = null;
      target.tv_like = null;
      target.tv_comment = null;
      target.tv_share = null;
    }
  }
}
