/*
 * Connects a ConcertViewHolder to its layout. bind looks up seven views by resource id, casts each
 * one to the type of its matching holder field and assigns it. It then returns an InnerUnbinder
 * that can later set those same fields back to null. The unbinder is only made through
 * createUnbinder, so a subclass can override that method to return its own InnerUnbinder.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cyraro.app.lib.views.FontTextView;
import com.cynofen.app.R;

public class ConcertViewHolder$$ViewBinder<T extends ConcertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted field name only labels that error. castView likewise throws when the view's class
    // does not fit the field.
    view = finder.findRequiredView(source, R.id.info_layout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.info_layout, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.venue_address, "field 'locationTextView'");
    target.locationTextView = finder.castView(view, R.id.venue_address, "field 'locationTextView'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.date, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.action_image, "field 'mActionImageButton'");
    target.mActionImageButton = finder.castView(view, R.id.action_image, "field 'mActionImageButton'");
    view = finder.findRequiredView(source, R.id.distance, "field 'mDistanceTextView'");
    target.mDistanceTextView = finder.castView(view, R.id.distance, "field 'mDistanceTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind is called once. A second call finds target null and throws
   * instead of doing nothing.
   */
  protected static class InnerUnbinder<T extends ConcertViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the seven fields that bind assigned, so the holder no longer references the
     * views. An override that skips super leaves them set.
     */
    protected void unbind(T target) {
      target.infoLayout = null;
      target.imageView = null;
      target.titleTextView = null;
      target.locationTextView = null;
      target.dateTextView = null;
      target.mActionImageButton = null;
      target.mDistanceTextView = null;
    }
  }
}
