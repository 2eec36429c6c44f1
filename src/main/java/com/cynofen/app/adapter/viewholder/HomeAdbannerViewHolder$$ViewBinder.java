/*
 * Wires HomeAdbannerViewHolder's bannerImag field to the banner_imag view, cast to the field's
 * ImageView type, and returns an unbinder that nulls it again. The unbinder holds the holder only
 * until its first unbind, and a second call throws IllegalStateException.
 */
package com.cynofen.app.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.cynofen.app.R;

public class HomeAdbannerViewHolder$$ViewBinder<T extends HomeAdbannerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.banner_imag, "field 'bannerImag'");
    // The same id and field description are passed again so that a cast failure names the field
    // being bound.
    target.bannerImag = finder.castView(view, R.id.banner_imag, "field 'bannerImag'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeAdbannerViewHolder> implements Unbinder {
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

    protected void unbind(T target) {
      target.bannerImag = null;
    }
  }
}
