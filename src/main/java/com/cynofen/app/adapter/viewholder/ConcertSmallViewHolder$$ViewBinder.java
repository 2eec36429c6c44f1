/*
 * Binds six views of a ConcertSmallViewHolder by id and returns an unbinder that clears those same
 * six fields. Each lookup goes through findRequiredView and then castView, and the field name is
 * part of the message, so a failure names the missing or wrongly typed view. shadow is kept as a
 * plain View and needs no cast. The unbinder works once: unbind clears the fields and drops its
 * target, and a second call throws.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class ConcertSmallViewHolder$$ViewBinder<T extends ConcertSmallViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.clickable_view, "field 'mClickableLayout'");
    target.mClickableLayout = finder.<FrameLayout>castView(view, R.id.clickable_view, "field 'mClickableLayout'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'mImageView'");
    target.mImageView = finder.<ImageView>castView(view, R.id.imageview, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    // shadow is declared as View, so the found view is assigned without castView.
    target.shadow = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.<FontTextView>castView(view, R.id.title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.<FontTextView>castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.description, "field 'mDesTextView'");
    target.mDesTextView = finder.<FontTextView>castView(view, R.id.description, "field 'mDesTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConcertSmallViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so this check makes unbinding one-shot.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same six fields that bind set. A field added to bind must also be cleared here,
     * or the holder keeps that view after unbinding.
     */
    protected void unbind(T target) {
      target.mClickableLayout = null;
      target.mImageView = null;
      target.shadow = null;
      target.mTitleTextView = null;
      target.status = null;
      target.mDesTextView = null;
    }
  }
}
