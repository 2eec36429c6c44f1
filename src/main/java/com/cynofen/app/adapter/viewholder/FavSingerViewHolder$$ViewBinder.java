/*
 * Binds the four views of FavSingerViewHolder by id and returns an Unbinder that clears them
 * again. bind looks up each view as required, so a layout missing one of the ids fails at bind
 * time with a message naming the field, and it casts each view to its field's type. InnerUnbinder
 * holds the holder until unbind, which nulls all four fields and drops its reference.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class FavSingerViewHolder$$ViewBinder<T extends FavSingerViewHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.clickable_view, "field 'mClickableView'");
    target.mClickableView = finder.castView(view, R.id.clickable_view, "field 'mClickableView'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageview, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.title, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.description, "field 'mConcertCountTextView'");
    target.mConcertCountTextView = finder.castView(view, R.id.description, "field 'mConcertCountTextView'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply an unbinder whose unbind(T) also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FavSingerViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first call makes a second unbind throw instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mClickableView = null;
      target.mImageView = null;
      target.mTextView = null;
      target.mConcertCountTextView = null;
    }
  }
}
