/*
 * Wires a concert-relate view holder's view fields to the views in its item layout and later
 * clears them. bind looks up each id in the source through the Finder, casts the view to the
 * field's type and stores it on the target. It then returns an InnerUnbinder holding that target,
 * and calling unbind on it nulls the same six fields. The unbinder can be released only once.
 */
package com.cynofen.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class LiveShotConcertRelateAdapter$LiveShotConcertRelateViewHolder$$ViewBinder<T extends LiveShotConcertRelateAdapter.LiveShotConcertRelateViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails for a missing id and reports the quoted field name in that failure,
    // so every id here must exist in the cell layout.
    view = finder.findRequiredView(source, R.id.concert_imageview, "field 'concertImageview'");
    target.concertImageview = (ImageView) finder.castView(view, R.id.concert_imageview, "field 'concertImageview'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
    // No cast is needed here because the shadow field is a plain View.
    target.shadow = view;
    view = finder.findRequiredView(source, R.id.concert_title, "field 'concertTitle'");
    target.concertTitle = (FontTextView) finder.castView(view, R.id.concert_title, "field 'concertTitle'");
    view = finder.findRequiredView(source, R.id.concert_description, "field 'concertDescription'");
    target.concertDescription = (FontTextView) finder.castView(view, R.id.concert_description, "field 'concertDescription'");
    view = finder.findRequiredView(source, R.id.concert_clickable_view, "field 'concertClickableView'");
    target.concertClickableView = (FrameLayout) finder.castView(view, R.id.concert_clickable_view, "field 'concertClickableView'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (FontTextView) finder.castView(view, R.id.status, "field 'status'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveShotConcertRelateAdapter.LiveShotConcertRelateViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.concertImageview = null;
      target.shadow = null;
      target.concertTitle = null;
      target.concertDescription = null;
      target.concertClickableView = null;
      target.status = null;
    }
  }
}
