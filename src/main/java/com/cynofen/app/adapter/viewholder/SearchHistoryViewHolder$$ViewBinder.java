/*
 * Binds the text and image views of a SearchHistoryViewHolder by resource id, casting each to its
 * field type, and returns an Unbinder that nulls both fields on its first unbind and throws on any
 * later one. createUnbinder runs before the lookups, so subclasses can supply their own Unbinder.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class SearchHistoryViewHolder$$ViewBinder<T extends SearchHistoryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, naming the field in the message; castView then
    // checks the view against TextView or ImageView.
    view = finder.findRequiredView(source, R.id.title, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.title, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageview, "field 'mImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SearchHistoryViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after clearing, so it serves as the flag that stops a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTextView = null;
      target.mImageView = null;
    }
  }
}
