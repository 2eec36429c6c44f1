/*
 * Binds the UGC footer holder's nested RecyclerView and its six text views by resource id, and
 * returns an unbinder that clears them. bind finds each required view in the source, casts it to
 * the field's type and assigns it to the holder. InnerUnbinder keeps the holder until unbind nulls
 * the same seven fields. A second unbind throws because the target is already gone.
 */
package com.cynofen.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class LiveShotSecondUGCFooterVHolder$$ViewBinder<T extends LiveShotSecondUGCFooterVHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Built before the lookups; a subclass overriding createUnbinder decides which unbinder is
    // returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The nested list is cast to RecyclerView; the holder's constructor uses it right after
    // binding to set a layout manager.
    view = finder.findRequiredView(source, R.id.live_in_ugc_rv, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.live_in_ugc_rv, "field 'mRecyclerView'");
    // Each lookup requires the id to be present and the cast requires the field's type, and the
    // quoted name identifies the field when either fails.
    view = finder.findRequiredView(source, R.id.live_in_ugc_title, "field 'tv_title'");
    target.tv_title = (FontTextView) finder.castView(view, R.id.live_in_ugc_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_time, "field 'tv_time'");
    target.tv_time = (FontTextView) finder.castView(view, R.id.live_in_ugc_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_look, "field 'tv_look'");
    target.tv_look = (FontTextView) finder.castView(view, R.id.live_in_ugc_look, "field 'tv_look'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_like, "field 'tv_like'");
    target.tv_like = (FontTextView) finder.castView(view, R.id.live_in_ugc_like, "field 'tv_like'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_comment, "field 'tv_comment'");
    target.tv_comment = (FontTextView) finder.castView(view, R.id.live_in_ugc_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.live_in_ugc_share, "field 'tv_share'");
    target.tv_share = (FontTextView) finder.castView(view, R.id.live_in_ugc_share, "field 'tv_share'");
    return unbinder;
  }

  /**
   * Overridable factory for the returned unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotSecondUGCFooterVHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field bind assigned, including mRecyclerView; keep the two lists of fields in
     * step.
     */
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
