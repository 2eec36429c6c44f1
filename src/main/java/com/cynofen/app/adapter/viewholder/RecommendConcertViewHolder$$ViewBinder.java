/*
 * Generated ButterKnife binder for RecommendConcertViewHolder, which maps four layout ids onto
 * differently named fields. For example, R.id.container maps to clickableView. bind looks up and
 * casts each view in turn and returns an unbinder that nulls the same four fields.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.RoundedImageView;
import com.cynofen.app.R;

/**
 * A missing id or a view of the wrong type makes bind throw, naming the field in the message.
 */
public class RecommendConcertViewHolder$$ViewBinder<T extends RecommendConcertViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id and the field name differ here, so the description string uses the field name.
    view = finder.findRequiredView(source, R.id.container, "field 'clickableView'");
    target.clickableView = finder.castView(view, R.id.container, "field 'clickableView'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.city, "field 'cityTextView'");
    target.cityTextView = finder.castView(view, R.id.city, "field 'cityTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RecommendConcertViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A field added to bind must be cleared here as well.
     */
    protected void unbind(T target) {
      target.clickableView = null;
      target.imageView = null;
      target.titleTextView = null;
      target.cityTextView = null;
    }
  }
}
